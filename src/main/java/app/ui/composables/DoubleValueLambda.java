/*
 * Captures a title, two Function0 callbacks and a double amount, and runs again either the top bar
 * (kind 0) or the withdraw amount header (kind 1) when invoked with a Composer. The two
 * constructors differ only in parameter order, with the double first or the String first, and that
 * order alone sets kind. Both branches set bit 0 of the captured flags before updateChangedFlags
 * and then pass the same four values in their callee's order.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import app.ui.funds.WithdrawComponents;

// Recompose callback for the amount headers with two actions.
public final class DoubleValueLambda implements kotlin.jvm.functions.Function2 {

    /**
     * 0 or 1, fixed by whichever constructor ran. invoke sends anything but 0 to the header
     * branch.
     */
    public final int kind;
    public final String title;
    public final kotlin.jvm.functions.Function0 onLeft;
    public final kotlin.jvm.functions.Function0 onRight;
    public final double amount;
    public final int changedFlags;

    /**
     * With the String first this constructor sets kind 0, so new DoubleValueLambda("t", a, b,
     * 10.0, 0) later draws AppTopBar.
     */
    public DoubleValueLambda(String title, kotlin.jvm.functions.Function0 onLeft, kotlin.jvm.functions.Function0 onRight, double amount, int changedFlags) {
        this.kind = 0;
        this.title = title;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.amount = amount;
        this.changedFlags = changedFlags;
    }

    /**
     * With the amount first this constructor is chosen, so new DoubleValueLambda(10.0, "t", a, b,
     * 0) yields kind 1 and later draws WithdrawAmountHeader.
     */
    public DoubleValueLambda(double amount, String title, kotlin.jvm.functions.Function0 onLeft, kotlin.jvm.functions.Function0 onRight, int changedFlags) {
        this.kind = 1;
        this.amount = amount;
        this.title = title;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object firstObj, Object secondObj) {
        switch (kind) {
            case 0:
                return invoke_0(firstObj, secondObj);
            default:
                return invoke_1(firstObj, secondObj);
        }
    }

    private Unit invoke_0(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        // Both Integer casts throw ClassCastException if the second argument is not an Integer.
        int i = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // AppTopBar takes the title, then the amount after the menu and notification
        // callbacks. This argument order must match the callee exactly.
        NavigationComponents.AppTopBar(this.title, this.onLeft, this.onRight, this.amount, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_1(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int i = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // WithdrawAmountHeader takes the amount first, then the title and the two callbacks.
        WithdrawComponents.WithdrawAmountHeader(this.amount, this.title, this.onLeft, this.onRight, composer, $$changed);
        return Unit.INSTANCE;
    }
}
