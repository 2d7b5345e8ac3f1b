/*
 * Reacts to each session event from a flow by updating screen state, showing a toast, or sending
 * the user to the splash route. The caller supplies the context for toasts, the navigation
 * controller, and two states shared with the UI: a message and a loading flag.
 */
package com.dorvatec.sattamatka;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import androidx.navigation.NavHostController;
import app.ui.composables.NavigateOptionsLambda;
import session.SessionEvents;

public final class AuthResultCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final Context context;

    public final NavHostController navController;

    public final MutableState messageState;

    public final MutableState loadingState;

    public AuthResultCollector(Context context, NavHostController navigator, MutableState messageState,
            MutableState loadingState) {
        this.context = context;
        this.navController = navigator;
        this.messageState = messageState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // Values must be session events; anything else fails this cast with a ClassCastException.
        SessionEvents.Event event = (SessionEvents.Event) value;
        // A message ends any loading along with setting the text.
        if (event instanceof SessionEvents.Event.ShowMessage) {
            messageState.setValue(((SessionEvents.Event.ShowMessage) event).message);
            loadingState.setValue(Boolean.FALSE);
        } else if (event instanceof SessionEvents.Event.Unauthorized
                || event instanceof SessionEvents.Event.SessionExpired
                || event instanceof SessionEvents.Event.SessionInvalidated
                || event instanceof SessionEvents.Event.LoginRequired) {
            // Unauthorized and LoginRequired share the generic text; only expiry and invalidation
            // get their own.
            Toast.makeText(context, event instanceof SessionEvents.Event.SessionExpired ? "Session expired"
                    : event instanceof SessionEvents.Event.SessionInvalidated ? "Session invalidated"
                    : "Please login again", Toast.LENGTH_SHORT).show();
            navController.navigate("splash", new NavigateOptionsLambda(navController, 4));
        } else if (event instanceof SessionEvents.Event.ShowToast) {
            Toast.makeText(context, ((SessionEvents.Event.ShowToast) event).message, Toast.LENGTH_SHORT).show();
        } else {
            // An event subtype with no branch above lands here and throws.
            throw new kotlin.NoWhenBranchMatchedException();
        }
        // Nothing here suspends, so the collector returns Unit at once and never hands back a
        // suspension marker.
        return kotlin.Unit.INSTANCE;
    }
}
