/*
 * Click handler for the give-directly action. Each click records a "give_directly" click through
 * the binder, then opens a view intent for the global goals "donate" address. Analytics are sent
 * first, so the click is counted even when no intent is built.
 */
package app.cards;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.core4.UriUtils;
import com.safedk.android.utils.Logger;

public final class GiveDirectlyClickListener implements View.OnClickListener {

    public final int variant;
    public final FeedCardBinder binder;
    public final Context context;

    public GiveDirectlyClickListener(FeedCardBinder binder, Context context, int variant) {
        this.variant = variant;
        this.binder = binder;
        this.context = context;
    }

    // Starts the activity only when an intent was built.
    public static void startActivity(Context context, Intent intent) {
        // Logs a fixed debug line on every call, before the null check, so a skipped start is
        // still logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.binder.sendClickAnalytics("give_directly", null);
                startActivity(this.context, UriUtils.buildViewIntent(UriUtils.buildGlobalGoalsUri("donate")));
                break;
            default:
                this.binder.sendClickAnalytics("give_directly", null);
                startActivity(this.context, UriUtils.buildViewIntent(UriUtils.buildGlobalGoalsUri("donate")));
                break;
        }
    }
}
