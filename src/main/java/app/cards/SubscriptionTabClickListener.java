/*
 * Click handler for the tabs of the your-subscriptions card. Variant 0 selects tab 1, and any
 * other variant selects tab 2. Either way it records a "card_your_subscriptions" click and stores
 * the tab number in the host's saved state under "subscription_tab_key". It then asks the binder
 * to redraw the card's tabs with the captured subscriptions list.
 */
package app.cards;

import android.view.View;

import com.samsung.sree.cards.CardYourSubscriptions;

import java.util.List;

public final class SubscriptionTabClickListener implements View.OnClickListener {

    public final int variant;
    public final SubscriptionsCardBinder binder;
    public final CardHost viewHolder;
    public final CardYourSubscriptions yourSubscriptions;
    public final List subscriptions;

    public SubscriptionTabClickListener(SubscriptionsCardBinder binder, CardHost viewHolder, CardYourSubscriptions yourSubscriptions, List subscriptions, int variant) {
        this.variant = variant;
        this.binder = binder;
        this.viewHolder = viewHolder;
        this.yourSubscriptions = yourSubscriptions;
        this.subscriptions = subscriptions;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                SubscriptionsCardBinder subscriptionsCardBinder = this.binder;
                subscriptionsCardBinder.sendClickAnalytics("card_your_subscriptions", null);
                // The saved value is the tab number itself, 1 or 2, boxed as an Integer.
                this.viewHolder.getSavedState().set("subscription_tab_key", 1);
                subscriptionsCardBinder.updateTabs(1, this.yourSubscriptions, this.subscriptions);
                break;
            default:
                SubscriptionsCardBinder subscriptionsCardBinder2 = this.binder;
                subscriptionsCardBinder2.sendClickAnalytics("card_your_subscriptions", null);
                this.viewHolder.getSavedState().set("subscription_tab_key", 2);
                subscriptionsCardBinder2.updateTabs(2, this.yourSubscriptions, this.subscriptions);
                break;
        }
    }
}
