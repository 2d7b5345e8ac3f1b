/*
 * Maps an integer action id to a referral view-model call, so one Function0 class can back several
 * no-argument callbacks. Ids 0 and 1 reload referrals directly. Any other id starts a
 * ReferralLoadTask coroutine in the view model's scope.
 */
package referral;

import androidx.lifecycle.ViewModelKt;

import com.dorvatec.sattamatka.ui.screens.referral.ReferralViewModel;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

import kotlin.jvm.functions.Function0;

public final class ReferralAction implements Function0 {
    public final int actionId;
    public final ReferralViewModel viewModel;

    public ReferralAction(ReferralViewModel viewModel, int actionId) {
        this.actionId = actionId;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                this.viewModel.loadReferrals();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.loadReferrals();
                return Unit.INSTANCE;
            default:
                // Runs in viewModelScope, so the task is cancelled when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReferralLoadTask(false, this.viewModel, null));
                return Unit.INSTANCE;
        }
    }
}
