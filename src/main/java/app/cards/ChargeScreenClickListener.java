/*
 * Click handler for the charge-screen card. It records the click through the owning card and as an
 * analytics event, then opens the charge-screen settings screen.
 */
package app.cards;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.samsung.sree.analytics.Event;
import com.samsung.sree.settings.SettingsActivity;
import com.samsung.sree.settings.SettingsLauncher;

import analytics.AnalyticsManager;

public final class ChargeScreenClickListener implements View.OnClickListener {

    public final int mode;
    public final ChargeScreenCard owner;
    public final Context context;

    public ChargeScreenClickListener(ChargeScreenCard chargeScreenCard, Context context, int i) {
        this.mode = i;
        this.owner = chargeScreenCard;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Both branches run identical steps, so the mode that ChargeScreenCard passes (0 for the
        // action button, 1 for the image) does not change behaviour.
        if (this.mode != 0) {
            this.owner.sendClickAnalytics("enable_chargescreen", null);
            AnalyticsManager.logEvent(Event.USER_CHARGSCREEN_ENABLED, null);
            Context appContext = this.context;
            SettingsActivity.Screen screen = SettingsActivity.Screen.CHARGESCREEN;
            Uri uri = SettingsActivity.Companion.getSettingsUri();
            // Opens the screen with the context captured when the card was bound, not the context
            // of the clicked view.
            SettingsLauncher.INSTANCE.open(appContext, screen, Boolean.TRUE);
        } else {
            this.owner.sendClickAnalytics("enable_chargescreen", null);
            AnalyticsManager.logEvent(Event.USER_CHARGSCREEN_ENABLED, null);
            Context appContext = this.context;
            SettingsActivity.Screen screen = SettingsActivity.Screen.CHARGESCREEN;
            Uri uri = SettingsActivity.Companion.getSettingsUri();
            SettingsLauncher.INSTANCE.open(appContext, screen, Boolean.TRUE);
        }
    }

}
