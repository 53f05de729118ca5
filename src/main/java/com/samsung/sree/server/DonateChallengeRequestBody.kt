/*
 * Request body for donating to an existing challenge, given the challenge id, currency, amount and
 * payment method.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class DonateChallengeRequestBody(
    val challengeId: String, val currency: String,
    val amount: Long,
    val paymentMethod: String,
    val paymentMethodId: String
) : TokenRequestBody()
