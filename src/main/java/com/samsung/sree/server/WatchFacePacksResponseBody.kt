/*
 * Response body listing watch face packs, plus the base response fields it inherits.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class WatchFacePacksResponseBody(
    val watchfacesPacks: List<WatchFacePackResponse>
) : BasicResponseBody()
