/*
 * Runnable whose mode selects one deferred action on the owner activity. Mode 0 opens the system
 * notification-listener settings and, 500 ms later, runs a mode 1 task that starts
 * EnableNotificationsOverlayActivity. Mode 2 loads shortcut info for fixed dialer and camera
 * components and hands both to a runnable on the app container's executor. Any other mode launches
 * the owner's pendingIntent.
 */
package app.zen.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;

import app.core4.AppContainer;
import app.notify.TypedPayload;
import app.settings2.UriIntentHelper;
import app.settings2.ZenModeSourceImpl;

import com.samsung.sree.lockscreen.presentation.EnableNotificationsOverlayActivity;

import java.util.ArrayList;

public final class DelayedTask implements Runnable {

    public final int mode;

    public final LockscreenBaseActivity owner;

    public DelayedTask(LockscreenBaseActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {

        switch (mode) {
            default:
                owner.launchActivity(owner.pendingIntent);
                break;

            case 2:
                ComponentName callIntentComponent = ComponentName.createRelative("com.samsung.android.dialer", "com.samsung.android.dialer.DialtactsActivity");
                ComponentName cameraIntentComponent = ComponentName.createRelative("com.sec.android.app.camera", "com.sec.android.app.camera.Camera");
                // Both shortcut lookups run here on the calling thread; only the work inside ctx
                // runs on the executor.
                TypedPayload dialerInfo = owner.loadShortcutInfo(callIntentComponent);
                TypedPayload cameraInfo = owner.loadShortcutInfo(cameraIntentComponent);
                UriIntentHelper viewModel = owner.getUriIntentHelper();

                com.applovin.impl.sdk.LockscreenRunnables ctx = new com.applovin.impl.sdk.LockscreenRunnables
                        (17,
                                owner,
                                dialerInfo,
                                cameraInfo);
                viewModel.getClass();
                ((com.google.android.gms.common.api.internal.LooperExecutor) AppContainer.instance().executor).execute(ctx);
                break;
            case 1:
                owner.launchActivity(new Intent(owner, EnableNotificationsOverlayActivity.class));
                break;

            case 0:
                ((ZenModeSourceImpl) owner.dataSource).getClass();
                ArrayList items = NotificationAccessUtil.listeners;
                // This is the standard settings action for the screen that grants
                // notification-listener access.
                Intent intent1 = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                owner.launchActivity(intent1);
                // Show the overlay on top of the settings screen shortly after it opens
                new Handler().postDelayed(new DelayedTask(owner, 1), 500);
                break;
        }
    }
}
