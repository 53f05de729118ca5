/*
 * One watch face pack from the server, with its faces and an optional store link.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class WatchFacePackResponse(
    val id: String,
    val title: String,
    val storeUrl: String?,
    val watchfaces: List<RemoteWatchFace>
)
