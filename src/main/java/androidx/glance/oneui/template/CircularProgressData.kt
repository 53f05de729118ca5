/*
 * Adds an icon to progress data and forwards value, colors, animation and keepColor to
 * ProgressData. ArcProgressData extends it further with text.
 */
package androidx.glance.oneui.template

import androidx.annotation.FloatRange
import androidx.glance.appwidget.animation.RemoteAnimation
import androidx.glance.unit.ColorProvider

/**
 * Declared open so that ArcProgressData can subclass it.
 */
open class CircularProgressData(
    @FloatRange(from = 0.0, to = 1.0) value: Float,
    val icon: ImageData,
    progressColor: ColorProvider? = null,
    backgroundColor: ColorProvider? = null,
    animation: RemoteAnimation.ProgressAnimation? = null,
    keepColor: Boolean = false
) : ProgressData(
    value = value,
    progressColor = progressColor,
    backgroundColor = backgroundColor,
    animation = animation,
    keepColor = keepColor
)
