/*
 * Holds the fixed tables that size combine-template parts for each widget size and text type. Text
 * size ranges are min to max pairs, button sizes are pairs of fractions, and text view heights are
 * fractions of the widget height.
 */
package androidx.glance.oneui.template.size

import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.TextType

object CombineTemplatePercent {
    /**
     * (text)
     */
    fun getTextSizeRange(widgetSize: AppWidgetSize, textType: TextType): Pair<Float, Float> {
        // Tiny widgets only distinguish display from other text; for example small with body falls
        // to the last branch and gives 10 to 14.
        return when (widgetSize) {
            AppWidgetSize.tiny -> if (textType == TextType.display) {
                12f to 20f
            } else {
                8f to 12f
            }

            else -> {
                if (textType == TextType.title) {
                    14f to 20f
                } else if (textType == TextType.display) {
                    15f to 32f
                } else {
                    10f to 14f
                }
            }
        }
    }

    /**
     * (button)
     */
    fun getButtonSize(widgetSize: AppWidgetSize): Pair<Float, Float> {
        // Medium is the only size whose first fraction is larger than its second; for example
        // wideSmall gives 0.175 and 0.75.
        return when (widgetSize) {
            AppWidgetSize.tiny -> 0.75f to 0.75f
            AppWidgetSize.small -> 0.385f to 0.75f
            AppWidgetSize.wideSmall -> 0.175f to 0.75f
            AppWidgetSize.medium -> 0.55f to 0.33f
            else -> 0.285f to 0.385f
        }
    }

    /**
     * (textview)
     *
     *  @param textType textTypes
     *  @param maxLine textView max lines
     *  @return 반환되는 Float 만큼 위젯의 높이가 차지함 (0~1).
     */
    fun getTextViewHeightPercent(widgetSize: AppWidgetSize, textType: TextType, maxLine: Int): Float {
        // For titles, maxLine of exactly 1 gives the one-line value and any other count gives the
        // larger one, such as 0.34 against 0.6 on small; tiny takes the non-small branch.
        return if (textType == TextType.title) {
            if (widgetSize == AppWidgetSize.small || widgetSize == AppWidgetSize.wideSmall) {
                if (maxLine == 1) {
                    0.34f
                } else {
                    0.6f
                }
            } else {
                if (maxLine == 1) {
                    0.135f
                } else {
                    0.27f
                }
            }
        }  else if (textType == TextType.display) {
            if (widgetSize == AppWidgetSize.tiny) {
                0.33f
            } else if (widgetSize == AppWidgetSize.small || widgetSize == AppWidgetSize.wideSmall) {
                0.38f
            } else {
                0.25f
            }
        } else if (textType == TextType.body) {
            if (widgetSize == AppWidgetSize.small || widgetSize == AppWidgetSize.wideSmall) {
                0.33f
            } else {
                0.26f
            }
        } else {
            // Any text type other than title, display and body ends up here.
            if (widgetSize == AppWidgetSize.tiny) {
                0.235f
            } else if (widgetSize == AppWidgetSize.small || widgetSize == AppWidgetSize.wideSmall) {
                0.28f
            } else {
                0.1f
            }
        }
    }
}
