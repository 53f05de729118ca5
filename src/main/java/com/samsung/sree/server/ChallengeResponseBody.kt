/*
 * Validates a payment reply that wraps a challenge. A Stripe error code paired with a non-200 code
 * throws ChallengeStripeException before any other check runs.
 */
package com.samsung.sree.server

import androidx.annotation.Keep
import java.io.IOException

@Keep
class ChallengeResponseBody : PaymentBasicResponseBody() {
    var challenge: ChallengeResponse? = null
    var clientSecret: String? = null
    var paymentStatus: String? = null
    var errorType: String? = null
    var stripeErrorCode: String? = null

    @Throws(IOException::class)
    override fun validate() {
        if (!stripeErrorCode.isNullOrEmpty() && code != 200) {
            throw ChallengeStripeException(this)
        }
        super.validate()
        if (challenge == null) {
            throw IOException("Missing challenge")
        }
        // The top-level payment fields are copied onto the nested challenge before its own
        // validate, so that toChallenge carries them.
        challenge!!.clientSecret = clientSecret
        challenge!!.paymentStatus = paymentStatus
        challenge!!.validate()
    }
}
