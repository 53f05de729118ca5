/*
 * One-off donation request, where amount is a Long in the given currency and rewardLockId may be
 * null.
 */
package com.samsung.sree.donations.data.remote

import androidx.annotation.Keep
import com.samsung.sree.server.BasicRequestBody

@Keep
data class DonationRequestBody(
    val amount: Long,
    val currency: String,
    val goal: Int,
    val rewardLockId: Long?,
    val saToken: String,
) : BasicRequestBody()
