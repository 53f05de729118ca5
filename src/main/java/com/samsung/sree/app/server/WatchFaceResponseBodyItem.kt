package com.samsung.sree.app.server

import androidx.annotation.Keep

/** One watch face that the account owns, as the server's watch-face list gives it (its assets and sound). */
@Keep
data class WatchFaceResponseBodyItem(
    val id: String,
    val name: String,
    val assetType: String,
    val iconUrl: String,
    val assetUrl: WatchFaceResponseAssetUrl,
    val previewUrl: String?,
    val musicUrl: String?
)
