/*
 * Pairs a String with a Function1 callback and runs again one of five text-input composables,
 * chosen by kind, when invoked with a Composer. The bottom bar, the bid input and the three
 * starline inputs all take the same label and callback, so one pair of fields serves every kind
 * and only the callee changes.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dorvatec.sattamatka.ui.screens.bid.BidComponents;

import kotlin.Unit;

import starline.StarlineInputs;

// Recompose callback for the text inputs, chosen by kind.
public final class StringLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Stored by the constructor without any range check. The switch in invoke maps each value to a
     * composable.
     */
    public final int kind;
    public final String label;
    /**
     * All five kinds pass this same Function1 callback together with label.
     */
    public final kotlin.jvm.functions.Function1 onClick;
    public final int changedFlags;

    /**
     * changedFlags comes before kind and both are ints, so swapping them compiles and selects
     * another branch. For example, (1, 0, ...) shows the bottom bar while (0, 1, ...) shows the
     * bid input.
     */
    public StringLambda(int changedFlags, int kind, String label, kotlin.jvm.functions.Function1 onClick) {
        this.kind = kind;
        this.label = label;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object firstObj, Object secondObj) {
        int flags = this.kind;
        // The cast runs before the switch, so a first argument that is not a Composer throws
        // whatever kind holds.
        Composer composer = (Composer) firstObj;
        // Kinds 0 to 3 each pick one input. Kind 4 and every other value, negative ones included,
        // share the PannaPicker branch.
        switch (flags) {
            case 0:
                // Every branch sets bit 0 on the captured flags and passes them through
                // updateChangedFlags before calling its input.
                int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                NavigationComponents.AppBottomBar(this.label, this.onClick, composer, $$changed);
                return Unit.INSTANCE;
            case 1:
                int $$changed2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                BidComponents.BidInput(this.label, this.onClick, composer, $$changed2);
                return Unit.INSTANCE;
            case 2:
                int $$changed3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                StarlineInputs.NumberInput(this.label, this.onClick, composer, $$changed3);
                return Unit.INSTANCE;
            case 3:
                int $$changed4 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                StarlineInputs.AmountInput(this.label, this.onClick, composer, $$changed4);
                return Unit.INSTANCE;
            case 4:
            default:
                int $$changed5 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                StarlineInputs.PannaPicker(this.label, this.onClick, composer, $$changed5);
                return Unit.INSTANCE;
        }
    }
}
