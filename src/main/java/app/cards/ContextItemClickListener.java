/*
 * Click handler that starts the quick-donate flow for one card item. It keeps the binder, the
 * item's context and the CardQuickDonateData captured at bind time. On each click it hands that
 * context and item to the binder's startQuickDonate, and every variant value takes the same path.
 */
package app.cards;

import android.content.Context;
import android.view.View;

public final class ContextItemClickListener implements View.OnClickListener {

    public final int variant;
    public final FeedCardBinder binder;
    public final Context itemContext;
    public final CardQuickDonateData item;

    public ContextItemClickListener(FeedCardBinder binder, Context itemContext, CardQuickDonateData item, int variant) {
        this.variant = variant;
        this.binder = binder;
        this.itemContext = itemContext;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.binder.startQuickDonate(this.itemContext, this.item);
                break;
            default:
                this.binder.startQuickDonate(this.itemContext, this.item);
                break;
        }
    }
}
