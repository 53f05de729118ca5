/*
 * Supplies the text styles for the multi text block template, each read inside a composition.
 * displayText and labelText choose by exact widget size from LocalWidgetSize, using dimension
 * resources or literal sizes, always in DP with SemiBold weight. bodyText returns the same 12 SP
 * SemiBold style whatever the size. Because these members compare with ==, a size that is not
 * named explicitly always lands in the else case.
 */
package androidx.glance.oneui.template.layout

import androidx.compose.runtime.Composable
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.R
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight

internal object MultiTextBlockLayoutTextSizes {

    val displayText: TextSize
        @Composable
        get() {
            return with(LocalWidgetSize.current) {
                when {
                    // Small, WideSmall and Medium each have their own resource. Any other size,
                    // Tiny included, falls through to the literal 40 DP.
                    this == AppWidgetSize.Small -> {
                        TextSize(
                            fontSizeRes = R.dimen.sesl_glance_multi_textblock_small_display_text_size,
                            unitType = ComplexUnit.DP,
                            fontWeight = FontWeight.SemiBold
                        )
                    }

                    this == AppWidgetSize.WideSmall -> {
                        TextSize(
                            fontSizeRes = R.dimen.sesl_glance_multi_textblock_widesmall_display_text_size,
                            unitType = ComplexUnit.DP,
                            fontWeight = FontWeight.SemiBold
                        )
                    }

                    this == AppWidgetSize.Medium -> {
                        TextSize(
                            fontSizeRes = R.dimen.sesl_glance_multi_textblock_medium_display_text_size,
                            unitType = ComplexUnit.DP,
                            fontWeight = FontWeight.SemiBold
                        )
                    }

                    else -> {
                        // This is a literal value rather than a resource, so it does not vary with
                        // resource qualifiers such as screen density buckets.
                        TextSize(
                            fontSize = 40f,
                            unitType = ComplexUnit.DP,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }

    val bodyText: TextSize
        @Composable
        get() {
            // Reads no composition local, so the style is identical at every widget size.
            return TextSize(
                fontSize = 12f,
                unitType = ComplexUnit.SP,
                fontWeight = FontWeight.SemiBold,
            )
        }

    val labelText: TextSize
        @Composable
        get() {
            return with(LocalWidgetSize.current) {
                TextSize(
                    fontSize = when {
                        // Tiny, Small and WideSmall share 10, Medium gets 12, and every other size
                        // gets 16. For example, a Medium widget yields 12 DP.
                        this == AppWidgetSize.Tiny
                                || this == AppWidgetSize.Small
                                || this == AppWidgetSize.WideSmall -> 10f

                        this == AppWidgetSize.Medium -> 12f
                        else -> 16f
                    },
                    unitType = ComplexUnit.DP,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
}
