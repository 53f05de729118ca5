/*
 * Stand-in for androidx.wear.watchface's complication data types (watchface-complications-data needs
 * protolayout-expression, which Central doesn't serve): the types, the data a complication shows, and what a tap on it
 * opens. Only the members that the app's data source calls.
 */
package androidx.wear.watchface.complications.data

import android.app.PendingIntent
import android.graphics.drawable.Icon

enum class ComplicationType { NO_DATA, SHORT_TEXT, LONG_TEXT, RANGED_VALUE, MONOCHROMATIC_IMAGE, SMALL_IMAGE, PHOTO_IMAGE }

abstract class ComplicationData(val type: ComplicationType, val tapAction: PendingIntent?)

class ContentDescription(val text: CharSequence) {
    companion object {
        @JvmField
        val EMPTY = ContentDescription("")
    }
}

class MonochromaticImage(val image: Icon) {
    class Builder(private val image: Icon) {
        fun build() = MonochromaticImage(image)
    }
}

class MonochromaticImageComplicationData(
    val monochromaticImage: MonochromaticImage,
    val contentDescription: ContentDescription,
    tapAction: PendingIntent?,
) : ComplicationData(ComplicationType.MONOCHROMATIC_IMAGE, tapAction) {
    class Builder(private val image: MonochromaticImage, private val contentDescription: ContentDescription) {
        private var tapAction: PendingIntent? = null

        fun setTapAction(tapAction: PendingIntent?) = apply { this.tapAction = tapAction }

        fun build() = MonochromaticImageComplicationData(image, contentDescription, tapAction)
    }
}
