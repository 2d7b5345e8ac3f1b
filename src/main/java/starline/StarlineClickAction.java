/*
 * Click handler that passes its stored item to onSelect and then closes openState, for every
 * action id. The id only chooses how the close is written.
 */
package starline;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class StarlineClickAction implements Function0 {
    public final int actionId;
    public final Function1 onSelect;
    public final String item;
    public final MutableState openState;

    /**
     * openState must hold a Boolean, since the close writes Boolean.FALSE into it.
     */
    public StarlineClickAction(Function1 onSelect, String item, MutableState openState, int actionId) {
        this.actionId = actionId;
        this.onSelect = onSelect;
        this.item = item;
        this.openState = openState;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                // The selection callback runs before the close. If onSelect throws, openState is
                // left unchanged.
                this.onSelect.invoke(this.item);
                // Case 0 closes through StarlineStates.setFlag; the other ids write
                // Boolean.FALSE directly.
                StarlineStates.setFlag(this.openState, false);
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(this.item);
                this.openState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.item);
                this.openState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
