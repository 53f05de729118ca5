/*
 * Tracks a lockscreen plugin app. It records whether the plugin's package is installed and its
 * version name, and reads and writes the plugin's enabled flag through a content provider.
 * syncDlsVersion normally checks the package once per boot and passes the result to
 * updateLockscreenPluginState. setLockscreenEnabled writes the flag, then schedules a re-read into
 * the shared handler LiveData.
 */
package app.core4;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import analytics.AnalyticsManager;
import analytics.AnalyticsProperty;

import app.challenge.ui.BooleanLiveData;
import logging.AppLogger;
import app.di.PrefKey;

public abstract class LockscreenPluginUtils {
    /**
     * Must be set before setLockscreenEnabled runs.
     */
    public static BooleanLiveData handler;
    public static final Uri PROVIDER_URI = Uri.parse("content://com.samsung.android.dynamiclock.provider");
    public static int retryCount = 0;

    public static void syncDlsVersion() {
        // Wall time minus time since boot gives the boot moment, which stays fixed for one boot. A
        // stored 1,000,000 against a computed 1,000,400 differs by 400, which is under 1000, so
        // the check is skipped. A reboot changes the moment, so the check runs again.
        long currentTimeMillis = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        PrefKey prefKey = PrefKey.DLS_VERSION_CHECK_TIME;
        if (Math.abs(currentTimeMillis - prefKey.getLong()) < 1000) {
            return;
        }
        try {
            PackageInfo packageInfo = AppUtils.activeContext.getPackageManager().getPackageInfo("com.samsung.android.dynamiclock", 0);
            PrefKey.DLS_VERSION.setString(packageInfo.versionName);
            prefKey.setLong(System.currentTimeMillis() - SystemClock.elapsedRealtime());
            AnalyticsManager.setUserProperty(AnalyticsProperty.DLS_VERSION, packageInfo.versionName);
            updateLockscreenPluginState(true);
            AppLogger.log("Misc", "Dls plugin installed. Version=" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException unused) {
            PrefKey.DLS_VERSION.setString("NOT-INSTALLED");
            PrefKey.DLS_VERSION_CHECK_TIME.setLong(System.currentTimeMillis() - SystemClock.elapsedRealtime());
            AnalyticsManager.setUserProperty(AnalyticsProperty.DLS_VERSION, "NOT-INSTALLED");
            updateLockscreenPluginState(false);
            AppLogger.logError("Misc", "Dls plugin not installed");
        } catch (Exception e) {
            PrefKey.DLS_VERSION.setString("NOT-INSTALLED");
            // Unlike the not-found case, the check time is reset to 0, so the next call checks
            // again.
            prefKey.setLong(0L);
            AnalyticsManager.setUserProperty(AnalyticsProperty.DLS_VERSION, "NOT-INSTALLED");
            updateLockscreenPluginState(false);
            AppLogger.logError("Misc", "Dls plugin detection error");
            // This method only increments retryCount, so it schedules at most three retries while
            // the count is not reset. Each retry is scheduled 60 s after its failure.
            int i = retryCount;
            if (i < 3) {
                retryCount = i + 1;
                ((com.google.android.gms.common.api.internal.LooperExecutor) AppContainer.get().mainHandler).executeDelayed(60000L, new com.applovin.impl.sdk.AppRunnables(5));
            }
        }
    }

    public static boolean queryLockscreenEnabled() {
        boolean z = false;
        // A null reply counts as false. If the call throws, false is returned and the stored flag
        // is left untouched.
        try {
            Bundle call = AppUtils.activeContext.getContentResolver().call(PROVIDER_URI, "sgg_enabled_state", (String) null, (Bundle) null);
            if (call != null) {
                z = call.getBoolean("key_sgg_enabled_state");
            }
        } catch (Exception unused) {
            return z;
        }
        // A result the provider call completes with is stored in LOCKSCREEN_ENABLED.
        PrefKey.LOCKSCREEN_ENABLED.setBoolean(z);
        return z;
    }

    public static void setLockscreenEnabled(boolean z) {
        try {
            AppUtils.activeContext.getContentResolver().call(PROVIDER_URI, "sgg_enabled", z ? "1" : "0", (Bundle) null);
            // The LiveData gets the requested value at once, and the re-read 200 ms later replaces
            // it with what the provider reports. If the call throws, neither happens.
            handler.setIfChanged(z);
            ((com.google.android.gms.common.api.internal.LooperExecutor) AppContainer.get().mainHandler).executeDelayed(200L, new DispatchRunnable(handler, 0));
        } catch (Exception unused) {
        }
    }

    public static void updateLockscreenPluginState(boolean z) {
        PrefKey prefKey = PrefKey.LOCKSCREEN_PLUGIN_INSTALLED;
        // The first report is only recorded. After that, nothing happens unless the state changes.
        // A change to installed, such as a stored false followed by true, also writes the saved
        // LOCKSCREEN_ENABLED flag back to the provider.
        if (!prefKey.wasEverSet()) {
            prefKey.setBoolean(z);
            return;
        }
        if (prefKey.getBoolean() != z) {
            prefKey.setBoolean(z);
            if (z) {
                setLockscreenEnabled(PrefKey.LOCKSCREEN_ENABLED.getBoolean());
            }
        }
    }
}
