/*
 * Carries three non-null URL strings named default, clockTop and clockBottom.
 */
package com.samsung.sree.app.server

import androidx.annotation.Keep

@Keep
data class WatchFaceResponseAssetUrl(
    val default: String,
    val clockTop: String,
    val clockBottom: String
)
