package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

// Recompose callback for composables that only take a Modifier.
public final class ModifierLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Kind 0 draws SectionDivider, and every other value draws LoadingIndicator.
     */
    public final int kind;
    public final Modifier modifier;
    public final int changedFlags;

    public ModifierLambda(Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object firstObj, Object secondObj) {
        int flags = this.kind;
        // The Composer cast runs before the switch, so a wrong argument type throws
        // whichever kind is set.
        Composer composer = (Composer) firstObj;
        switch (flags) {
            case 0:
                int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DividerComponents.SectionDivider(this.modifier, composer, $$changed);
                return Unit.INSTANCE;
            default:
                int $$changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LoadingComponents.LoadingIndicator(this.modifier, composer, $$changed2);
                return Unit.INSTANCE;
        }
    }
}
