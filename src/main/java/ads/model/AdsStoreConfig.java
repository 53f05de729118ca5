/*
 * Wraps one int, the rewarded video count, as an immutable value compared by that count alone.
 */
package ads.model;


public final class AdsStoreConfig {
    public final int rewardedVideosRequired;

    public AdsStoreConfig(int i) {
        this.rewardedVideosRequired = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdsStoreConfig)) {
            return false;
        }
        return this.rewardedVideosRequired == ((AdsStoreConfig) obj).rewardedVideosRequired;
    }

    /**
     * Integer.hashCode returns its argument, so a count of 3 hashes to 3.
     */
    public final int hashCode() {
        return Integer.hashCode(this.rewardedVideosRequired);
    }

    /**
     * The label is longer than the field name, so a count of 3 prints as
     * AdsStoreConfig(numberOfRewardedVideosRequiredToUnlockAGift=3).
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("AdsStoreConfig(numberOfRewardedVideosRequiredToUnlockAGift=");
        return sb.append(this.rewardedVideosRequired).append(")").toString();
    }
}
