package androidx.glance.appwidget.percent

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.LocalRealDataPreviewMode
import androidx.glance.layout.padding
import androidx.compose.ui.unit.Dp
import kotlin.math.min

/**
 * Sets the horizontal and vertical padding of the element as a percentage. The horizontal value is
 * measured against the width and the vertical value against the height; each result is capped at
 * [maxWidth] and [maxHeight].
 */
@Composable
fun GlanceModifier.padding(
    @PercentRange horizontal: Float,
    @PercentRange vertical: Float,
    maxWidth: Dp = Dp(Float.MAX_VALUE),
    maxHeight: Dp = Dp(Float.MAX_VALUE),
): GlanceModifier =
    if (!LocalRealDataPreviewMode.current) {
        // The Dp(Float.MAX_VALUE) defaults leave the value uncapped; otherwise the smaller value
        // wins, e.g. 10% of a 300dp width is 30dp, but a maxWidth of 24.dp gives 24dp.
        padding(
            Dp(min(horizontal.percentToDpByWidth().value, maxWidth.value)),
            Dp(min(vertical.percentToDpByHeight().value, maxHeight.value)),
        )
    } else {
        // In real-data preview mode the raw percentages are stored without converting them to dp,
        // and maxWidth and maxHeight are not passed on, so no cap applies here.
        this then PercentPaddingModifier(horizontal, vertical, horizontal, vertical)
    }

/**
 * Apply padding with [value] percentage, measured according to [policy].
 */
@Composable
fun GlanceModifier.padding(
    @PercentRange value: Float,
    policy: PercentSizePolicy = PercentSizePolicy.all,
): GlanceModifier =
    if (!LocalRealDataPreviewMode.current) {
        if (policy == PercentSizePolicy.width) {
            padding(value.percentToDpByWidth())
        } else if (policy == PercentSizePolicy.height) {
            padding(value.percentToDpByHeight())
        } else {
            // Routes through the four-value overload, which checks the preview mode again and
            // applies no caps because its maximums keep their defaults.
            padding(value, value, value, value)
        }
    } else {
        // Only this overload passes the policy on; the other preview branches leave
        // PercentPaddingModifier's policy at its default.
        this then PercentPaddingModifier(value, value, value, value, policy)
    }

/**
 * Sets the amount of space surrounding contents of the element to which to occupy as a percentage,
 * in all directions. Left and right are measured against the width, top and bottom against the
 * height; each result is capped at the matching maximum.
 */
@Composable
fun GlanceModifier.padding(
    @PercentRange left: Float = 0f,
    @PercentRange top: Float = 0f,
    @PercentRange right: Float = 0f,
    @PercentRange bottom: Float = 0f,
    maxLeft: Dp = Dp(Float.MAX_VALUE),
    maxTop: Dp = Dp(Float.MAX_VALUE),
    maxRight: Dp = Dp(Float.MAX_VALUE),
    maxBottom: Dp = Dp(Float.MAX_VALUE),
): GlanceModifier =
    if (!LocalRealDataPreviewMode.current) {
        padding(
            Dp(min(left.percentToDpByWidth().value, maxLeft.value)),
            Dp(min(top.percentToDpByHeight().value, maxTop.value)),
            Dp(min(right.percentToDpByWidth().value, maxRight.value)),
            Dp(min(bottom.percentToDpByHeight().value, maxBottom.value)),
        )
    } else {
        // The max values are dropped here as well, so the caps only take effect outside preview
        // mode.
        this then PercentPaddingModifier(left, top, right, bottom)
    }
