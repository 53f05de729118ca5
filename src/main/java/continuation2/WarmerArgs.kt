/*
 * Parcelable holder for the captcha params, publishable key and product-usage list that warming
 * needs; toString labels them PassiveChallengeWarmerArgs.
 */
package continuation2

import android.os.Parcelable
import hn.SubscribeCardData
import kotlinx.parcelize.Parcelize

/**
 * Arguments required for the Passive Challenge Warmer.
 */
@Parcelize
data class WarmerArgs(
    val passiveCaptchaParams: SubscribeCardData,
    val publishableKey: String,
    val productUsage: List<String>,
) : Parcelable {
    override fun toString(): String =
        "PassiveChallengeWarmerArgs(passiveCaptchaParams=$passiveCaptchaParams, publishableKey=$publishableKey, productUsage=$productUsage)"
}
