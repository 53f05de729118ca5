package app.bridge;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import analytics.AnalyticsConfiguration;

/**
 * Stand-in for the Samsung Analytics SDK's tracker (the SDK isn't served), which the app reaches as
 * app.bridge.AppBridge built from a context and an AnalyticsConfiguration (AnalyticsManager sends its
 * logs through it): it keeps the logs it is sent in memory and writes them to logcat, and sends
 * nothing anywhere.
 */
public abstract class AnalyticsTracker {
    public final AnalyticsConfiguration configuration;
    public final DeviceManager deviceManager;
    public final List<Map> sentLogs = new ArrayList<>();

    protected AnalyticsTracker(AnalyticsConfiguration configuration, DeviceManager deviceManager) {
        this.configuration = configuration;
        this.deviceManager = deviceManager;
    }

    /** A null log (one that failed to build) is dropped. */
    public void sendLog(Map log) {
        if (log == null) {
            return;
        }
        synchronized (sentLogs) {
            sentLogs.add(log);
        }
        Log.d("SamsungAnalytics", String.valueOf(log));
    }

    /** The device facts that the tracker reports; there is no partner code without the SDK. */
    public static final class DeviceManager {
        public String partnerCode;
    }
}
