/*
 * Comparator for Subscription objects, with the time field chosen by the flag given at
 * construction.
 */
package app.cards;

import com.samsung.sree.donations.data.remote.Subscription;

import java.time.LocalDateTime;
import java.util.Comparator;

// Orders subscriptions newest first, by cancel time or by creation time.
public final class SubscriptionTimeComparator implements Comparator {
    public final boolean cancelled;

    public SubscriptionTimeComparator(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public final int compare(Object left, Object right) {
        Subscription rightSubscription = (Subscription) right;
        boolean cancelled = this.cancelled;
        LocalDateTime time = cancelled ? rightSubscription.getCanceledAt() : rightSubscription.getCreateTime();
        Subscription leftSubscription = (Subscription) left;
        // Passing the right time first reverses the natural order. compareValues ranks null below
        // any time, so subscriptions with no time sort last. For example, a left time of 10:00 and
        // a right time of 12:00 give a positive result, which places 12:00 first.
        return kotlin.comparisons.ComparisonsKt.compareValues(time, cancelled ? leftSubscription.getCanceledAt() : leftSubscription.getCreateTime());
    }
}
