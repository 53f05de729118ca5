/*
 * Click handler that starts the goal donation flow. It keeps the binder, context and
 * CardQuickDonateData captured at bind time. On each click it passes the context and item to
 * startGoalDonate, whatever the variant.
 */
package app.cards;

import android.content.Context;
import android.view.View;

public final class GoalDonateClickListener implements View.OnClickListener {
    public final int variant;
    public final FeedCardBinder binder;
    public final Context context;
    public final CardQuickDonateData item;

    public GoalDonateClickListener(FeedCardBinder binder, Context context, CardQuickDonateData item, int variant) {
        this.variant = variant;
        this.binder = binder;
        this.context = context;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                this.binder.startGoalDonate(this.context, this.item);
                break;
            default:
                this.binder.startGoalDonate(this.context, this.item);
                break;
        }
    }
}
