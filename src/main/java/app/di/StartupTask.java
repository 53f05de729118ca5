/*
 * Runs one of three startup jobs for the application, chosen by taskId. Task 0 compares the stored
 * language tags with the current ones. It saves them if none are stored, and queues task 2 on the
 * background executor if they differ. Task 1 registers the lifecycle listener, requests the FCM
 * token, schedules sync and deletes unknown notification channels. Any other id, including 2,
 * calls onLocaleChanged.
 */
package app.di;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import com.samsung.sree.SreeApplication;

import app.core4.AppExecutors;
import app.core4.LocaleCurrencySettings;
import app.sync4.SyncManager;
import app.lifecycle.LifecycleSetup;
import models.NotificationChannels;
import app.tasks.TaskCompleteListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class StartupTask implements Runnable {

    public final int taskId;
    public final SreeApplication application;

    public StartupTask(SreeApplication application, int taskId) {
        this.taskId = taskId;
        this.application = application;
    }

    @Override
    public final void run() {
        SreeApplication application = this.application;
        switch (taskId) {
            case 0: {
                // Stores the current languages once; later runs task 2 when they have changed
                PrefKey languagesKey = PrefKey.LANGUAGES;
                String storedValue = languagesKey.getString();
                List<String> storedLanguages;
                // A null or empty stored value counts as nothing stored, so the current tags are
                // saved and no locale handling runs.
                if (TextUtils.isEmpty(storedValue)) {
                    storedLanguages = Collections.emptyList();
                } else {
                    storedLanguages = Arrays.asList(storedValue.split(","));
                }
                ArrayList<String> currentLanguages = LocaleCurrencySettings.getInstance().languageTags;
                // The comparison is order-sensitive list equality: stored "en,de" against current
                // [de, en] differs and queues task 2.
                if (storedLanguages.isEmpty()) {
                    languagesKey.setString(SreeApplication.joinWithCommas(currentLanguages));
                } else if (!currentLanguages.equals(storedLanguages)) {
                    ((com.google.android.gms.common.api.internal.LooperExecutor) AppExecutors.getInstance().backgroundExecutor)
                            .execute(new StartupTask(application, 2));
                }
                break;
            }
            case 1: {
                LifecycleSetup.register(application, application.lifecycleListener);
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TaskCompleteListener(20));
                SyncManager.INSTANCE.scheduleSync();
                // Removes notification channels that are no longer known
                NotificationManager notificationManager =
                        (NotificationManager) application.getSystemService("notification");
                if (notificationManager != null) {
                    List<NotificationChannel> channels = notificationManager.getNotificationChannels();
                    if (channels != null) {
                        for (NotificationChannel channel : channels) {
                            String id = channel.getId();
                            // A channel whose id is missing from CHANNEL_IDS is deleted on every
                            // run, so a new channel id must be added there to survive.
                            if (!NotificationChannels.CHANNEL_IDS.contains(id)) {
                                notificationManager.deleteNotificationChannel(channel.getId());
                            }
                        }
                    }
                }
                break;
            }
            default:
                application.onLocaleChanged();
        }
    }
}
