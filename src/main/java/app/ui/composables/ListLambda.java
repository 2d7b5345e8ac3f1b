package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dorvatec.sattamatka.ui.screens.bid.BidOptionComponents;

import kotlin.Unit;

import app.ui.components.CommonComponents;

import java.util.List;

// Recompose callback for selectable rows and lists, chosen by kind.
public final class ListLambda implements kotlin.jvm.functions.Function2 {

    public final int kind;
    public final Object items;
    public final boolean enabled;
    /**
     * onSelect is held as kotlin.Function and cast per kind: Function0 for kinds 0 and 2 and Function1 for kind 1.
     * items likewise becomes a NavigationItem, a List or a String. A mismatch throws only when
     * invoke runs.
     */
    public final kotlin.Function onSelect;
    public final int changedFlags;

    public ListLambda(Object items, boolean enabled, kotlin.Function onSelect, int changedFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object firstObj, Object secondObj) {
        Composer composer = (Composer) firstObj;
        // Kind 2 and every value other than 0 or 1 take the BidOption branch.
        switch (kind) {
            case 0:
                int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                NavigationComponents.BottomBarTab((NavigationItem) this.items, this.enabled, (kotlin.jvm.functions.Function0) this.onSelect, composer, $$changed);
                return Unit.INSTANCE;
            case 1:
                int $$changed2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CommonComponents.OptionList((List) this.items, this.enabled, (kotlin.jvm.functions.Function1) this.onSelect, composer, $$changed2);
                return Unit.INSTANCE;
            case 2:
            default:
                int $$changed3 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                BidOptionComponents.BidOption((String) this.items, this.enabled, (kotlin.jvm.functions.Function0) this.onSelect, composer, $$changed3);
                return Unit.INSTANCE;
        }
    }
}
