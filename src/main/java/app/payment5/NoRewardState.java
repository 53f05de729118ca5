/*
 * Stateless value extending DonationTextStyles whose toString is "NoReward". Any two NoRewardState
 * objects are equal and hash to one fixed constant, so INSTANCE stands for all of them.
 */
package app.payment5;

import app.executors.DonationTextStyles;

public final class NoRewardState extends DonationTextStyles {

    public static final NoRewardState INSTANCE = new NoRewardState();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NoRewardState)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1839805493;
    }

    public String toString() {
        return "NoReward";
    }
}
