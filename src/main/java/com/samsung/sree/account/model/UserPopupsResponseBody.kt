/*
 * Popup response built on BasicResponseBody; monthlyRewards defaults to null when the server omits
 * the list.
 */
package com.samsung.sree.account.model

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.samsung.sree.server.BasicResponseBody

@Keep
@StabilityInferred(parameters = 0)
data class UserPopupsResponseBody(
    var monthlyRewards: List<RemoteMonthlyReward>? = null
) : BasicResponseBody()
