/*
 * Request body with two fields: a paymentIntentId and a saToken.
 */
package com.samsung.sree.donations.data.remote

import androidx.annotation.Keep
import com.samsung.sree.server.BasicRequestBody

@Keep
data class VerifyPaymentRequestBody(
    val paymentIntentId: String,
    val saToken: String,
) : BasicRequestBody()
