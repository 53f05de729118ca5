/*
 * Process-wide lifecycle observer that records when the observed owner last started and sets the
 * force-update display flag whenever an old version is marked.
 */
package app.ui2;

import android.os.SystemClock;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.di.PrefKey;

public final class LaunchTimeObserver implements DefaultLifecycleObserver {
    public static LaunchTimeObserver instance;
    public long lastStartTime;

    /**
     * Lazy singleton; synchronized so concurrent first calls share one instance.
     */
    public static synchronized LaunchTimeObserver getInstance() {
        if (instance == null) {
            instance = new LaunchTimeObserver();
        }
        return instance;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner lifecycleOwner) {
        // elapsedRealtime counts from boot, so changes to the wall clock do not affect the stored
        // time.
        this.lastStartTime = SystemClock.elapsedRealtime();
        if (PrefKey.FORCE_UPDATE_OLD_VERSION.getInt() != 0) {
            PrefKey.FORCE_UPDATE_DISPLAY.setBoolean(true);
        }
    }
}
