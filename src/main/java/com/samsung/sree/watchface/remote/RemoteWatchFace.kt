/*
 * Immutable record of a watch face's id, name and icon URL.
 */
package com.samsung.sree.watchface.remote

import androidx.annotation.Keep

@Keep
data class RemoteWatchFace(
    val id: String,
    val name: String,
    val iconUrl: String,
)
