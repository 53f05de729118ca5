/*
 * Request body that names a reward by its id and its type.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class ClaimRewardRequestBody(
    val rewardId: String,
    val rewardType: String
) : TokenRequestBody()
