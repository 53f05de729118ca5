/*
 * Click handler for subscription amount cards, whose item and source fields change meaning with
 * the variant. Variants 0 and 1 read the CardShowAmount's context and the event held by an
 * EventHolder, then ask the CardBinder to open its subscribe flow with the amount and currency.
 * Any other variant records a "card_premium_subscription" click and builds a subscribe address
 * with the post's goal, the amount and the optional currency. It opens that address from a
 * CardSubscribePremiumGoal's context.
 */
package app.cards;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.core4.UriUtils;
import com.safedk.android.utils.Logger;
import com.samsung.sree.analytics.Event;
import com.samsung.sree.cards.CardShowAmount;
import com.samsung.sree.cards.CardSubscribePremiumGoal;
import post.entity.Post;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ShowAmountClickListener implements View.OnClickListener {
    public final int variant;
    /**
     * A CardBinder for variants 0 and 1 and a SubscribePremiumBinder otherwise; a mismatch throws
     * ClassCastException on click.
     */
    public final CardBinding binder;
    public final Object item;
    public final long amount;
    public final String currency;
    public final Object source;

    public ShowAmountClickListener(CardBinding binder, Object item, long amount, String currency, Object source, int variant) {
        this.variant = variant;
        this.binder = binder;
        this.item = item;
        this.amount = amount;
        this.currency = currency;
        this.source = source;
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
        Object source = this.source;
        Object item = this.item;
        CardBinding cardBinding = this.binder;
        switch (this.variant) {
            case 0: {
                CardBinder cardBinder = (CardBinder) cardBinding;
                cardBinder.getClass();
                Context context = ((CardShowAmount) item).getContext();
                // The event is read at click time, so a change made to the holder after binding is
                // seen here; a holder whose event was never set passes null.
                Event event = ((EventHolder) source).event;
                cardBinder.openSubscribe(context, this.amount, this.currency, event);
                return;
            }
            case 1: {
                CardBinder cardBinder = (CardBinder) cardBinding;
                cardBinder.getClass();
                Context context = ((CardShowAmount) item).getContext();
                Event event = ((EventHolder) source).event;
                cardBinder.openSubscribe(context, this.amount, this.currency, event);
                return;
            }
            default: {
                ((SubscribePremiumBinder) cardBinding).sendClickAnalytics("card_premium_subscription", null);
                Uri baseUri = UriUtils.GLOBAL_GOALS_BASE_URI;
                // Insertion order fixes the query as goal, amount, currency. For example, goal 3,
                // amount 1000 and currency "EUR" give subscribe?goal=3&amount=1000&currency=EUR.
                LinkedHashMap map = new LinkedHashMap<>();
                map.put("goal", ((Post) item).getGoalNo());
                map.put("amount", this.amount);
                String currency = this.currency;
                // Without a currency the query stops after amount; for example, goal 3 and amount
                // 1000 give subscribe?goal=3&amount=1000.
                if (currency != null) {
                    map.put("currency", currency);
                }
                Uri.Builder builder = UriUtils.GLOBAL_GOALS_BASE_URI.buildUpon().appendPath("subscribe");
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    builder.appendQueryParameter((String) entry.getKey(), String.valueOf(entry.getValue()));
                }
                Uri uri = builder.build();
                // In this branch source is the card that launches the intent, and item is the Post
                // whose goal fills the query.
                startActivity(((CardSubscribePremiumGoal) source).getContext(), UriUtils.buildViewIntent(uri));
                return;
            }
        }
    }
}
