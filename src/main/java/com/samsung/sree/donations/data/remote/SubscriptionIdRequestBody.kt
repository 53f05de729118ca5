/*
 * Request body pairing a saToken with the id of one subscription.
 */
package com.samsung.sree.donations.data.remote

import androidx.annotation.Keep
import com.samsung.sree.server.BasicRequestBody

@Keep
data class SubscriptionIdRequestBody(
    val saToken: String,
    val subscriptionId: String,
) : BasicRequestBody()
