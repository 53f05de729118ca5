/*
 * Donation reply; because it is a plain class rather than a data class, instances compare by
 * reference.
 */
package com.samsung.sree.donations.data.remote

import androidx.annotation.Keep
import com.samsung.sree.server.BasicResponseBody

@Keep
class DonationResponseBody (
    val customerId: String,
    val paymentIntentClientSecret: String,
    val directDonationId: Int
) : BasicResponseBody()
