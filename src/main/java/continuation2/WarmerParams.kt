/*
 * Unlike WarmerArgs, the key here may be null and product usage is a set, so duplicate entries
 * collapse; toString labels it Args.
 */
package continuation2

import hn.SubscribeCardData

/**
 * The input parameters for warming
 */
internal data class WarmerParams (
    val passiveCaptchaParams: SubscribeCardData,
    val publishableKey: String?,
    val productUsage: Set<String>,
) {
    override fun toString(): String =
        "Args(passiveCaptchaParams=$passiveCaptchaParams, publishableKey=$publishableKey, productUsage=$productUsage)"
}
