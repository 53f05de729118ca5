/*
 * Application entry point that runs startup setup, keeps device info and synced data fresh, and
 * passes locale changes on to registered observers. onCreate initializes startup services,
 * registers a locale-change receiver, stores a newer setup time, requests a data refresh, queues a
 * background check on the startup executor, and subscribes to account changes. The background
 * check and the locale receiver both lead to refreshAll, which refreshes device info, syncs
 * everything and then notifies observers. Account changes trigger only a watch face sync.
 */
package com.samsung.sree;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import j6.SetupWizardChecker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import q5.AppStartup;
import q5.LocaleChangeObserver;
import q5.DeviceInfo;
import q5.ExecutorHolder;
import q5.SamsungAccountManager;

import r5.AppServices;

public final class SggWatchApplication extends Application implements SamsungAccountManager.AccountListener {
    /**
     * Copy-on-write, so observers can be added or removed from any thread while a notification
     * pass is iterating.
     */
    private final List<LocaleChangeObserver> localeObservers = new CopyOnWriteArrayList<>();
    private final SggWatchApplication.LocaleChangeReceiver localeReceiver = new SggWatchApplication.LocaleChangeReceiver();

    public final void addLocaleObserver(LocaleChangeObserver localeChangeObserver) {
        localeObservers.add(localeChangeObserver);
    }

    public final void removeLocaleObserver(LocaleChangeObserver localeChangeObserver) {
        localeObservers.remove(localeChangeObserver);
    }

    public void onCreate() {
        super.onCreate();
        AppStartup.Starter starter = AppStartup.instance;
        Context applicationContext = this.getApplicationContext();

        // Runs first in onCreate, ahead of the device info, service and executor lookups below.
        starter.init(applicationContext);
        this.registerReceiver((BroadcastReceiver) this.localeReceiver, new IntentFilter("android.intent.action.LOCALE_CHANGED"));
        long setupTime = SetupWizardChecker.instance.getSetupTime();
        // Only a later setup time moves the stored refresh time. A setup time of 5000 against a
        // stored 3000 stores 5000 and reports the change; equal or earlier values leave it
        // untouched.
        if(setupTime > DeviceInfo.instance.getRefreshTime()) {
            updateRefreshTime(setupTime);
        }

        AppServices.INSTANCE.refreshData();
        ExecutorHolder executorHolder = ExecutorHolder.companion.getInstance();
        // If the holder or its startup executor is missing, the background up-to-date check is
        // skipped for this launch.
        if (executorHolder != null) {
            Executor executor = executorHolder.getStartupExecutor();
            if (executor != null) {
                executor.execute(() -> startBackgroundRefresh(this));
            }
        }

        SamsungAccountManager.instance.init();
        SamsungAccountManager samsungAccountManager = SamsungAccountManager.instance;
        samsungAccountManager.addListener(this);

    }

    public void onTerminate() {
        super.onTerminate();
        this.unregisterReceiver((BroadcastReceiver) this.localeReceiver);
        SamsungAccountManager.instance.removeListener(this);
    }

    private final void updateRefreshTime(long refreshTime) {
        DeviceInfo.instance.setRefreshTime(refreshTime);
        AppServices.INSTANCE.handleSetupTimeChange();
    }

    private final void refreshInBackground() {
        boolean isUpToDate = DeviceInfo.instance.isUpToDate();
        // When device info is already up to date, no refresh is queued. Otherwise refreshAll runs
        // on the refresh executor, if one exists.
        if (!isUpToDate) {
            ExecutorHolder executorHolder = ExecutorHolder.companion.getInstance();
            if (executorHolder != null) {
                Executor executor = executorHolder.getRefreshExecutor();
                if (executor != null) {
                    executor.execute(() -> refreshFromExecutor(this));
                }
            }
        }
    }

    private final void refreshAll() {
        // Device info is refreshed before syncing, and observers are told last, after both have
        // run.
        DeviceInfo.instance.refreshDeviceInfo();
        AppServices.INSTANCE.syncAll();
        notifyLocaleObservers();
    }

    private final void notifyLocaleObservers() {
        // Iterates a snapshot; observers added or removed from onLocaleChanged take effect on the
        // next pass.
        Iterator iterator = localeObservers.iterator();
        while (iterator.hasNext()) {
            LocaleChangeObserver localeObserver = (LocaleChangeObserver)iterator.next();
            localeObserver.onLocaleChanged();
        }
    }

    @Override
    public void onAccountChanged() {
        AppServices.INSTANCE.syncWatchFaces();
    }

    private static final void startBackgroundRefresh(SggWatchApplication this$0) {
        this$0.refreshInBackground();
    }

    private static final void refreshFromExecutor(SggWatchApplication this$0) {
        this$0.refreshAll();
    }

    public static final void refreshFromReceiver(SggWatchApplication this$0) {
        this$0.refreshAll();
    }

    private final class LocaleChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver registered without a handler runs on the main thread, so this full
            // refresh runs there too.
            refreshFromReceiver(SggWatchApplication.this);
        }
    }
}
