/*
 * Injects a MainActivity's dependencies once its context is available, with the target's injected
 * flag keeping this to a single run.
 */
package com.dorvatec.sattamatka;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectOnce implements OnContextAvailableListener {
    public final InjectableActivity target;

    public ActivityInjectOnce(InjectableActivity target) {
        this.target = target;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!target.injected) {
            // Setting the flag first means a later callback never injects again, even after a
            // failed attempt.
            target.injected = true;
            ((ActivityComponent) target.activityComponent()).injectMainActivity((MainActivity) target);
        }
    }
}
