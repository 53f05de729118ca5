/*
 * Handles taps on the enable-lockscreen card. It records the click through the owning
 * LockscreenCardBinder, logs a USER_LOCKSCREEN_ENABLED event, then opens the lockscreen screen of
 * settings through SettingsLauncher using the stored context. Both index values run the same
 * steps, so the action button (index 0) and the image (index 1), both wired by
 * LockscreenCardBinder, behave alike.
 */
package app.cards;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.samsung.sree.analytics.Event;
import com.samsung.sree.settings.SettingsActivity;
import com.samsung.sree.settings.SettingsLauncher;

import analytics.AnalyticsManager;

public final class EnableLockscreenClickListener implements View.OnClickListener {
    public final int index;
    public final LockscreenCardBinder owner;
    /**
     * Used to launch settings; LockscreenCardBinder passes the card view's context captured at
     * bind time.
     */
    public final Context context;

    public EnableLockscreenClickListener(LockscreenCardBinder lockscreenCardBinder, Context context2, int i) {
        this.index = i;
        this.owner = lockscreenCardBinder;
        this.context = context2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        Context context2 = this.context;
        LockscreenCardBinder lockscreenCardBinder = this.owner;
        switch (i) {
            case 0: {
                // Both analytics calls run before the launch, so they are already recorded if
                // opening settings throws.
                lockscreenCardBinder.sendClickAnalytics("enable_lockscreen", null);
                AnalyticsManager.logEvent(Event.USER_LOCKSCREEN_ENABLED, null);
                SettingsActivity.Screen screen = SettingsActivity.Screen.LOCKSCREEN;
                Uri settingsUri = SettingsActivity.Companion.getSettingsUri();
                SettingsLauncher.INSTANCE.open(context2, screen, Boolean.TRUE);
                return;
            }
            default: {
                lockscreenCardBinder.sendClickAnalytics("enable_lockscreen", null);
                AnalyticsManager.logEvent(Event.USER_LOCKSCREEN_ENABLED, null);
                SettingsActivity.Screen screen = SettingsActivity.Screen.LOCKSCREEN;
                Uri settingsUri = SettingsActivity.Companion.getSettingsUri();
                SettingsLauncher.INSTANCE.open(context2, screen, Boolean.TRUE);
                return;
            }
        }
    }
}
