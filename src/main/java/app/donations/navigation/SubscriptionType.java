/*
 * Singleton donation type built with "subscription" and 10 passed to the base. Equality checks
 * only the class, so every instance equals every other, which matches the constant hash code, and
 * toString gives a fixed label.
 */
package app.donations.navigation;

import com.facebook.shimmer.DonationTypeBase;

public final class SubscriptionType extends DonationTypeBase {
    public static final SubscriptionType SUBSCRIPTION = new SubscriptionType("subscription", 10);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubscriptionType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1288627418;
    }

    @Override
    public final String toString() {
        return "Subscription";
    }

    public SubscriptionType(Object obj, int i) {
        super(obj, i);
    }
}
