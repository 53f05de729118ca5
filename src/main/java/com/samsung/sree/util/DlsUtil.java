/*
 * Bridges the app to an external lockscreen provider. queryLockscreenEnabled and
 * setLockscreenEnabled read and write the provider's enabled state through ContentResolver.call,
 * and reads are cached in LOCKSCREEN_ENABLED. A lazily created, shared DlsLiveData exposes that
 * state and re-queries it when the process comes to the foreground, when it becomes active, and
 * after each write. A separate version check on the disk IO executor, normally run once per boot,
 * records whether the plugin package is installed.
 */
package com.samsung.sree.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.samsung.sree.App;
import app.core4.AppExecutors;
import com.samsung.sree.AppSettings;
import com.samsung.sree.analytics.Analytics;
import com.samsung.sree.analytics.AnalyticsProperty;

import java.util.Objects;

public abstract class DlsUtil {

    public static final Uri PROVIDER_URI = Uri.parse("content://com.samsung.android.dynamiclock" +
            ".provider");
    public static DlsLiveData liveData;

    /**
     * Counts retries after failed version checks; it is only incremented, so at most three retries
     * are scheduled while the class stays loaded.
     */
    public static int retryCount =0;

    public static class DlsLiveData extends MutableLiveData<Boolean> {

        public DlsLiveData() {
            // Registered on the process-wide lifecycle, so each time the app as a whole returns to
            // the foreground the state is re-queried.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                public void onStart() {
                    refresh(DlsLiveData.this);
                }
            });
        }

        public static void refresh(DlsLiveData data) {
            data.scheduleRefresh();
        }

        private void queryStateAsync() {
            AppExecutors.getInstance().diskIO().execute(this::queryState);
        }

        public final void queryState() {
            postValue(queryLockscreenEnabled());
        }

        public void setStateIfChanged(Boolean newState) {
            // Observers are notified only when the value actually differs, including a change from
            // unset to a value.
            if (!Objects.equals(getValue(), newState)) {
                super.setValue(newState);
            }
        }

        public final void scheduleRefresh() {
            // The 200 ms delay runs first on the main thread, then the provider query itself runs
            // on the disk IO executor.
            AppExecutors.getInstance().mainThread().postDelayed(200, this::queryStateAsync);
        }

        @Override
        public void onActive() {
            // Queries the provider directly on the activating thread, so the first observer gets
            // the current state without waiting for a delayed refresh.
            setStateIfChanged(queryLockscreenEnabled());
        }

        @Override
        public void setValue(Boolean value) {
            setStateIfChanged(value);
        }
    }

    public static LiveData<Boolean> getLiveData() {
        // Created on first use and then shared; setLockscreenEnabled pushes into it only once it
        // exists.
        if (liveData == null) {
            liveData = new DlsLiveData();
        }
        return liveData;
    }

    public static boolean queryLockscreenEnabled() {
        // Stays false if the provider throws or returns no bundle. Every result the provider call
        // completes with is also stored in LOCKSCREEN_ENABLED.
        boolean lockscreenEnabled = false;
        try {
            Context context = App.getInstance();
            ContentResolver cr = context.getContentResolver();
            Bundle result = cr.call(
                    PROVIDER_URI, "sgg_enabled_state", null, null);
            if (result != null) {
                lockscreenEnabled = result.getBoolean("key_sgg_enabled_state");
            }
        } catch (Exception e) {
            // return false
            return lockscreenEnabled;
        }
        AppSettings.LOCKSCREEN_ENABLED.setBoolean(lockscreenEnabled);
        return lockscreenEnabled;
    }

    public static long getBootTimeMillis() {
        // Wall-clock time of the last boot, e.g. now 1,000,500,000 ms minus 500,000 ms since boot
        // gives 1,000,000,000, the same on each call until a reboot or a clock change.
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static void scheduleVersionCheck() {
        AppExecutors.getInstance().diskIO().execute(DlsUtil::checkPluginVersion);
    }

    public static void checkPluginVersion() {
        long timeNow = getBootTimeMillis();

        // Skip if the check already ran since the last boot.
        AppSettings appSettingsCheckTime = AppSettings.DLS_VERSION_CHECK_TIME;

        // Stored and current boot times within a second count as the same boot, e.g. 1,000,000,000
        // against 1,000,000,400 skips, while after a reboot they differ by far more and the check
        // runs.
        if (Math.abs(timeNow - appSettingsCheckTime.getLong()) < 1000) {
            return;
        }

        try {
            PackageInfo pak = App.getInstance().getPackageManager().getPackageInfo(
                    "com.samsung.android.dynamiclock", 0);

            AppSettings.DLS_VERSION.setString(pak.versionName);
            appSettingsCheckTime.setLong(getBootTimeMillis());
            Analytics.record(AnalyticsProperty.DLS_VERSION, pak.versionName);
            updatePluginInstalled(true);
            AppLog.info("Misc", "Dls plugin installed. Version=" + pak.versionName);
        }
        // The Dls Plugin is not installed on the device
        catch (PackageManager.NameNotFoundException ex)
        {
            // A missing package is a definite answer, so it is stamped with the boot time like a
            // success and not retried.
            AppSettings.DLS_VERSION.setString("NOT-INSTALLED");
            appSettingsCheckTime.setLong(getBootTimeMillis());
            Analytics.record(AnalyticsProperty.DLS_VERSION, "NOT-INSTALLED");
            updatePluginInstalled(false);
            AppLog.info("Misc", "Dls plugin not installed");
        }
        catch (Exception ex){
            // Clear the check time so the check can run again.
            AppSettings.DLS_VERSION.setString("NOT-INSTALLED");
            appSettingsCheckTime.setLong(0);

            Analytics.record(AnalyticsProperty.DLS_VERSION, "NOT-INSTALLED");
            updatePluginInstalled(false);
            AppLog.info("Misc", "Dls plugin detection error");
            // Allows up to three retries, each posted to the main thread after 60 000 ms, which
            // then reschedules the check on the disk IO executor.
            if (retryCount <3) {
                retryCount++;
                AppExecutors.getInstance().mainThread().postDelayed(60 *1000, () -> scheduleVersionCheck());
            }
        }
    }

    public static void updatePluginInstalled(boolean state) {
        AppSettings pluginInstalledSetting = AppSettings.LOCKSCREEN_PLUGIN_INSTALLED;
        // The first recorded state is stored without side effects; after that only a change
        // matters, and a change to installed re-sends the cached enabled flag to the provider.
        if (pluginInstalledSetting.wasEverSet()) {
            if (pluginInstalledSetting.getBoolean() != state) {
                pluginInstalledSetting.setBoolean(state);
                if (state) {
                    setLockscreenEnabled(AppSettings.LOCKSCREEN_ENABLED.getBoolean());
                }
            }
        } else {
            pluginInstalledSetting.setBoolean(state);
        }
    }

    public static void setLockscreenEnabled(boolean enabled) {
        try {
            Context context = App.getInstance();
            ContentResolver contentResolver = context.getContentResolver();
            // The provider receives "1" or "0"; any exception from the call is swallowed, leaving
            // the LiveData untouched.
            contentResolver.call(PROVIDER_URI, "sgg_enabled", enabled ? "1" : "0", null);
            // Posts the local value to the main thread, then re-queries the provider after the
            // delay to confirm.
            if (liveData != null) {
                liveData.postValue(enabled);
                DlsLiveData.refresh(liveData);
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
