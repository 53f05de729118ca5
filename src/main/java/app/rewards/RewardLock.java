/*
 * An immutable value of three numbers that compares, hashes and prints by all three fields, so two
 * locks with the same values act as one key in hash-based collections. It is also Serializable.
 */
package app.rewards;

import java.io.Serializable;

public final class RewardLock implements Serializable {
    public final long rewardLockId;
    public final int rewardNumber;
    public final int maxToSupply;

    public RewardLock(long rewardLockId, int rewardNumber, int maxToSupply) {
        this.rewardLockId = rewardLockId;
        this.rewardNumber = rewardNumber;
        this.maxToSupply = maxToSupply;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without reaching the field
        // checks.
        if (!(o instanceof RewardLock)) {
            return false;
        }
        RewardLock other = (RewardLock) o;
        long otherId = other.rewardLockId;
        if (this.rewardLockId != otherId) {
            return false;
        }
        if (rewardNumber != other.rewardNumber) {
            return false;
        }
        return maxToSupply == other.maxToSupply;
    }

    @Override
    public final int hashCode() {
        // The fields are combined in order as (h(id)*31 + h(number))*31 + h(max). For example, id
        // 0, number 1 and max 2 give (0*31 + 1)*31 + 2 = 33.
        int hash = Long.hashCode(rewardLockId) * 31;
        int combined = (hash + Integer.hashCode(this.rewardNumber)) * 31;
        return Integer.hashCode(maxToSupply) + combined;
    }

    @Override
    public final String toString() {
        return new StringBuilder("RewardLock(rewardLockId=").append(rewardLockId)
                .append(", rewardNumber=").append(rewardNumber).append(", maxToSupply=").append(maxToSupply).append(")").toString();
    }
}
