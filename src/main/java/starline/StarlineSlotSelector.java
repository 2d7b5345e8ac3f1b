/*
 * Coroutine body that finds the time slot whose id equals slotId in the current UI state. If one
 * is found, it stores that slot in betState with two text fields reset to empty strings, then
 * notifies the view model through onSlotSelected. An empty list, or an id with no match, changes
 * nothing and skips the callback.
 */
package starline;

import androidx.compose.runtime.State;

import com.dorvatec.sattamatka.data.starline.dto.StarlineTimeSlotResponse;
import com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

import java.util.Iterator;

public final class StarlineSlotSelector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State state;
    public final long slotId;
    public final StarlineViewModel viewModel;

    public StarlineSlotSelector(State state, long slotId, StarlineViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.slotId = slotId;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StarlineSlotSelector(this.state, this.slotId, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StarlineSlotSelector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (!((StarlineUiState) this.state.getValue()).timeSlots.isEmpty()) {
            Iterator it = ((StarlineUiState) this.state.getValue()).timeSlots.iterator();
            // Linear scan: the first slot with a matching id wins, so duplicate ids resolve to the
            // earliest in list order. obj is reused as the result and reset to null when the scan
            // runs out.
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (((StarlineTimeSlotResponse) obj).getId() == this.slotId) {
                    break;
                }
            }
            StarlineTimeSlotResponse starlineTimeSlotResponse = (StarlineTimeSlotResponse) obj;
            if (starlineTimeSlotResponse != null) {
                StarlineViewModel starlineViewModel = this.viewModel;
                MutableStateFlow mutableStateFlow = starlineViewModel.betState;
                StarlineBetUiState value = null;
                // Retries until compareAndSet succeeds against the latest betState, so fields not
                // passed here come from the fresh value rather than a stale one.
                while (!mutableStateFlow.compareAndSet(value = (StarlineBetUiState) mutableStateFlow.getValue(), StarlineBetUiState.copy(value, false, null, null, starlineTimeSlotResponse, null, "", "", 0.0, 291))) {
                }
                // Called only after the new slot is in betState, so the view model sees the
                // selection when it runs.
                starlineViewModel.onSlotSelected();
            }
        }
        return Unit.INSTANCE;
    }
}
