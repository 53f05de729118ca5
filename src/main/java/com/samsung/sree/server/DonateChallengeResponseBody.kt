/*
 * Same flow as ChallengeResponseBody, except that a Stripe error code with a non-200 code throws
 * DonateStripeException.
 */
package com.samsung.sree.server

import androidx.annotation.Keep
import java.io.IOException

@Keep
class DonateChallengeResponseBody : PaymentBasicResponseBody() {
    var challenge: ChallengeResponse? = null
    var clientSecret: String? = null
    var paymentStatus: String? = null
    var errorType: String? = null
    var stripeErrorCode: String? = null

    @Throws(IOException::class)
    override fun validate() {
        if (!stripeErrorCode.isNullOrEmpty() && code != 200) {
            throw DonateStripeException(this)
        }
        super.validate()
        if (challenge == null) {
            throw IOException("Missing challenge")
        }
        // The top-level payment fields are copied before the challenge is validated, so that
        // toChallenge later includes them.
        challenge!!.clientSecret = clientSecret
        challenge!!.paymentStatus = paymentStatus
        challenge!!.validate()
    }
}
