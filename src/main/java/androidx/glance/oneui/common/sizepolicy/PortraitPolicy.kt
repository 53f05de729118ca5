/*
 * Does the portrait form of the size mapping: dp width and height are sorted into an AppWidgetSize
 * bucket, and each bucket can be turned back into its dp rectangle. Portrait adds a fourth height
 * level, which splits the widest column into extraLarge and extraLargeLong. Both directions read
 * the same level properties, so changing an object's numbers moves the classification and the
 * reported ranges together.
 */
package androidx.glance.oneui.common.sizepolicy

import android.util.Log
import android.util.SizeF
import androidx.glance.oneui.common.AppWidgetSize

sealed class PortraitPolicy : SizePolicy {
  object SwUnder360dp : PortraitPolicy() {
    override val widthLevel0: Float = Float.MIN_VALUE
    override val widthLevel1: Float = 105f
    override val widthLevel2: Float = 250f
    override val widthLevel3: Float = Float.MAX_VALUE

    override val heightLevel0: Float = Float.MIN_VALUE
    override val heightLevel1: Float = 116f
    override val heightLevel2: Float = 258f
    override val heightLevel3: Float = 419f
    override val heightLevel4: Float = Float.MAX_VALUE
  }

  object SwOver360Dp : PortraitPolicy() {
    override val widthLevel0: Float = Float.MIN_VALUE
    override val widthLevel1: Float = 118f
    override val widthLevel2: Float = 268f
    override val widthLevel3: Float = Float.MAX_VALUE

    override val heightLevel0: Float = Float.MIN_VALUE
    override val heightLevel1: Float = 131f
    override val heightLevel2: Float = 292f
    override val heightLevel3: Float = 475f
    override val heightLevel4: Float = Float.MAX_VALUE
  }

  internal fun convertDpToSize(width: Float, height: Float): AppWidgetSize {
    // Writes the width and both width thresholds to the info log on every call.
    Log.i("AppWidgetUtils", "width : $width / $widthLevel2 $widthLevel1")
    return when {
      // Portrait Large
      width >= widthLevel2 -> {
        // Heights are tested from the tallest level down, and the first match wins. For
        // SwOver360Dp, 300 x 500 passes 300 >= 268 and 500 >= 475, which gives extraLargeLong,
        // while 300 x 400 stops at extraLarge.
        when {
          // Extra Large Long
          height >= heightLevel3 -> AppWidgetSize.extraLargeLong
          // Extra Large
          height >= heightLevel2 -> AppWidgetSize.extraLarge
          // Large
          height >= heightLevel1 -> AppWidgetSize.large
          // Wide Small
          else -> AppWidgetSize.wideSmall
        }
      }

      // Portrait Middle
      width >= widthLevel1 -> {
        // This column never checks heightLevel2 or above, so a tall widget of middle width stays
        // medium.
        when {
          // Medium
          height >= heightLevel1 -> AppWidgetSize.medium
          // Small
          else -> AppWidgetSize.small
        }
      }

      // Portrait Small
      else -> {
        AppWidgetSize.tiny
      }
    }
  }

  /**
   * This is built lazily because the levels belong to the subclass object and are unset while the
   * base class is being constructed. Each upper bound sits one dp under the next level, so in
   * SwUnder360dp extraLarge spans heights 258 to 418 and extraLargeLong starts at 419.
   */
  private val sizeDpRangeMap: Map<AppWidgetSize, Pair<SizeF, SizeF>> by lazy {
    mapOf(
      AppWidgetSize.tiny to (
        SizeF(
          widthLevel0,
          heightLevel0,
        ) to
          SizeF(
            widthLevel1 - 1,
            heightLevel1 - 1,
          )
        ),
      AppWidgetSize.small to (
        SizeF(
          widthLevel1,
          heightLevel0,
        ) to
          SizeF(
            widthLevel2 - 1,
            heightLevel1 - 1,
          )
        ),
      AppWidgetSize.medium to (
        SizeF(
          widthLevel1,
          heightLevel1,
        ) to
          SizeF(
            widthLevel2 - 1,
            heightLevel2 - 1,
          )
        ),
      AppWidgetSize.wideSmall to (
        SizeF(
          widthLevel2,
          heightLevel0,
        ) to
          SizeF(
            widthLevel3,
            heightLevel1 - 1,
          )
        ),
      AppWidgetSize.large to (
        SizeF(
          widthLevel2,
          heightLevel1,
        ) to
          SizeF(
            widthLevel3,
            heightLevel2 - 1,
          )
        ),
      AppWidgetSize.extraLarge to (
        SizeF(
          widthLevel2,
          heightLevel2,
        ) to
          SizeF(
            widthLevel3,
            heightLevel3 - 1,
          )
        ),
      AppWidgetSize.extraLargeLong to (
        SizeF(
          widthLevel2,
          heightLevel3,
        ) to
          SizeF(
            widthLevel3,
            heightLevel4,
          )
        ),
    )
  }

  internal fun convertSizeToDp(size: AppWidgetSize): Pair<SizeF, SizeF> {
    // Every bucket that convertDpToSize can return has an entry here, and any other size falls
    // back to a zero pair.
    return sizeDpRangeMap[size] ?: (SizeF(0f, 0f) to SizeF(0f, 0f))
  }
}
