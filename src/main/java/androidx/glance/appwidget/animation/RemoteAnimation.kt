package androidx.glance.appwidget.animation

import android.net.Uri
import android.os.Build

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FloatRange
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Remote animation that can be performed on a widget.
 */
sealed class RemoteAnimation {
    /**
     * The [DrawableAnimation] supports a resource with either a [Uri] or a [DrawableRes] id.
     *
     * @param start Whether it should start now, or ready to be triggered.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    class DrawableAnimation(
        val start: Boolean
    ) : RemoteAnimation() {

        /**
         * Set only by the secondary constructors. An instance built with the primary constructor
         * alone throws when resValue is read.
         */
        private lateinit var _resValue: Any

        /**
         * DrawableAnimation(start) resolves to the primary constructor, because Kotlin prefers the
         * overload that needs no default arguments. Pass drawableResId explicitly to reach this
         * one.
         */
        constructor(
            start: Boolean,
            @DrawableRes drawableResId: Int = 0
        ) : this(start) {
            _resValue = drawableResId
        }

        constructor(
            start: Boolean,
            uri: Uri
        ) : this(start) {
            _resValue = uri
        }

        /**
         * Gets [Drawable] resource value, which can be a [Uri] or a [DrawableRes] id.
         */
        val resValue: Any
            get() = _resValue
    }

    /**
     * The [PropertyAnimation] resource points to an android xml, which is an object animator.
     * @param animResId Android xml to be inflated to make an object animator.
     */
    class PropertyAnimation(
        @AnimatorRes val animResId: Int
    ) : RemoteAnimation()

    /**
     * The [ViewAnimation] resource points to an android xml, which is an view animation.
     * @param animResId Android xml to be inflated to make an view animation.
     */
    class ViewAnimation(
        @AnimRes val animResId: Int
    ) : RemoteAnimation()

    /**
     * The [ProgressAnimation]
     * @param from start progress, from 0 to 1.
     * @param to end progress, from 0 to 1.
     * @param duration duration of animation in ms.
     */
    class ProgressAnimation(
        @FloatRange(from = 0.0, to = 1.0) val from: Float,
        @FloatRange(from = 0.0, to = 1.0) val to: Float,
        val duration: Int
    ) : RemoteAnimation()

    /**
     * [ColorAnimation]
     * @param from start color of animation.
     * @param to end color of animation.
     */
    class ColorAnimation(
        val from: Color,
        val to: Color
    ) : RemoteAnimation()

    /**
     * [WidthAnimation]
     * @param from start width.
     * @param to end width.
     * @param duration int
     */
    class WidthAnimation(
        val from: Dp,
        val to: Dp,
        val duration: Int
    ) : RemoteAnimation()

    /**
     * Neither subclass passes animType, so both keep "decimal_text". valueType holds a number
     * pattern: "#,###" for DecimalTextAnimation. For FloatTextAnimation it is "0." plus floatPoint
     * zeros, with floatPoint clamped to 1..3, so 2 gives "0.00", 0 gives "0.0" and 5 gives
     * "0.000".
     */
    abstract class RemoteTextAnimation<T>(
        val animType: String = "decimal_text",
        val valueType: String,
        open val from: T,
        open val to: T,
        open val duration: Int
    ) : RemoteAnimation()

    /**
     * [DecimalTextAnimation]
     * @param from Int
     * @param to Int
     * @param duration int
     */
    class DecimalTextAnimation(
        override val from: Int,
        override val to: Int,
        override val duration: Int
    ) : RemoteTextAnimation<Int>(
        valueType = "#,###",
        from = from,
        to = to,
        duration = duration
    )

    /**
     * [FloatTextAnimation]
     * @param from Float
     * @param to Float
     * @param duration int
     * @param floatPoint number of decimal places, clamped to 1..3.
     */
    class FloatTextAnimation(
        override val from: Float,
        override val to: Float,
        override val duration: Int,
        floatPoint: Int = 1
    ) : RemoteTextAnimation<Float>(
        valueType = "0." + "0".repeat(times = floatPoint.coerceIn(minimumValue = 1, maximumValue = 3)),
        from = from,
        to = to,
        duration = duration
    )
}
