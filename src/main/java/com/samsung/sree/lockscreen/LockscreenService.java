/*
 * Foreground service that keeps a donations notification up and tracks its own running state in
 * LockscreenController. onStartCommand puts it in the foreground with buildNotification and posts
 * refreshTask two seconds later; updateNotification rebuilds notification 1 from five LiveData
 * fields holding the charging state, a load flag, the donor list, the total and payment settings.
 * onDestroy cancels refreshTask, clears the controller flag, detaches updateObserver from each
 * LiveData and unregisters the power-connected receiver.
 */
package com.samsung.sree.lockscreen;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.google.android.gms.internal.ads.fn1;
import com.google.android.gms.internal.ads.jx0;
import com.samsung.sree.R;
import com.samsung.sree.AdScheduler;
import com.samsung.sree.AppComponent;
import com.samsung.sree.App;
import com.samsung.sree.db.ArtFilter;
import com.samsung.sree.db.PaymentSettings;
import com.samsung.sree.ui.MainActivity;

import java.util.List;

import app.core4.CurrencyFormats;
import util.NotificationChannels;
import app.core4.UriUtils;

import observers.ServiceObserver;

import screen.LockscreenController;

import tasks.ViewTask;

public class LockscreenService extends Service{
    public static final int DEFAULT_FLAG = 0;
    /**
     * Registered in onCreate for ACTION_POWER_CONNECTED and unregistered in onDestroy.
     */
    public jx0 screenReceiver;
    /**
     * onDestroy null-checks each of these five fields before detaching updateObserver.
     */
    public LiveData totalDonated;
    public LiveData donors;
    public LiveData donationGoal;
    public LiveData isCharging;
    public LiveData donationsLoaded;
    public final ServiceObserver updateObserver = new ServiceObserver(this, 16);
    public final void updateNotification() {
        // Nothing is posted until both the charging state and the load flag hold a value; the load
        // flag's own value is never read, only its presence.
        if (isCharging.getValue() == null || donationsLoaded.getValue() == null) {
            return;
        }
        if ((Boolean) isCharging.getValue()) {
            // While charging, the donor list, total and payment settings must all be present,
            // otherwise the method returns and the notification is left as it was.
            List donorList = (List) donors.getValue();
            Long goal = (Long) totalDonated.getValue();
            PaymentSettings paymentSettings = (PaymentSettings) donationGoal.getValue();
            if (donorList == null || goal == null || paymentSettings == null) {
                return;
            }
            // The donor count is the number of list entries passing ArtFilter(11), and it also
            // picks the plural form.
            long donorCount = donorList.stream().filter(new ArtFilter(11)).count();
            double amount = CurrencyFormats.toAmount(goal, paymentSettings.scale);
            String msg;
            // Amounts under 0.01, including zero, show the fre_title_1 string instead of an amount
            // and donor count.
            if (amount < 0.01d) {
                msg = App.context.getString(R.string.fre_title_1);
            } else {
                msg = App.context.getResources().getQuantityString(R.plurals.gg_notification_msg2, (int) donorCount, new Object[]{
                        CurrencyFormats.format(amount, paymentSettings.currency, false),
                        donorCount
                });
            }
            String title = App.context.getString(R.string.gg_notification_msg);
            Intent intent = MainActivity.createIntent("donate",true, false);
            // FLAG_UPDATE_CURRENT makes a matching earlier PendingIntent take this call's extras,
            // so a tap uses the intent built here.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 2, UriUtils.wrap(intent), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "com.samsung.sree.channels.donations");
            builder.setContentTitle(title)
                .setContentText(msg)
                .setStyle(new Notification.BigTextStyle().bigText(msg))
                .setSmallIcon(R.drawable.gg_logo_white)
                .setLargeIcon(Icon.createWithResource(this, R.drawable.ic_gg_wheel))
                .setContentIntent(contentIntent)
                .setOnlyAlertOnce(true)
                .setVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager notifyMgr = getSystemService(NotificationManager.class);
            // Id 1 is the same id startForeground uses, so this replaces the foreground
            // notification in place, and setOnlyAlertOnce keeps the update silent.
            notifyMgr.notify(1, builder.build());
        } else  if (App.isInactiveNotificationEnabled()) {
            Intent intent = MainActivity.createHomeIntent();
            PendingIntent contentIntent = PendingIntent.getActivity(this, 2, UriUtils.wrap(intent), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "com.samsung.sree.channels.donations");
            builder.setContentTitle(App.context.getString(R.string.gg_notification_msg_inactive))
                    .setSmallIcon(R.drawable.gg_logo_white)
                    .setContentIntent(contentIntent)
                    .setOnlyAlertOnce(true)
                    .setVisibility(Notification.VISIBILITY_SECRET);
            NotificationManager notifyMgr = getSystemService(NotificationManager.class);
            notifyMgr.notify(1, builder.build());
        }
    }
    public final Notification buildNotification() {
        // Runs from onStartCommand before each foreground start; the title depends on
        // App.isActive() at that moment.
        NotificationChannels.create(this, "com.samsung.sree.channels.donations");
        Intent  notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 2, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        int msgId = App.isActive() ? R.string.gg_notification_msg : R.string.gg_notification_msg_inactive;
        Notification n = new Notification.Builder(getApplicationContext(), "com.samsung.sree.channels.donations")
                .setContentTitle(App.context.getText(msgId))
                .setSmallIcon(R.drawable.gg_logo_white)
                .setLargeIcon(Icon.createWithResource(this, R.drawable.ic_gg_wheel))
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
                .setVisibility(Notification.VISIBILITY_SECRET)
                .build();
        return n;
    }
    public final ViewTask refreshTask = new ViewTask(this,8);

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound, only started.
        return null;
    }

    @Override
    public final void onCreate() {
        LockscreenController controller = LockscreenController.getInstance();
        // The flag check calls controller.update() only when the running state actually changes.
        if (!controller.serviceRunning) {
            controller.serviceRunning = true;
            controller.update();
        }
        screenReceiver = new jx0(1);
        IntentFilter f = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        registerReceiver(screenReceiver, f);
    }

    @Override
    public final void onDestroy() {
        ((AdScheduler) AppComponent.getInstance().scheduler).cancel(refreshTask);
        LockscreenController controller = LockscreenController.getInstance();
        if (controller.serviceRunning) {
            controller.serviceRunning = false;
            controller.update();
        }
        if (totalDonated != null) {
            totalDonated.removeObserver(updateObserver);
        }
        if (donors != null) {
            donors.removeObserver(updateObserver);
        }
        if (donationGoal != null) {
            donationGoal.removeObserver(updateObserver);
        }
        if (donationsLoaded != null) {
            donationsLoaded.removeObserver(updateObserver);
        }
        if (isCharging != null) {
            isCharging.removeObserver(updateObserver);
        }
        // Guarded so a receiver that was never created is not unregistered, which would throw
        // IllegalArgumentException.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }

    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // From UPSIDE_DOWN_CAKE onward the foreground start goes through fn1.s, and earlier
        // versions call startForeground with id 1; every start command then posts refreshTask two
        // seconds later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            fn1.s(this, buildNotification());
        } else {
            this.startForeground(1, buildNotification());
        }
        ((AdScheduler) AppComponent.getInstance().scheduler).postDelayed(2000L, refreshTask);
        // START_STICKY asks the system to recreate the service after it is killed, running
        // onStartCommand again.
        return START_STICKY;
    }
    public static class BootReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only BOOT_COMPLETED triggers LockscreenModule initialization; any other action
            // reaching this receiver is ignored.
            if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction())) {
                LockscreenModule.INSTANCE.initialize();
            }
        }
    }
}
