/*
 * Image view for a user's round avatar: setImageUri hands the URI, the current placeholder and the
 * view itself to CountryResolver.loadImage with a circle crop, and setPlaceholderRes changes which
 * drawable that later load uses.
 */
package com.samsung.sree.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.samsung.sree.R
import app.feed.SkinStyle
import app.core4.CountryResolver

class AvatarView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatImageView(context, attrs) {

    /**
     * Starts as the WHITE skin's drawable from placeholderByTheme.
     */
    @DrawableRes
    private var placeholderRes: Int = placeholderByTheme[SkinStyle.WHITE]!!

    /** The placeholder drawable, shown when no avatar loads. */
    val defaultAvatar: Int get() = placeholderRes

    fun setImageUri(uri: String?) {
        // No uri fails the load, so the placeholder shows. The circle crop is the only transformation.
        CountryResolver.loadImage(
            Glide.with(context),
            uri.orEmpty(),
            placeholderRes,
            null,
            addCircleCrop = true,
            imageView = this@AvatarView,
            onImageLoad = {},
            onImageLoaderError = {},
        )
    }

    /**
     * Only redraws; the new placeholder is used by the next setImageUri call, not by an image
     * already loaded.
     */
    fun setPlaceholderRes(@DrawableRes placeholder: Int) {
        this.placeholderRes = placeholder
        invalidate()
    }

    companion object {
        private val placeholderByTheme = mapOf(
            SkinStyle.WHITE to R.drawable.ic_avatar_white,
            SkinStyle.BLACK to R.drawable.ic_avatar_black2,
        )
    }
}
