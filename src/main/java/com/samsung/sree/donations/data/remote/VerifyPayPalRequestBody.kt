/*
 * Request body carrying a PayPal orderId together with a directDonationId and saToken.
 */
package com.samsung.sree.donations.data.remote

import androidx.annotation.Keep
import com.samsung.sree.server.BasicRequestBody

@Keep
data class VerifyPayPalRequestBody(
    val orderId: String,
    val directDonationId: Int,
    val saToken: String,
) : BasicRequestBody()
