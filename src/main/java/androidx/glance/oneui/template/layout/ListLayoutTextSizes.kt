/*
 * Supplies the text styles for the list template, building a new TextSize from a dimension
 * resource, a unit and a weight on every read. Members that depend on the widget size read
 * LocalWidgetSize, so they are composable and must be read inside a composition. titleText and
 * descriptionText read nothing from the composition and can be used anywhere. Where the unit
 * switches, SP lets the text follow the user's font scale and DP keeps it fixed.
 */
package androidx.glance.oneui.template.layout

import androidx.compose.runtime.Composable
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.R
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight

internal object ListLayoutTextSizes {
    val titleText: TextSize
        get() = TextSize(
            fontSizeRes = R.dimen.sesl_glance_list_title_text_size,
            unitType = ComplexUnit.SP,
            fontWeight = FontWeight.SemiBold
        )

    @Composable
    fun bodyText(lineCount: Int = 2): TextSize {
        // From Medium upward lineCount is ignored, and the over-medium resource is used in SP with
        // minFontScale 1.15.
        return if (LocalWidgetSize.current >= AppWidgetSize.Medium) {
            TextSize(
                fontSizeRes = R.dimen.sesl_glance_list_body_text_size_over_medium_size,
                unitType = ComplexUnit.SP,
                fontWeight = FontWeight.SemiBold,
                minFontScale = 1.15f
            )
        } else {
            // Any count up to 2, including zero or negative, keeps the regular resource. A count
            // of 3 or more, for example lineCount 3 on a widget below Medium, selects the
            // three-line resource in DP.
            val bodyTextSizeResId = if (lineCount <= 2) {
                R.dimen.sesl_glance_list_body_text_size
            } else R.dimen.sesl_glance_list_body_text_size_with_3_line

            TextSize(
                fontSizeRes = bodyTextSizeResId,
                unitType = ComplexUnit.DP,
                fontWeight = FontWeight.SemiBold
            )
        }
    }

    val descriptionText: TextSize
        get() = TextSize(
            fontSizeRes = R.dimen.sesl_glance_list_description_text_size,
            unitType = ComplexUnit.SP,
            fontWeight = FontWeight.Normal
        )

    val labelText: TextSize
        @Composable
        get() {
            // Sizes ordered at or below Medium get DP, and larger ones get SP, with the same
            // resource either way.
            return TextSize(
                fontSizeRes = R.dimen.sesl_glance_list_label_text_size,
                unitType = if (LocalWidgetSize.current <= AppWidgetSize.Medium)
                    ComplexUnit.DP else ComplexUnit.SP,
                fontWeight = FontWeight.Normal
            )
        }

    val displayText: TextSize
        @Composable
        get() {
            return with(LocalWidgetSize.current) {
                when {
                    // Sizes at or below WideSmall use the smaller display resource in DP. Every
                    // other size uses the over-medium resource, in DP for exactly Medium and in SP
                    // for the rest.
                    this <= AppWidgetSize.WideSmall -> {
                        TextSize(
                            fontSizeRes = R.dimen.sesl_glance_list_display_text_size,
                            unitType = ComplexUnit.DP,
                            fontWeight = FontWeight.SemiBold
                        )
                    }

                    else -> {
                        TextSize(
                            fontSizeRes = R.dimen.sesl_glance_list_display_text_over_medium_size,
                            unitType = if (this == AppWidgetSize.Medium) ComplexUnit.DP
                            else ComplexUnit.SP,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
}
