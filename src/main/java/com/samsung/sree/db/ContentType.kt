/*
 * Lists the kinds of content asset; @Keep stops shrinking from removing its names.
 */
package com.samsung.sree.db

import androidx.annotation.Keep

@Keep
enum class ContentType {
    POST_ASSET,
    WALLPAPER_ASSET,
    STORY_ASSET,
    NOTIFICATION_ICON,
    NOTIFICATION_IMAGE,
    UNKNOWN
}
