/*
 * Captures a label, an enabled flag and three loosely typed slots, and runs again one of four
 * composables chosen by kind: an action button, a labelled text input, a labelled value field or a
 * bid input field. The first constructor takes kind as a parameter and is the route to kinds 0 and
 * 3, while the other two fix kind at 1 and 2. Each helper casts value, modifier and extra to what
 * its callee needs, so the same slot holds different types per kind, and a mismatch fails only
 * when invoke runs.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.dorvatec.sattamatka.ui.screens.bid.BidInputComponents;

import kotlin.Unit;

import app.ui.components.CommonComponents;

// Recompose callback for the labelled buttons and input fields, chosen by kind.
public final class TextFieldLambda implements kotlin.jvm.functions.Function2 {

    /**
     * Any value other than 0, 1 or 2, negative ones included, lands in invoke_3, the bid input
     * field.
     */
    public final int kind;
    public final String label;
    /**
     * A Function0 for kinds 0 and 2, the text String for kind 1 and a Function1 for kind 3.
     */
    public final Object value;
    /**
     * Kind 3 stores a String here, which BidInputField takes as its third argument. For kinds 0 to
     * 2 it is a Modifier.
     */
    public final Object modifier;
    public final boolean enabled;
    /**
     * An ImageVector for kind 0, the change callback Function1 for kind 1, a String for kind 2 and
     * a FocusRequester for kind 3.
     */
    public final Object extra;
    public final int changedFlags;

    /**
     * value is declared as kotlin.Function here, and modifier and extra as Object. The casts in invoke_0 or
     * invoke_3 decide what they must actually be.
     */
    public TextFieldLambda(String label, kotlin.Function value, Object modifier, boolean enabled, Object extra, int changedFlags, int kind) {
        this.kind = kind;
        this.label = label;
        this.value = value;
        this.modifier = modifier;
        this.enabled = enabled;
        this.extra = extra;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 1. The change callback goes into extra, not value, matching invoke_1's casts.
     */
    public TextFieldLambda(String label, String value, kotlin.jvm.functions.Function1 extra, Modifier modifier, boolean enabled, int changedFlags) {
        this.kind = 1;
        this.label = label;
        this.value = value;
        this.extra = extra;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 2. The String goes into extra and the Function0 into value, matching invoke_2's
     * casts.
     */
    public TextFieldLambda(String label, String extra, boolean enabled, kotlin.jvm.functions.Function0 value, Modifier modifier, int changedFlags) {
        this.kind = 2;
        this.label = label;
        this.extra = extra;
        this.enabled = enabled;
        this.value = value;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object firstObj, Object secondObj) {
        switch (kind) {
            case 0:
                return invoke_0(firstObj, secondObj);
            case 1:
                return invoke_1(firstObj, secondObj);
            case 2:
                return invoke_2(firstObj, secondObj);
            default:
                return invoke_3(firstObj, secondObj);
        }
    }

    private Unit invoke_0(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int flags = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Casts value to the click Function0, modifier to a Modifier and extra to the ImageVector,
        // in ActionButton's argument order.
        FundsActionFactory.ActionButton(this.label, (kotlin.jvm.functions.Function0) this.value, (Modifier) this.modifier, this.enabled, (ImageVector) this.extra, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_1(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        flagsObj = (Integer) flagsObj;
        int flags = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        app.ui.components.InputFields.LabeledTextInput(this.label, (String) this.value, (kotlin.jvm.functions.Function1) this.extra, (Modifier) this.modifier, this.enabled, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_2(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int flags = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        CommonComponents.LabeledValueField(this.label, (String) this.extra, this.enabled, (kotlin.jvm.functions.Function0) this.value, (Modifier) this.modifier, composer, $$changed);
        return Unit.INSTANCE;
    }

    private Unit invoke_3(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int i = (Integer) flagsObj;
        int $$changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Passes the label, then the Function1 from value, the String from modifier, the enabled
        // flag and the FocusRequester from extra.
        BidInputComponents.BidInputField(this.label, (kotlin.jvm.functions.Function1) this.value, (String) this.modifier, this.enabled, (FocusRequester) this.extra, composer, $$changed);
        return Unit.INSTANCE;
    }
}
