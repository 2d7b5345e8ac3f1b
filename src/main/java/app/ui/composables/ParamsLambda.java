/*
 * Holds every argument of the app drawer and, when invoked with a Composer, calls
 * NavigationComponents.AppDrawer again with them in constructor order. Unlike the kind-switching
 * callbacks in this package it serves one composable, so each field keeps its exact type and only
 * the Composer needs a cast.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.navigation.NavHostController;

// Recompose callback for the app drawer with its captured arguments.
public final class ParamsLambda implements kotlin.jvm.functions.Function2 {

    public final String title;
    public final String subtitle;
    public final String description;
    /**
     * firstItem and secondItem are the two navigators and are passed to AppDrawer unchanged.
     */
    public final NavHostController firstItem;
    public final NavHostController secondItem;
    /**
     * A Function1 callback, like onFirstClick, so AppDrawer can hand it a value. onExtraClick and
     * onLabelClick are Function0 and take none.
     */
    public final kotlin.jvm.functions.Function1 onFirstClick;
    public final kotlin.jvm.functions.Function1 onSecondClick;
    public final kotlin.jvm.functions.Function0 onExtraClick;
    public final String label;
    public final kotlin.jvm.functions.Function0 onLabelClick;
    /**
     * Read only in invoke, where bit 0 is set on it before updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Three Strings lead and two NavHostControllers follow. Swapping arguments of the same type
     * compiles without error and puts them in the wrong AppDrawer slots.
     */
    public ParamsLambda(String title, String subtitle, String description, NavHostController firstItem, NavHostController secondItem, kotlin.jvm.functions.Function1 onFirstClick, kotlin.jvm.functions.Function1 onSecondClick, kotlin.jvm.functions.Function0 onExtraClick, String label, kotlin.jvm.functions.Function0 onLabelClick, int changedFlags) {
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
        // Throws ClassCastException if the first argument is not a Composer, before any flags are
        // computed.
        Composer composer = (Composer) firstObj;
        // Bit 0 forces AppDrawer to run again instead of skipping. The ten captured arguments
        // keep their constructor order.
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        NavigationComponents.AppDrawer(this.title, this.subtitle, this.description, this.firstItem, this.secondItem, this.onFirstClick, this.onSecondClick, this.onExtraClick, this.label, this.onLabelClick, composer, $$changed);
        return kotlin.Unit.INSTANCE;
    }
}
