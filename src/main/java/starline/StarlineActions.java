/*
 * Dispatches starline screen callbacks by action id. Id 0 validates the current bet form and
 * either writes one error message into betState or launches a StarlineBetSubmission on the IO
 * dispatcher. Id 1 launches a StarlineSlotsRefresh on IO, and id 2 reloads time slots. Id 3 and
 * every other id reload history with loadHistory(true). All branches return Unit.
 */
package starline;

import androidx.lifecycle.ViewModelKt;

import com.dorvatec.sattamatka.data.starline.dto.StarlineTimeSlotResponse;
import com.dorvatec.sattamatka.ui.screens.starline.StarlineViewModel;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.text.StringsKt;

public final class StarlineActions implements Function0 {
    public final int actionId;
    public final StarlineViewModel viewModel;

    public StarlineActions(StarlineViewModel viewModel, int actionId) {
        this.actionId = actionId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                StarlineViewModel starlineViewModel = this.viewModel;
                MutableStateFlow mutableStateFlow = starlineViewModel.betState;
                // Every check below reads this one snapshot, taken before any write. Only the
                // first failing check reports, in this order: slot, game id, number, amount text,
                // parsed amount, balance, number length.
                StarlineBetUiState currentState = (StarlineBetUiState) mutableStateFlow.getValue();
                StarlineTimeSlotResponse starlineTimeSlotResponse = currentState.selectedSlot;
                if (starlineTimeSlotResponse == null) {
                    StarlineBetUiState current = null;
                    // Retry loop: compareAndSet fails if another writer changed betState in
                    // between, so the copy is rebuilt from the fresh value and nothing that writer
                    // set is lost.
                    while (!mutableStateFlow.compareAndSet(current = (StarlineBetUiState) mutableStateFlow.getValue(), StarlineBetUiState.copy(current, false, null, "Please select a time slot", null, null, null, null, 0.0, 503))) {
                    }
                } else if (starlineTimeSlotResponse.gameId == 0) {
                    // A slot whose gameId is 0 is rejected before any other field is looked at.
                    StarlineBetUiState current = null;
                    while (!mutableStateFlow.compareAndSet(current = (StarlineBetUiState) mutableStateFlow.getValue(), StarlineBetUiState.copy(current, false, null, "Invalid slot - missing game ID", null, null, null, null, 0.0, 503))) {
                    }
                } else {
                    String number = currentState.number;
                    // Only emptiness is checked here; the length for the game type is checked
                    // further down.
                    if (number.length() == 0) {
                        StarlineBetUiState current = null;
                        while (!mutableStateFlow.compareAndSet(current = (StarlineBetUiState) mutableStateFlow.getValue(), StarlineBetUiState.copy(current, false, null, "Please enter a number", null, null, null, null, 0.0, 503))) {
                        }
                    } else {
                        String amountText = currentState.amount;
                        if (amountText.length() == 0) {
                            StarlineBetUiState current = null;
                            while (!mutableStateFlow.compareAndSet(current = (StarlineBetUiState) mutableStateFlow.getValue(), StarlineBetUiState.copy(current, false, null, "Please enter amount", null, null, null, null, 0.0, 503))) {
                            }
                        } else {
                            // Unparseable text gives null and gets the same minimum-bet message:
                            // "abc" and "9.5" both fail, while "10" passes.
                            Double amount = StringsKt.toDoubleOrNull(amountText);
                            if (amount == null || amount.doubleValue() < 10.0d) {
                                StarlineBetUiState current = null;
                                while (!mutableStateFlow.compareAndSet(current = (StarlineBetUiState) mutableStateFlow.getValue(), StarlineBetUiState.copy(current, false, null, "Minimum bet is \u20b910", null, null, null, null, 0.0, 503))) {
                                }
                            } else if (amount.doubleValue() > ((StarlineUiState) starlineViewModel.uiState.getValue()).walletBalance) {
                                // The balance comes from uiState, not betState, and an amount
                                // equal to walletBalance is allowed. With a balance of 50.0, an
                                // amount of 50 passes and 50.01 fails.
                                StarlineBetUiState current = null;
                                while (!mutableStateFlow.compareAndSet(current = (StarlineBetUiState) mutableStateFlow.getValue(), StarlineBetUiState.copy(current, false, null, "Insufficient wallet balance", null, null, null, null, 0.0, 503))) {
                                }
                            } else {
                                String gameType = currentState.gameType;
                                // Single digits take one character, every panna type takes three
                                boolean validNumber;
                                // The hash switch picks a candidate and equals confirms it, so a
                                // different string with a colliding hash still ends up false.
                                // Example: SINGLE_DIGIT with "12" has length 2 and fails, while
                                // SINGLE_PANNA with "123" passes. Any game type not listed here is
                                // always invalid.
                                switch (gameType.hashCode()) {
                                    case -177653809:
                                        validNumber = gameType.equals("TRIPLE_PANNA") && number.length() == 3;
                                        break;
                                    case 324273410:
                                        validNumber = gameType.equals("DOUBLE_PANNA") && number.length() == 3;
                                        break;
                                    case 1074726486:
                                        validNumber = gameType.equals("SINGLE_DIGIT") && number.length() == 1;
                                        break;
                                    case 1085577273:
                                        validNumber = gameType.equals("SINGLE_PANNA") && number.length() == 3;
                                        break;
                                    default:
                                        validNumber = false;
                                        break;
                                }
                                if (validNumber) {
                                    // The parsed amount and the snapshot are handed to the
                                    // submission, so it uses the values that passed validation
                                    // rather than rereading the state.
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(starlineViewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new StarlineBetSubmission(starlineViewModel, starlineTimeSlotResponse, currentState, amount, null));
                                } else {
                                    StarlineBetUiState current = null;
                                    while (!mutableStateFlow.compareAndSet(current = (StarlineBetUiState) mutableStateFlow.getValue(), StarlineBetUiState.copy(current, false, null, "Invalid number format for " + gameType, null, null, null, null, 0.0, 503))) {
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 1:
                StarlineViewModel starlineViewModel2 = this.viewModel;
                // Runs on the IO dispatcher within viewModelScope, so it ends when the view model
                // is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(starlineViewModel2), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new StarlineSlotsRefresh(starlineViewModel2, null));
                break;
            case 2:
                this.viewModel.loadTimeSlots();
                break;
            case 3:
                // Id 3 and every unknown id make the same loadHistory(true) call.
                this.viewModel.loadHistory(true);
                break;
            default:
                this.viewModel.loadHistory(true);
                break;
        }
        return Unit.INSTANCE;
    }
}
