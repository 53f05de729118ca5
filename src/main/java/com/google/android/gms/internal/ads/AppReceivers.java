package com.google.android.gms.internal.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import app.ads.CommonHelpers;
import app.art.binding.PrefRepository;
import app.core4.AppUtils;
import app.core4.AppContainer;
import app.di.StartupTask;
import app.zen.ui.LockscreenBaseActivity;
import com.samsung.sree.SreeApplication;
import com.samsung.sree.ui.ChargeScreenOptInActivity;

import java.text.NumberFormat;

/**
 * App broadcast receivers merged into one class; kind picks the body.
 */
public final class AppReceivers extends BroadcastReceiver {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public AppReceivers(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    /** LockscreenService's charger receiver (kind 10); the lock screen's preferences are its target. */
    public AppReceivers(PrefRepository prefRepository) {
        this(10, prefRepository, true);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 8:
                // SreeApplication: the system language changed, so the locale work of StartupTask
                // runs off the main thread.
                AppContainer.getInstance().executor.execute(new StartupTask((SreeApplication) target, 2));
                break;
            case 9:
                // MainActivity: a charger was connected while the app is in front (flag: outside the
                // app), which may offer the charge screen.
                ChargeScreenOptInActivity.showIfDue((Context) target, flag);
                break;
            case 10:
                // LockscreenService: a charger was connected while the app is in the background. The charge screen
                // shows when it is active; otherwise it may be offered.
                if (AppUtils.INSTANCE.isChargescreenActive()) {
                    CommonHelpers.startScreen(context, true);
                } else {
                    ChargeScreenOptInActivity.showIfDue(context, flag);
                }
                break;
            case 14: {
                // LockscreenBaseActivity: the battery changed. While charging, the level that the activity's battery
                // manager reads alternates with the unlock hint in the bottom message.
                BatteryManager battery = ((LockscreenBaseActivity) target).getBatteryManager();
                ((LockscreenBaseActivity) target).setAltText(battery != null && battery.isCharging()
                        ? NumberFormat.getPercentInstance().format(battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) / 100.0)
                        : null);
                break;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
