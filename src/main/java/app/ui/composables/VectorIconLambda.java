/*
 * Runs again either an icon action button or a drawer section with captured arguments when invoked
 * with a Composer. The two constructors fix kind at 0 or 1 and store their arguments in shared
 * slots named for the button, so invoke_1 casts content, modifier and icon back to a List, a
 * String and a Function1. Both callees receive two flag ints: changedFlags, with bit 0 set and
 * passed through updateChangedFlags, and extraFlags, passed on unchanged.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;

import java.util.List;

// Recompose callback for the icon button (kind 0) or the drawer section (kind 1).
public final class VectorIconLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Only the constructor sets kind: 0 for the icon button and 1 for the drawer section. Anything other
     * than 0 dispatches to invoke_1.
     */
    public final int kind;
    /**
     * Passed as the first argument to both callees.
     */
    public final String text;
    /**
     * The field names follow kind 0. For kind 1, content holds the List, modifier holds a String
     * and icon holds the Function1 callback.
     */
    public final Object content;
    public final Object modifier;
    public final boolean enabled;
    public final boolean selected;
    public final Object icon;
    public final int changedFlags;
    /**
     * A second flags word handed to the callee as its last argument. Unlike changedFlags, it gets
     * no bit 0 and no updateChangedFlags.
     */
    public final int extraFlags;

    public VectorIconLambda(String text, kotlin.jvm.functions.Function0 content, Modifier modifier, boolean enabled, boolean selected, ImageVector icon, int changedFlags, int extraFlags) {
        this.kind = 0;
        this.text = text;
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.icon = icon;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    /**
     * Takes icon, the Function1, before the booleans, whereas the kind-0 constructor takes the
     * ImageVector after them. Each order follows its own constructor, and the helpers cast the
     * slots back for their callee.
     */
    public VectorIconLambda(String text, List content, String modifier, kotlin.jvm.functions.Function1 icon, boolean enabled, boolean selected, int changedFlags, int extraFlags) {
        this.kind = 1;
        this.text = text;
        this.content = content;
        this.modifier = modifier;
        this.icon = icon;
        this.enabled = enabled;
        this.selected = selected;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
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
        int flags = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Casts content to Function0, modifier to Modifier and icon to ImageVector, and keeps
        // enabled and selected between the Modifier and the icon.
        FundsActionFactory.IconActionButton(this.text, (kotlin.jvm.functions.Function0) this.content, (Modifier) this.modifier, this.enabled, this.selected, (ImageVector) this.icon, composer, $$changed, this.extraFlags);
        return Unit.INSTANCE;
    }

    private Unit invoke_1(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int flags = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Casts content to List, modifier to String and icon to Function1, and places enabled and
        // selected after the callback, just before the Composer.
        NavigationComponents.DrawerSection(this.text, (List) this.content, (String) this.modifier, (kotlin.jvm.functions.Function1) this.icon, this.enabled, this.selected, composer, $$changed, this.extraFlags);
        return Unit.INSTANCE;
    }
}
