package starline;

import androidx.compose.runtime.MutableState;

import core.KotlinUnit;

import functions.ActionCallback;

import functions.ComposableTextAction;

/**
 * Reports the chosen item, then closes the dropdown held in openState. The callback always runs
 * before the close, in every branch.
 */
public final class StarlineClickAction implements ActionCallback {
    public final int actionId;
    public final ComposableTextAction onSelect;
    public final String item;
    public final MutableState openState;

    public StarlineClickAction(ComposableTextAction onSelect, String item, MutableState openState, int actionId) {
        this.actionId = actionId;
        this.onSelect = onSelect;
        this.item = item;
        this.openState = openState;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                this.onSelect.invoke(this.item);
                // Case 0 closes through StarlineComposables.setFlag; the other ids write
                // Boolean.FALSE directly.
                StarlineComposables.setFlag(this.openState, false);
                return KotlinUnit.INSTANCE;
            case 1:
                this.onSelect.invoke(this.item);
                this.openState.setValue(Boolean.FALSE);
                return KotlinUnit.INSTANCE;
            default:
                this.onSelect.invoke(this.item);
                this.openState.setValue(Boolean.FALSE);
                return KotlinUnit.INSTANCE;
        }
    }
}
