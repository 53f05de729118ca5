package app.lifecycle;

import android.app.Application;

/**
 * Registers the application's activity lifecycle listener; StartupTask calls it once, 10 s after
 * the application starts.
 */
public final class LifecycleSetup {
    private LifecycleSetup() {
    }

    public static void register(Application application, Application.ActivityLifecycleCallbacks listener) {
        // The application sets no listener of its own yet; then there is nothing to register.
        if (listener != null) {
            application.registerActivityLifecycleCallbacks(listener);
        }
    }
}
