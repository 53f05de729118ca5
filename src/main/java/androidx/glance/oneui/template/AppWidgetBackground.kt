/*
 * Models a widget background as a closed set of variants that each carry a Shape, so callers can
 * match on the subclass without an else branch. Color, Gradient and Image are plain classes.
 * Transparent is a singleton whose shape is always None. Blur support and a readable description
 * are derived per variant.
 */
package androidx.glance.oneui.template

import androidx.annotation.DrawableRes
import androidx.glance.AndroidResourceImageProvider
import androidx.glance.BitmapImageProvider
import androidx.glance.IconImageProvider
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale

/**
 * The private constructor on a sealed class keeps every variant inside this class, which is what
 * makes the when blocks below exhaustive.
 */
sealed class AppWidgetBackground private constructor(internal val shape: Shape) {


    class Color(shape: Shape = Shape.None) : AppWidgetBackground(shape)


    class Gradient(
        @DrawableRes val resId: Int,
        shape: Shape = Shape.None
    ) : AppWidgetBackground(shape)

    class Image(
        val imageProvider: ImageProvider,
        val contentScale: ContentScale = ContentScale.FillBounds,
        shape: Shape = Shape.None
    ) : AppWidgetBackground(shape)

    object Transparent : AppWidgetBackground(Shape.None) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Transparent) return false

            return true
        }

        /**
         * A constant hash agrees with equals, which treats every Transparent reference as equal.
         */
        override fun hashCode(): Int = 1674227244

        override fun toString(): String = "Transparent"
    }

    /**
     * Reports blur as available only for Color and Gradient.
     */
    val isBlurAvailable: Boolean
        get() = when (this) {
            is Color -> true
            is Gradient -> true
            is Image -> false
            is Transparent -> false
        }

    override fun toString(): String {
        return when (this) {
            is Color -> "color, shape=$shape"
            is Gradient -> "gradient, shape=$shape"
            is Image -> when (imageProvider) {
                is AndroidResourceImageProvider -> "image(android-res), shape=$shape"
                is BitmapImageProvider -> "image(bitmap), shape=$shape"
                is IconImageProvider -> "image(icon), shape=$shape"
                else -> "image, shape=$shape"
            }

            Transparent -> "transparent, shape=$shape"
        }
    }
}
