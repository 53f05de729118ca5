/*
 * Supplies the text styles for the single text block template as TextSize values built on each
 * read. titleText stays in DP and descriptionText in SP at every size. bodyText and labelText read
 * LocalWidgetSize and switch to SP with a minFontScale on larger widgets, while smaller widgets
 * keep DP and ignore the user's font scale. displayText also takes the caller's line and text
 * counts, each of which affects only particular sizes.
 */
package androidx.glance.oneui.template.layout

import androidx.compose.runtime.Composable
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.R
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight

internal object SingleTextBlockLayoutTextSizes {
    val titleText: TextSize
        @Composable
        get() {
            // Fixed in DP at every size, so the title never follows the user's font scale.
            return TextSize(
                fontSizeRes = R.dimen.sesl_glance_single_textblock_title_size,
                unitType = ComplexUnit.DP,
                fontWeight = FontWeight.SemiBold
            )
        }

    val descriptionText: TextSize
        @Composable
        get() {
            // Always SP with minFontScale 1.3, whatever the widget size.
            return TextSize(
                fontSizeRes = R.dimen.sesl_glance_single_textblock_description_size,
                unitType = ComplexUnit.SP,
                fontWeight = FontWeight.SemiBold,
                minFontScale = 1.3f
            )
        }

    val bodyText: TextSize
        @Composable
        get() {
            // The same resource is used in both branches; only the unit changes. It becomes SP
            // with minFontScale 1.5 at Medium and above, and DP below Medium.
            return if (LocalWidgetSize.current >= AppWidgetSize.Medium) {
                TextSize(
                    fontSizeRes = R.dimen.sesl_glance_single_textblock_body_size,
                    unitType = ComplexUnit.SP,
                    fontWeight = FontWeight.Normal,
                    minFontScale = 1.5f
                )
            } else {
                TextSize(
                    fontSizeRes = R.dimen.sesl_glance_single_textblock_body_size,
                    unitType = ComplexUnit.DP,
                    fontWeight = FontWeight.Normal
                )
            }
        }

    val labelText: TextSize
        @Composable
        get() {
            return with(LocalWidgetSize.current) {
                // There are three outcomes. Tiny gets its own resource in DP, sizes up to
                // WideSmall get the small label in DP, and anything larger gets the same small
                // label in SP with minFontScale 1.5.
                if (this == AppWidgetSize.Tiny) {
                    TextSize(
                        fontSizeRes = R.dimen.sesl_glance_single_textblock_tiny_label_size,
                        unitType = ComplexUnit.DP,
                        fontWeight = FontWeight.SemiBold
                    )
                } else {
                    // Reads LocalWidgetSize again, which gives the same value as the receiver
                    // this, so the comparison is equivalent.
                    if (LocalWidgetSize.current <= AppWidgetSize.WideSmall) {
                        TextSize(
                            fontSizeRes = R.dimen.sesl_glance_single_textblock_small_label_size,
                            unitType = ComplexUnit.DP,
                            fontWeight = FontWeight.SemiBold
                        )
                    } else {
                        TextSize(
                            fontSizeRes = R.dimen.sesl_glance_single_textblock_small_label_size,
                            unitType = ComplexUnit.SP,
                            fontWeight = FontWeight.SemiBold,
                            minFontScale = 1.5f
                        )
                    }
                }
            }
        }

    @Composable
    fun displayText(lineCount: Int, textCount: Int): TextSize {
        return with(LocalWidgetSize.current) {
            when (this@with) {
                // For Tiny only lineCount matters, and textCount is ignored. Below 3 (for example
                // 2) picks the two-line resource, exactly 3 picks the three-line one, and 4 or
                // more picks the four-line one.
                AppWidgetSize.Tiny -> {
                    TextSize(
                        fontSizeRes = when {
                            lineCount < 3 -> R.dimen.sesl_glance_single_textblock_tiny_display_2_size
                            lineCount == 3 -> R.dimen.sesl_glance_single_textblock_tiny_display_3_size
                            else -> R.dimen.sesl_glance_single_textblock_tiny_display_4_size
                        },
                        unitType = ComplexUnit.DP,
                        fontWeight = FontWeight.SemiBold
                    )
                }

                AppWidgetSize.Small,
                AppWidgetSize.WideSmall -> {
                    // Only a textCount of exactly 1 picks the solo resource. A count of 0, 2 or
                    // more picks the couple resource, and lineCount is ignored.
                    val displayTextSizeResId = if (textCount == 1) {
                        R.dimen.sesl_glance_single_textblock_small_display_solo_size
                    } else {
                        R.dimen.sesl_glance_single_textblock_small_display_couple_size
                    }
                    TextSize(
                        fontSizeRes = displayTextSizeResId,
                        unitType = ComplexUnit.DP,
                        fontWeight = FontWeight.SemiBold
                    )
                }

                else -> {
                    // Every remaining size uses the literal 40 DP, ignoring both counts.
                    TextSize(
                        fontSize = 40f,
                        unitType = ComplexUnit.DP,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}
