/*
 * Links a product to one department, with a Long order value for that listing.
 */
package com.samsung.sree.store.remote

import androidx.annotation.Keep

@Keep
data class RemoteProductListing(
    val departmentId: String,
    val order: Long,
)
