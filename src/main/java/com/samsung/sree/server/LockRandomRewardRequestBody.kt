/*
 * Request payload holding an amount and currency; @Keep protects its field names from shrinking.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class LockRandomRewardRequestBody(
    val amount: Long,
    val currency: String
) : TokenRequestBody()
