/*
 * Maps a stored subscription row to the remote Subscription type and back. toSubscription rebuilds
 * RewardType and CardDetails from the flat fields and parses the time strings into LocalDateTime,
 * which the extension below writes with toString, so times round-trip.
 */
package donation.model

import com.samsung.sree.donations.data.remote.CardDetails
import com.samsung.sree.donations.data.remote.RewardType
import com.samsung.sree.donations.data.remote.Subscription
import java.time.LocalDateTime

data class SubscriptionEntity(
    val id: String,
    val active: Boolean,
    val amount: Long,
    val goal: Int,
    val currency: String,
    val rewardAllowNoAds: Boolean,
    val rewardGrantsWallpaper: Boolean,
    val currentPeriodEnd: String,
    val createTime: String,
    val canceledAt: String?,
    val cardBrand: String,
    val cardExpirationMonth: Int,
    val cardExpirationYear: Int,
    val cardLastFourDigits: Int,
    val cardPaymentProvider: String
) {
    fun toSubscription(): Subscription {
        // A null canceledAt stays null; non-null text must be an ISO local date-time, or parse
        // throws DateTimeParseException.
        val canceledAtTime = canceledAt?.let { LocalDateTime.parse(it) }
        val reward = RewardType(rewardAllowNoAds, rewardGrantsWallpaper)
        // Unlike canceledAt, both times are required, so an empty or malformed string makes the
        // whole conversion throw.
        val currentPeriodEndTime = LocalDateTime.parse(currentPeriodEnd)
        val createTimeTime = LocalDateTime.parse(createTime)
        // The payment provider stays outside CardDetails and is passed to Subscription on its own.
        val cardDetails = CardDetails(cardBrand, cardExpirationMonth, cardExpirationYear, cardLastFourDigits)
        return Subscription(
            id,
            active,
            amount,
            goal,
            currency,
            reward,
            currentPeriodEndTime,
            createTimeTime,
            canceledAtTime,
            cardDetails,
            cardPaymentProvider
        )
    }
}

/** The row that [SubscriptionEntity.toSubscription] reads back: the reward and card fields flattened, times as ISO text. */
fun Subscription.toSubscriptionEntity() = SubscriptionEntity(
    id, active, amount, goal, currency, reward.allowNoAds, reward.grantsWallpaper, currentPeriodEnd.toString(),
    createTime.toString(), canceledAt?.toString(), cardDetails.brand, cardDetails.expirationMonth,
    cardDetails.expirationYear, cardDetails.lastFourDigits, paymentProvider
)
