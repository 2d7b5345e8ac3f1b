package app.ui.bid;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.dorvatec.sattamatka.ui.screens.bid.BidViewModel;

import java.util.List;

import kotlin.Unit;

import app.ui.components.BidScreenState;
import app.ui.components.PendingBid;

// Lazy-list row content (receiver, index, composer, changed) for the pending bids: the bid at the
// index, with its remove action; removing is off while the bids are being sent.
public final class BidRowLambda implements kotlin.jvm.functions.Function4<LazyItemScope, Integer, Composer, Integer, Unit> {

    public final List<?> list;
    public final BidViewModel viewModel;
    public final State<?> state;
    /** Only kind 0 (the pending-bid row) exists. */
    public final int kind;

    public BidRowLambda(List<?> list, BidViewModel viewModel, State<?> state, int kind) {
        this.list = list;
        this.viewModel = viewModel;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Unit invoke(LazyItemScope scope, Integer index, Composer composer, Integer changed) {
        int i = index;
        boolean enabled = !((BidScreenState) this.state.getValue()).isLoading();
        BidRows.PendingBidRow((PendingBid) this.list.get(i), enabled, () -> {
            this.viewModel.removeBid(i);
            return Unit.INSTANCE;
        }, composer, 0);
        return Unit.INSTANCE;
    }
}
