/*
 * Immutable record describing one watch face, its lock state and availability.
 */
package com.samsung.sree.db

data class WatchFace(val id: String,
    val name: String,
    val iconUrl: String,
    val isLocked: Boolean,
    val unlockAction: String?,
                     val isSoldOut: Boolean = false)
