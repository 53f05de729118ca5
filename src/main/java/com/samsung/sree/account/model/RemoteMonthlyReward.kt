/*
 * Server-sent monthly reward entry; all five fields are nullable, so callers must handle absent
 * values.
 */
package com.samsung.sree.account.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class RemoteMonthlyReward(
    val title: String?, val message: String?, val rewardId: String?,
    val assetUrl: String?, val rewardType: String?,
)
