/*
 * Server reply to subscription creation, carrying the subscription id and its client secret.
 */
package com.samsung.sree.donations.data.remote

import androidx.annotation.Keep
import com.samsung.sree.server.BasicResponseBody

@Keep
data class CreateSubscriptionResponseBody (
    val subscriptionId: String,
    val clientSecret: String,
) : BasicResponseBody()
