/*
 * Click handler that opens the premium subscription page for a chosen amount and currency. Each
 * click records a "card_premium_subscription" click through the binder. It then builds a subscribe
 * address under the global goals base, with the amount and, when present, the currency as query
 * values, and opens it as a view intent. The variant only picks the card type whose context
 * launches the intent: 0 means CardSubscribePremium, and any other value means
 * CardSubscribePremiumWide.
 */
package app.cards;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core4.UriUtils;
import com.safedk.android.utils.Logger;
import com.samsung.sree.cards.CardSubscribePremium;
import com.samsung.sree.cards.CardSubscribePremiumWide;
import com.samsung.sree.cards.CardView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PremiumSubscriptionClickListener implements View.OnClickListener {

    public final int variant;
    /**
     * Must be a SubscribePremiumBinder, since both branches cast it before sending analytics.
     */
    public final CardBinding binder;
    public final long amount;
    public final String currency;
    public final CardView cardView;

    public PremiumSubscriptionClickListener(CardBinding binder, long amount, String currency, CardView cardView, int variant) {
        this.variant = variant;
        this.binder = binder;
        this.amount = amount;
        this.currency = currency;
        this.cardView = cardView;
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
        CardView cardView = this.cardView;
        String currency = this.currency;
        long amount = this.amount;
        CardBinding binder = this.binder;
        switch (this.variant) {
            case 0: {
                ((SubscribePremiumBinder) binder).sendClickAnalytics("card_premium_subscription", null);
                Uri baseUri = UriUtils.GLOBAL_GOALS_BASE_URI;
                // LinkedHashMap keeps insertion order, so amount always comes before currency. For
                // example, amount 500 and currency "USD" give subscribe?amount=500&currency=USD.
                LinkedHashMap map = new LinkedHashMap<>();
                map.put("amount", amount);
                // A null currency drops that parameter entirely, so amount 500 with no currency
                // gives subscribe?amount=500.
                if (currency != null) {
                    map.put("currency", currency);
                }
                Uri.Builder builder = UriUtils.GLOBAL_GOALS_BASE_URI.buildUpon().appendPath("subscribe");
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // appendQueryParameter encodes each value, and String.valueOf turns the boxed
                    // long into plain decimal digits.
                    builder.appendQueryParameter((String) entry.getKey(), String.valueOf(entry.getValue()));
                }
                Uri uri = builder.build();
                // The cast throws a ClassCastException if cardView is not a CardSubscribePremium,
                // so the variant must match the card the listener was built for.
                startActivity(((CardSubscribePremium) cardView).getContext(), UriUtils.buildViewIntent(uri));
                return;
            }
            default: {
                ((SubscribePremiumBinder) binder).sendClickAnalytics("card_premium_subscription", null);
                Uri baseUri = UriUtils.GLOBAL_GOALS_BASE_URI;
                LinkedHashMap map = new LinkedHashMap<>();
                map.put("amount", amount);
                if (currency != null) {
                    map.put("currency", currency);
                }
                Uri.Builder builder = UriUtils.GLOBAL_GOALS_BASE_URI.buildUpon().appendPath("subscribe");
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    builder.appendQueryParameter((String) entry.getKey(), String.valueOf(entry.getValue()));
                }
                Uri uri = builder.build();
                // Builds the same address as the branch above; only the wide card supplies the
                // context here.
                startActivity(((CardSubscribePremiumWide) cardView).getContext(), UriUtils.buildViewIntent(uri));
                return;
            }
        }
    }
}
