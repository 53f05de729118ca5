/*
 * Stateless value extending DonationTextStyles whose toString is "GiftAndAdFreeExperience". Any
 * two GiftAndAdFreeState objects are equal and hash to one fixed constant, so INSTANCE stands for
 * all of them.
 */
package app.payment5;

import app.executors.DonationTextStyles;

public final class GiftAndAdFreeState extends DonationTextStyles {

    public static final GiftAndAdFreeState INSTANCE = new GiftAndAdFreeState();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GiftAndAdFreeState)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -999993829;
    }

    public String toString() {
        return "GiftAndAdFreeExperience";
    }
}
