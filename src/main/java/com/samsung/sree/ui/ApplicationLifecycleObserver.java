package com.samsung.sree.ui;

import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.samsung.sree.AppSettings;

/**
 * Records when the app last came to the foreground and re-arms the forced update prompt on each
 * return.
 */
public class ApplicationLifecycleObserver implements LifecycleObserver {

    public         long                            foregroundStartTime;
    public static  ApplicationLifecycleObserver    instance;

    private ApplicationLifecycleObserver() {
    }

    /**
     * Returns the singleton instance of this class.
     */
    public static synchronized ApplicationLifecycleObserver getInstance() {
        // Synchronized so that concurrent first calls cannot create two instances.
        if (instance == null) {
            instance = new ApplicationLifecycleObserver();
        }
        return instance;
    }

    /**
     * Returns the elapsed realtime in millis when the app last came into the foreground.
     */
    public long getForegroundStartTime() {
        return foregroundStartTime;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        // Elapsed realtime ignores wall-clock changes, so it is only comparable with other
        // elapsedRealtime readings.
        foregroundStartTime = SystemClock.elapsedRealtime();

        // Any nonzero value sets the display flag again on every ON_START.
        if (AppSettings.FORCE_UPDATE_OLD_VERSION.getInt() != 0) {
           // An old version was flagged; display the update prompt again.
           AppSettings.FORCE_UPDATE_DISPLAY.setBoolean(true);
        }
    }

}
