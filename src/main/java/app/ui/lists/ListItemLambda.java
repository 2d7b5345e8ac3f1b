package app.ui.lists;

import androidx.compose.runtime.Composer;

import app.ui.screens.referral.ReferralEntry;
import app.ui.screens.referral.ReferralItems;

import com.dorvatec.sattamatka.data.starline.dto.StarlineHistoryItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import starline.StarlineRows;

/**
 * Lazy-list row content (LazyItemScope, index, Composer, changed) for the item at index. Kind 7 is
 * a referral row, kind 8 a starline history row.
 */
public final class ListItemLambda implements Function4 {
    public final List list;
    public final int kind;

    public ListItemLambda(List list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composer, Object changed) {
        Object item = this.list.get(((Integer) index).intValue());
        if (this.kind == 7) {
            ReferralItems.ReferralRow((ReferralEntry) item, (Composer) composer, 0);
        } else {
            StarlineRows.StarlineHistoryRow((StarlineHistoryItem) item, (Composer) composer, 0);
        }
        return Unit.INSTANCE;
    }
}
