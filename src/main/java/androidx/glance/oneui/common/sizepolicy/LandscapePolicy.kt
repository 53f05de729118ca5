/*
 * Maps a landscape widget's dp width and height to an AppWidgetSize bucket, and maps each bucket
 * back to the dp rectangle it covers. The two objects supply the thresholds for each screen-width
 * class. Both directions read the same level properties, so the two stay consistent only while
 * each object's levels keep rising.
 */
package androidx.glance.oneui.common.sizepolicy

import android.util.SizeF
import androidx.glance.oneui.common.AppWidgetSize

sealed class LandscapePolicy : SizePolicy {
  object SwUnder360Dp : LandscapePolicy() {
    override val widthLevel0: Float = Float.MIN_VALUE
    override val widthLevel1: Float = 96f
    override val widthLevel2: Float = 230f
    override val widthLevel3: Float = Float.MAX_VALUE

    override val heightLevel0: Float = Float.MIN_VALUE
    override val heightLevel1: Float = 99f
    override val heightLevel2: Float = 214f
    override val heightLevel3: Float = Float.MAX_VALUE
    override val heightLevel4: Float = heightLevel3
  }

  object SwOver360Dp : LandscapePolicy() {
    override val widthLevel0: Float = Float.MIN_VALUE
    override val widthLevel1: Float = 109f
    override val widthLevel2: Float = 276f
    override val widthLevel3: Float = Float.MAX_VALUE

    override val heightLevel0: Float = Float.MIN_VALUE
    override val heightLevel1: Float = 111f
    override val heightLevel2: Float = 241f
    override val heightLevel3: Float = Float.MAX_VALUE
    override val heightLevel4: Float = heightLevel3
  }

  internal fun convertDpToSize(width: Float, height: Float): AppWidgetSize {
    // Width picks the column first and height then picks the row. Each test is inclusive, so a
    // value equal to a level lands in the larger bucket. For SwUnder360Dp, 240 x 150 passes 240 >=
    // 230 and fails 150 >= 214, and then 150 >= 99 gives large.
    return when {
      // Landscape Large
      width >= widthLevel2 -> {
        when {
          // Extra Large
          height >= heightLevel2 -> AppWidgetSize.extraLarge
          // Large
          height >= heightLevel1 -> AppWidgetSize.large
          // Wide Small
          else -> AppWidgetSize.wideSmall
        }
      }

      // Landscape Middle
      width >= widthLevel1 -> {
        when {
          // Medium
          height >= heightLevel1 -> AppWidgetSize.medium
          // Small
          else -> AppWidgetSize.small
        }
      }

      // Landscape Small
      else -> AppWidgetSize.tiny
    }
  }

  /**
   * This is lazy so that the overridden levels are read only after the subclass object has set
   * them. An eager initializer would run during the base constructor and read zeros. Each entry
   * pairs an inclusive lower corner with an upper corner one dp below the next level, so tiny in
   * SwUnder360Dp ends at 95 x 98.
   */
  private val sizeDpRangeMap: Map<AppWidgetSize, Pair<SizeF, SizeF>> by lazy {
    mapOf(
      AppWidgetSize.tiny to (
        SizeF(
          widthLevel0,
          heightLevel0,
        ) to SizeF(
          widthLevel1 - 1,
          heightLevel1 - 1,
        )
        ),
      AppWidgetSize.small to (
        SizeF(
          widthLevel1,
          heightLevel0,
        ) to SizeF(
          widthLevel2 - 1,
          heightLevel1 - 1,
        )
        ),
      AppWidgetSize.medium to (
        SizeF(
          widthLevel1,
          heightLevel1,
        ) to SizeF(
          widthLevel2 - 1,
          heightLevel2 - 1,
        )
        ),
      AppWidgetSize.wideSmall to (
        SizeF(
          widthLevel2,
          heightLevel0,
        ) to SizeF(
          widthLevel3,
          heightLevel1 - 1,
        )
        ),
      AppWidgetSize.large to (
        SizeF(
          widthLevel2,
          heightLevel1,
        ) to SizeF(
          widthLevel3,
          heightLevel2 - 1,
        )
        ),
      AppWidgetSize.extraLarge to (
        SizeF(
          widthLevel2,
          heightLevel2,
        ) to SizeF(
          widthLevel3,
          heightLevel3,
        )
        ),
    )
  }

  internal fun convertSizeToDp(size: AppWidgetSize): Pair<SizeF, SizeF> {
    // A size with no entry here, such as extraLargeLong, yields a zero-by-zero pair instead of
    // null.
    return sizeDpRangeMap[size] ?: (SizeF(0f, 0f) to SizeF(0f, 0f))
  }
}
