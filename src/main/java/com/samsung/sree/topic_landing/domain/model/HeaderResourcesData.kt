/*
 * Holds a page header's bitmaps keyed by device type, plus its message and maker text and link,
 * all defaulting to empty.
 */
package com.samsung.sree.topic_landing.domain.model

import android.graphics.Bitmap
import androidx.annotation.Keep
import com.samsung.sree.db.DeviceType

@Keep
data class HeaderResourcesData(
    val typeImageMap: Map<DeviceType, Bitmap> = mapOf(),
    val message: String = "",
    val headerMaker: String = "",
    val headerMakerUrl: String = ""
)
