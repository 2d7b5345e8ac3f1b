package referral;

import androidx.lifecycle.ViewModelKt;

import com.dorvatec.sattamatka.ui.screens.referral.ReferralViewModel;

import core.KotlinUnit;

import coroutines.CoroutineBuilders;

import functions.ActionCallback;

/**
 * Runs a referral load chosen by actionId. Ids 0 and 1 both reload directly; any other id runs a
 * ReferralLoadTask in the view model's scope.
 */
public final class ReferralAction implements ActionCallback {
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
                return KotlinUnit.INSTANCE;
            case 1:
                this.viewModel.loadReferrals();
                return KotlinUnit.INSTANCE;
            default:
                // The task is tied to the view model's scope, so it does not outlive the view
                // model.
                CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this.viewModel), null, 0, new ReferralLoadTask(false, this.viewModel, null), 3);
                return KotlinUnit.INSTANCE;
        }
    }
}
