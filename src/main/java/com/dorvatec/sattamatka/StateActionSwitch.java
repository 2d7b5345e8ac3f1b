/*
 * Runs one of several fixed updates on a shared MutableState when invoked as a no-argument
 * callback, chosen by the id given at construction.
 */
package com.dorvatec.sattamatka;

import androidx.compose.runtime.MutableState;

import com.dorvatec.sattamatka.ui.screens.notice.NoticeStates;

import kotlin.Unit;
import starline.StarlineStates;
import kotlin.jvm.functions.Function0;

// One class backs several click handlers; the id picks which one runs.
public final class StateActionSwitch implements Function0 {
    public final int actionId;

    public final MutableState state;

    public StateActionSwitch(int actionId, MutableState mutableState) {
        this.actionId = actionId;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Ids 1 to 4 unbox the current value, so the state must hold a non-null Boolean or the
        // call throws NullPointerException.
        switch (actionId) {
        case 0:
            state.setValue(false);
            break;
        case 1:
            state.setValue(!(Boolean) state.getValue());
            break;
        case 2:
            state.setValue(!(Boolean) state.getValue());
            break;
        case 3:
            state.setValue(!(Boolean) state.getValue());
            break;
        case 4:
            state.setValue(!(Boolean) state.getValue());
            break;
        case 5:
            // Id 5 reads the flag through NoticeStates and writes its negation straight into the
            // state.
            state.setValue(!NoticeStates.getFlag(state));
            break;
        case 6:
            // Id 6 stores null rather than a Boolean.
            state.setValue(null);
            break;
        case 7:
            // Ids 7 and 8 set the flag through StarlineStates to true; 9 and 10 set it to false.
            StarlineStates.setFlag(state, true);
            break;
        case 8:
            StarlineStates.setFlag(state, true);
            break;
        case 9:
            StarlineStates.setFlag(state, false);
            break;
        case 10:
            StarlineStates.setFlag(state, false);
            break;
        case 11:
            state.setValue(false);
            break;
        // Any id outside 0 to 11, such as 12 or -1, falls back to writing false, the same as ids 0
        // and 11.
        default:
            state.setValue(false);
            break;
        }
        return Unit.INSTANCE;
    }
}
