/*
 * Click handler for the general subscribe action on a wide card. Each click reads the card's
 * context and records a "subscribe_general" click through the binder. It then logs the event
 * captured at bind time, with no parameters, and opens the global goals "subscribe" address as a
 * view intent. Every variant value follows this path.
 */
package app.cards;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import analytics.AnalyticsManager;
import app.core4.UriUtils;
import com.safedk.android.utils.Logger;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.cards.CardBaseWide;

public final class SubscribeClickListener implements View.OnClickListener {

    public final int variant;
    public final FeedCardBinder binder;
    public final CardBaseWide card;
    public final Event event;

    public SubscribeClickListener(FeedCardBinder binder, CardBaseWide card, Event event, int variant) {
        this.variant = variant;
        this.binder = binder;
        this.card = card;
        this.event = event;
    }

    // Starts the activity only when an intent was built.
    public static void startActivity(Context context, Intent intent) {
        // Logs a fixed debug line on every call, ahead of the null check.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                CardBinding binding = this.binder;
                // getClass only dereferences binding here, so a null binder throws before any
                // analytics are sent.
                binding.getClass();
                Context context = this.card.getContext();
                binding.sendClickAnalytics("subscribe_general", null);
                // Both analytics calls run before the start attempt, so they are recorded even
                // when no intent is built.
                AnalyticsManager.logEvent(this.event, null);
                startActivity(context, UriUtils.buildViewIntent(UriUtils.buildGlobalGoalsUri("subscribe")));
                return;
            }
            default: {
                CardBinding binding = this.binder;
                binding.getClass();
                Context context = this.card.getContext();
                binding.sendClickAnalytics("subscribe_general", null);
                AnalyticsManager.logEvent(this.event, null);
                startActivity(context, UriUtils.buildViewIntent(UriUtils.buildGlobalGoalsUri("subscribe")));
                return;
            }
        }
    }
}
