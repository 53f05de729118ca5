/*
 * Stateless value extending DonationTextStyles whose toString is "GiftIncluded". Any two
 * GiftIncludedState objects are equal and hash to one fixed constant, so INSTANCE stands for all
 * of them.
 */
package app.payment5;

import app.executors.DonationTextStyles;

public final class GiftIncludedState extends DonationTextStyles {

    public static final GiftIncludedState INSTANCE = new GiftIncludedState();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GiftIncludedState)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1336632177;
    }

    public String toString() {
        return "GiftIncluded";
    }
}
