/*
 * Request body identifying a reward by its id and type strings.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class ThanksMessageRequestBody(
    val rewardId: String,
    val rewardType: String
) : BasicRequestBody()
