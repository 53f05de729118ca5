/*
 * Request body asking for wallpaper packs of the listed asset types, sent with the token.
 */
package com.samsung.sree.server

import androidx.annotation.Keep

@Keep
data class WallpapersPackRequestBody(
    val saToken: String,
    val assetTypes: List<String>
) : BasicRequestBody()
