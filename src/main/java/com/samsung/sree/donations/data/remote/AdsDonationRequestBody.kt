/*
 * Request payload for an ads-based donation, adding goal, amount and doubleDonation to
 * BasicRequestBody's fields.
 */
package com.samsung.sree.donations.data.remote

import androidx.annotation.Keep
import com.samsung.sree.server.BasicRequestBody

@Keep
data class AdsDonationRequestBody(
    val goal: Int,
    val amount: Long,
    var doubleDonation: Boolean,
) : BasicRequestBody()
