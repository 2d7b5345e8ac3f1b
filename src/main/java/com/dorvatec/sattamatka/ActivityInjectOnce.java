package com.dorvatec.sattamatka;

public final class ActivityInjectOnce implements e.c_2 {
    public final InjectableActivity target;

    public ActivityInjectOnce(InjectableActivity target) {
        this.target = target;
    }

    @Override
    public final void a() {
        // The flag makes injection run at most once per activity, even if this callback fires
        // again.
        if (!target.injected) {
            target.injected = true;
            ((ActivityComponent) target.a()).injectMainActivity((MainActivity) target);
        }
    }
}
