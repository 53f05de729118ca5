package app.payment5

// EVENT: Carries the reward lock ID and whether no reward is available.
data class RewardState(
    val lockId: Long?,
    val noRewardAvailable: Boolean
) : DonationEvent
