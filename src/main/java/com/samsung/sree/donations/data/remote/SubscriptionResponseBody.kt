/*
 * Response body that carries the returned Subscription records as a list.
 */
package com.samsung.sree.donations.data.remote

import androidx.annotation.Keep
import com.samsung.sree.server.BasicResponseBody

@Keep
data class SubscriptionResponseBody(
    val subscriptions: List<Subscription>,
) : BasicResponseBody()
