/*
 * Describes one way to unlock a product, linked by productId, with optional currency and price
 * points.
 */
package com.samsung.sree.store.domain.model.remote

import androidx.annotation.Keep

@Keep
data class RemoteUnlockActions(
    val productId: String,
    val type: String,
    val unlockAction: String,
    val unlockActionUrl: String,
    val currency: String?,
    val pricePoints: List<Int>?,
)
