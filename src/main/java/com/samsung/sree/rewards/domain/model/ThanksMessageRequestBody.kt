/*
 * Request body extending BasicRequestBody with a required, non-null reward id and reward type.
 */
package com.samsung.sree.rewards.domain.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.samsung.sree.server.BasicRequestBody

@Keep
@StabilityInferred(parameters = 1)
data class ThanksMessageRequestBody(
    val rewardId: String,
    val rewardType: String,
) : BasicRequestBody()
