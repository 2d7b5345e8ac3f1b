package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import d0.l0_2;

// Recompose callback for the form content with its captured arguments.
public final class ParamsLambda implements z3.p {

    public final String title;
    public final String subtitle;
    public final String description;
    /**
     * firstItem and secondItem are d0.l0_2 values and are passed to FormContent unchanged.
     */
    public final l0_2 firstItem;
    public final l0_2 secondItem;
    public final z3.l_2 onFirstClick;
    public final z3.l_2 onSecondClick;
    public final z3.a_2 onExtraClick;
    public final String label;
    public final z3.a_2 onLabelClick;
    public final int changedFlags;

    public ParamsLambda(String title, String subtitle, String description, l0_2 firstItem, l0_2 secondItem, z3.l_2 onFirstClick, z3.l_2 onSecondClick, z3.a_2 onExtraClick, String label, z3.a_2 onLabelClick, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
        this.onExtraClick = onExtraClick;
        this.label = label;
        this.onLabelClick = onLabelClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object firstObj, Object secondObj) {
        Composer composer = (Composer) firstObj;
        secondObj = (Integer) secondObj;
        int flags = (Integer) secondObj;
        // Bit 0 forces FormContent to run again instead of skipping. The ten captured arguments
        // keep their constructor order.
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        NavigationComponents.FormContent(this.title, this.subtitle, this.description, this.firstItem, this.secondItem, this.onFirstClick, this.onSecondClick, this.onExtraClick, this.label, this.onLabelClick, composer, $$changed);
        // The type is written fully qualified because the simple name l0_2 in this file resolves
        // to the d0 import.
        return h3.l0_2.a;
    }
}
