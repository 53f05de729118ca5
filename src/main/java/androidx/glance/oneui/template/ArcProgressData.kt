/*
 * Adds a text label to circular progress data. Value, icon, colors, animation and keepColor are
 * forwarded unchanged to CircularProgressData.
 */
package androidx.glance.oneui.template

import androidx.annotation.FloatRange
import androidx.glance.appwidget.animation.RemoteAnimation
import androidx.glance.unit.ColorProvider

/**
 * The value is expected in 0.0 to 1.0, per its FloatRange annotation, and is passed through as
 * given.
 */
open class ArcProgressData(
    @FloatRange(from = 0.0, to = 1.0) value: Float,
    icon: ImageData,
    val text: TextData,
    progressColor: ColorProvider? = null,
    backgroundColor: ColorProvider? = null,
    animation: RemoteAnimation.ProgressAnimation? = null,
    keepColor: Boolean = false
) : CircularProgressData(
    value = value,
    icon = icon,
    progressColor = progressColor,
    backgroundColor = backgroundColor,
    animation = animation,
    keepColor = keepColor
)
