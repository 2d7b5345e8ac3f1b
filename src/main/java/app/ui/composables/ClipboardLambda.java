/*
 * Holds the arguments for one of three composables (a drawer row, a copyable clipboard field or a
 * toggle button) and calls that composable again when invoked with a Composer. Each of the three
 * constructors fixes kind and stores its arguments in the shared first, second, label and
 * flagValue slots, so the types held there depend on kind. invoke switches on kind, and the
 * matching helper casts the slots back to its callee's types before calling it.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ClipboardManager;

import kotlin.Unit;

import app.ui.funds.FundsComponentsKt;
import app.ui.jackpot.JackpotButtons;

// Recompose callback for the drawer row, the copyable field or the toggle button, chosen by kind.
public final class ClipboardLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Set only by the constructors, to 0, 1 or 2. invoke sends any value other than 0 or 1 to the
     * toggle-button branch.
     */
    public final int kind;
    /**
     * Its type depends on kind: a DrawerItem for kind 0, the copied String value for kind 1 and
     * the Function0 callback for kind 2. A wrong type throws ClassCastException only when invoke
     * runs.
     */
    public final Object first;
    public final String label;
    /**
     * A Function1 for kind 0, a ClipboardManager for kind 1 and a Modifier for kind 2.
     */
    public final Object second;
    public final boolean flagValue;
    /**
     * Captured from the caller. Each helper sets bit 0 on it and passes the result through
     * updateChangedFlags before the call.
     */
    public final int changedFlags;

    public ClipboardLambda(DrawerItem first, String label, kotlin.jvm.functions.Function1 second, boolean flagValue, int changedFlags) {
        this.kind = 0;
        this.first = first;
        this.label = label;
        this.second = second;
        this.flagValue = flagValue;
        this.changedFlags = changedFlags;
    }

    /**
     * The parameter order differs from the callee's order: label comes first, and the copied value
     * is stored in first, which CopyableField takes second.
     */
    public ClipboardLambda(String label, String first, boolean flagValue, ClipboardManager second, int changedFlags) {
        this.kind = 1;
        this.label = label;
        this.first = first;
        this.flagValue = flagValue;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    public ClipboardLambda(String label, boolean flagValue, kotlin.jvm.functions.Function0 first, Modifier second, int changedFlags) {
        this.kind = 2;
        this.label = label;
        this.flagValue = flagValue;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object firstObj, Object secondObj) {
        switch (kind) {
            case 0:
                return invoke_0(firstObj, secondObj);
            case 1:
                return invoke_1(firstObj, secondObj);
            default:
                return invoke_2(firstObj, secondObj);
        }
    }

    /**
     * DrawerItemRow takes the item, label, Function1 callback and flag in that order.
     */
    private Unit invoke_0(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        NavigationComponents.DrawerItemRow((DrawerItem) this.first, this.label, (kotlin.jvm.functions.Function1) this.second, this.flagValue, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_1(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        FundsComponentsKt.CopyableField(this.label, (String) this.first, this.flagValue, (ClipboardManager) this.second, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_2(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The label and flag are passed ahead of the callback and Modifier, matching the third
        // constructor's parameter order.
        JackpotButtons.ToggleButton(this.label, this.flagValue, (kotlin.jvm.functions.Function0) this.first, (Modifier) this.second, composer, $$changed);
        return Unit.INSTANCE;
    }
}
