package androidx.glance.appwidget.percent

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.margin

/**
 * The argument values represent the percentage of space occupied by the element.
 *
 * @param left the size of space around the element's left edge as a percentage of its containing
 *   and other views, if any.
 * @param top the size of space around the element's top edge as a percentage of its containing and
 *   other views, if any.
 * @param right the size of space around the element's right edge as a percentage of its containing
 *   and other views, if any.
 * @param bottom the size of space around the element's bottom edge as a percentage of its
 *   containing and other views, if any.
 */
@Composable
fun GlanceModifier.margin(
    @PercentRange left: Float = 0f,
    @PercentRange top: Float = 0f,
    @PercentRange right: Float = 0f,
    @PercentRange bottom: Float = 0f,
): GlanceModifier =
    this.margin(
        left = left.percentToDpByWidth(),
        top = top.percentToDpByHeight(),
        right = right.percentToDpByWidth(),
        bottom = bottom.percentToDpByHeight(),
    )

@Composable
fun GlanceModifier.margin(rect: PercentRect): GlanceModifier =
    this.margin(
        left = rect.left,
        top = rect.top,
        right = rect.right,
        bottom = rect.bottom,
    )

/**
 * The argument values represent the percentage of space occupied by the element.
 *
 * @param horizontal the size of space around the element's horizontal (to its left and right) edges
 *   as a percentage of its containing and other views, if any.
 * @param vertical the size of space around the element's vertical (to its top and bottom) edges as
 *   a percentage of its containing and other views, if any.
 */
@Composable
fun GlanceModifier.margin(
    @PercentRange horizontal: Float,
    @PercentRange vertical: Float,
): GlanceModifier = this.margin(
    left = horizontal,
    top = vertical,
    right = horizontal,
    bottom = vertical,
)

/**
 * Sets the amount of space that this view occupies using percent.
 */
@Composable
fun GlanceModifier.margin(
    @PercentRange value: Float,
    policy: PercentSizePolicy = PercentSizePolicy.all,
): GlanceModifier {
    // With the width policy the value is converted once against the width, so top and bottom get a
    // size taken from the width too.
    return if (policy == PercentSizePolicy.width) {
        margin(value.percentToDpByWidth())
    } else if (policy == PercentSizePolicy.height) {
        // Likewise, the height policy sizes left and right from the height.
        margin(value.percentToDpByHeight())
    } else {
        // Any other policy goes through the four-value overload, so left and right use the width
        // and top and bottom use the height; on a wide widget 10% gives larger side margins than
        // top and bottom ones.
        margin(value, value, value, value)
    }

}
