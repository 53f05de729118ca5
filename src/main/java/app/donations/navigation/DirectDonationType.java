/*
 * Singleton donation type built with "direct_donation" and 10 passed to the base. Equality checks
 * only the class, so any two instances are equal, which matches the constant hash code, and
 * toString returns a fixed label.
 */
package app.donations.navigation;

import com.facebook.shimmer.DonationTypeBase;

public final class DirectDonationType extends DonationTypeBase {
    public static final DirectDonationType DIRECT_DONATION = new DirectDonationType("direct_donation", 10);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DirectDonationType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2100818532;
    }

    @Override
    public final String toString() {
        return "DirectDonation";
    }

    public DirectDonationType(Object obj, int i) {
        super(obj, i);
    }
}
