/*
 * Holds a reward's number, lock id, string id and no-ads flag as a value. The hash mixes rewardId,
 * lock id, number and flag in that order with factor 31, and equality stays data-class based.
 */
package app.model

data class Reward(
    val rewardNumber: Int,
    val rewardLockId: Long,
    val rewardId: String,
    val hasAllowNoAds: Boolean
) {
    override fun hashCode(): Int {
        var result = rewardId.hashCode()
        result = result * 31 + rewardLockId.hashCode()
        result = result * 31 + rewardNumber.hashCode()
        result = result * 31 + hasAllowNoAds.hashCode()
        return result
    }

    override fun toString(): String =
        "Reward(rewardId=$rewardId, rewardLockId=$rewardLockId, rewardNumber=$rewardNumber, hasAllowNoAds=$hasAllowNoAds)"
}
