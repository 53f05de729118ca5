/*
 * Request body with a PayPal order id, a mode, and a reward lock id that may be null.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
class EnsurePayPalRequestBody(
    val orderId: String,
    val mode: String,
    val rewardLockId: Long?
) : BasicRequestBody()
