/*
 * Draws circular, arc and linear progress indicators for widget templates, picking sizes and
 * colors from the current widget size and style. The public overloads only build a modifier and
 * hand off to two private composables named like the library indicators, which Kotlin tells apart
 * by argument types. Colors come from the theme and depend on the widget style: Colorful style
 * overrides theme colors with the data's own, and keepColor blends the data's colors with theme
 * colors. Linear bars stack the track, then either custom content or a row of icon and text on
 * top.
 */
package androidx.glance.oneui.template.component.glance

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.appwidget.ArcProgressIndicator
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.ContentScale
import androidx.glance.appwidget.LinearProgressIndicator
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.keepColor
import androidx.glance.appwidget.margin
import androidx.glance.appwidget.percent.PercentSizeUtils
import androidx.glance.appwidget.percent.padding
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.template.ArcProgressData
import androidx.glance.oneui.template.CircularProgressData
import androidx.glance.oneui.template.CustomLinearProgressData
import androidx.glance.oneui.template.ImageData
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.color.mixedByAlpha
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.layout.CommonDimensions
import androidx.glance.oneui.template.layout.GridLayoutDimensions
import androidx.glance.oneui.template.layout.TextSize
import androidx.glance.oneui.template.size.GraphTemplatePercent
import androidx.glance.oneui.template.utils.maybeAnimation
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.TextPercentData
import androidx.glance.unit.ColorProvider

@Composable
public fun GlanceCircularProgressIndicator(
    modifier: GlanceModifier = GlanceModifier,
    data: CircularProgressData,
    gridPosition: Int = 0,
    textData: TextData? = null,
) {
    // Forwards to the private overload below, which is picked over the library indicator because
    // its first argument is a GlanceModifier.
    CircularProgressIndicator(modifier, data, gridPosition, textData)
}

@Composable
public fun GlanceLinearProgressIndicator(
    modifier: GlanceModifier = GlanceModifier,
    data: LinearProgressData,
) {
    // The data-first argument order selects the private composable, not the library indicator that
    // takes a progress value.
    LinearProgressIndicator(data, modifier)
}

@Composable
public fun GlanceLinearProgressIndicator(data: LinearProgressData, @DimenRes sizeResId: Int = 0) {
    // Zero means no dimension resource was given, so the height is chosen from the widget size.
    if (sizeResId != 0) {
        LinearProgressIndicator(data, GlanceModifier.fillMaxWidth().height(sizeResId))
    } else {
        // Without a dimension resource the bar height follows the widget size.
        val widgetSize = LocalWidgetSize.current
        LinearProgressIndicator(
            data,
            GlanceModifier.fillMaxWidth()
                .height(if (widgetSize >= AppWidgetSize.Medium) 26.dp else 20.dp),
        )
    }
}

@Composable
public fun GlanceCircularProgressIndicator(data: CircularProgressData) {
    // The indicator is made square, with both sides set from the grid item dimensions' size value.
    CircularProgressIndicator(GlanceModifier.size(GridLayoutDimensions.itemResIds().size), data)
}

@Composable
private fun CircularProgressIndicator(
    modifier: GlanceModifier,
    data: CircularProgressData,
    gridPosition: Int = 0,
    textData: TextData? = null,
) {
    val context = LocalContext.current
    val widgetSize = LocalWidgetSize.current
    // Both colors are resolved once here and passed to every branch, so arc and non-arc indicators
    // follow the same style rules.
    val (progressColor, backgroundColor) = data.initColor()
    // Only Large and Medium map to their own scale; Small, and any other size value, falls back to
    // ContentScale.Small.
    val scale =
        when (widgetSize) {
            AppWidgetSize.Large -> ContentScale.Large
            AppWidgetSize.Medium -> ContentScale.Medium
            else -> ContentScale.Small
        }
    if (data is ArcProgressData) {
        // Below Large, the arc sits alone in a centered square box; Large uses a column so the
        // text data can be laid out with it.
        if (widgetSize < AppWidgetSize.Large) {
            Box(modifier, alignment = Alignment.Center) {
                val graphSize = GraphTemplatePercent.Graph.getGraphSize(widgetSize)
                // With ratio 1f the result is treated as a square, and only its height is used as
                // the side length.
                val boxSize =
                    PercentSizeUtils.getMinDpSizeFromPercentData(
                        graphSize.first,
                        graphSize.second,
                        ratio = 1f,
                    )
                Box(GlanceModifier.size(boxSize.height), alignment = Alignment.Center) {
                    CircularProgressIndicatorArcContent(
                        boxSize.height,
                        0.8f,
                        data,
                        progressColor,
                        backgroundColor,
                        scale,
                        widgetSize,
                    )
                }
            }
        } else {
            val graphSize = GraphTemplatePercent.Graph.getGraphSize(widgetSize)
            val boxSize =
                PercentSizeUtils.getMinDpSizeFromPercentData(
                    graphSize.first,
                    graphSize.second,
                    ratio = 1f,
                )
            // Float arguments select the percent-based padding overload imported from the percent
            // package, not a dp inset.
            Box(modifier.padding(start = 0.005f, end = 0.005f)) {
                Column(
                    GlanceModifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicatorColumnContent(
                        boxSize.height,
                        textData,
                        0.8f,
                        data,
                        progressColor,
                        backgroundColor,
                        scale,
                        widgetSize,
                        context,
                    )
                }
            }
        }
    } else {
        // Non-arc data draws a full-size indicator with the icon centered over it.
        Box(modifier, alignment = Alignment.Center) {
            CircularProgressIndicator(
                data.value,
                GlanceModifier.fillMaxSize()
                    .maybeAnimation(data.animation)
                    .keepColor(data.keepColor),
                progressColor,
                backgroundColor,
                scale,
            )
            // The icon is drawn after the indicator inside the same Box, so it is stacked on top
            // of the ring.
            GlanceImage(
                data.icon,
                when {
                    // Below Medium this picks the small icon size, exactly Medium the medium size,
                    // and anything larger the large size.
                    widgetSize < AppWidgetSize.Medium ->
                        R.dimen.sesl_glance_circular_progress_small_icon_size
                    widgetSize == AppWidgetSize.Medium ->
                        R.dimen.sesl_glance_circular_progress_medium_icon_size
                    else -> R.dimen.sesl_glance_circular_progress_large_icon_size
                },
            )
        }
    }
}

@Composable
private fun CircularProgressIndicatorArcIcon(modifier: GlanceModifier, data: ImageData) {
    // Passes the caller's modifier straight through, so size and position come entirely from the
    // caller.
    GlanceImage(data, modifier = modifier)
}

@Composable
private fun CircularProgressIndicatorArcLabelText(modifier: GlanceModifier = GlanceModifier, data: TextData) {
    Box(modifier, alignment = Alignment.TopCenter) {
        // Uses a fixed grid item text size in DP units with a theme onBackground color and a 1dp
        // horizontal inset.
        GlanceText(
            data,
            TextSize(R.dimen.sesl_glance_grid_item_text_size, ComplexUnit.DP, FontWeight.Normal),
            GlanceTheme.colors.onBackground,
            GlanceModifier.padding(horizontal = 1.dp),
        )
    }
}

@Composable
private fun CircularProgressIndicatorArcProgress(
    progressColor: ColorProvider,
    backgroundColor: ColorProvider,
    scale: ContentScale,
    modifier: GlanceModifier,
    data: ArcProgressData,
) {
    Box(modifier, alignment = Alignment.Center) {
        // The arc fills the box the caller sized, and animation and keepColor are taken from the
        // arc data.
        ArcProgressIndicator(
            data.value,
            GlanceModifier.fillMaxSize()
                .maybeAnimation(data.animation)
                .keepColor(data.keepColor),
            progressColor,
            backgroundColor,
            scale,
        )
    }
}

@Composable
private fun CircularProgressIndicatorArcTitleText(
    widgetSize: AppWidgetSize,
    modifier: GlanceModifier = GlanceModifier,
    data: TextData,
    alignment: Alignment,
) {
    Box(modifier, alignment) {
        // The text view size comes from the widget size, the Title text type and the data's
        // maxLines, so allowing more lines can change the box the title gets.
        GlanceText(
            data = data,
            percentData =
                TextPercentData(
                    textViewSize =
                        GraphTemplatePercent.Text.getTextViewSize(widgetSize, TextType.Title, data.maxLines),
                ),
            fontWeight = FontWeight.SemiBold,
            color = GlanceTheme.colors.onBackground,
        )
    }
}

// Resolves the progress and background colors for the current widget style.
@Composable
private fun CircularProgressData.initColor(): Pair<ColorProvider, ColorProvider> {
    // The branches are tried in order, so Colorful style wins even when keepColor is set.
    val colors = GlanceTheme.colors
    return when {
        // In Colorful style, the override calls combine the data's colors with primary and
        // primaryContainer as the base.
        LocalWidgetStyle.current == AppWidgetStyle.Colorful ->
            colors.primary.override(progressColor) to
                colors.primaryContainer.override(backgroundColor)
        keepColor -> {
            // A null data color falls back to the plain theme color; a non-null one is blended
            // with that theme color.
            val progressColor = progressColor?.mixedByAlpha(colors.primary) ?: colors.primary
            val backgroundColor =
                backgroundColor?.mixedByAlpha(colors.primaryContainer) ?: colors.primaryContainer
            progressColor to backgroundColor
        }
        else -> {
            // Without Colorful style or keepColor, the data's colors are ignored and the theme's
            // onPrimary is drawn over primary.
            colors.onPrimary to colors.primary
        }
    }
}

@Composable
public fun GlanceLinearProgressIndicator(data: LinearProgressData, size: Dp) {
    // A size of zero or less is not treated as an explicit height; it falls back to the resource
    // overload with 0, which picks 20dp or 26dp.
    if (size > 0.dp) {
        LinearProgressIndicator(data, GlanceModifier.fillMaxWidth().height(size))
    } else {
        GlanceLinearProgressIndicator(data, 0)
    }
}

@Composable
private fun LinearProgressIndicator(data: LinearProgressData, modifier: GlanceModifier) {
    // The Box stacks its children: the bar track is drawn first, then the custom content or the
    // icon and text row on top.
    Box(modifier) {
        if (LocalWidgetStyle.current == AppWidgetStyle.Colorful) {
            // The backdrop sits 1dp inside each horizontal edge and behind the bar, which has a
            // transparent background, so the backdrop shows through as the unfilled track.
            Box(
                GlanceModifier.fillMaxSize().padding(start = 1.dp, end = 1.dp),
                alignment = Alignment.Center,
            ) {
                LinearProgressIndicatorBackdrop(data)
            }
            LinearProgressIndicator(
                data.value,
                GlanceModifier.maybeAnimation(data.animation)
                    .fillMaxSize()
                    .cornerRadius(CommonDimensions.defaultCornerRadius),
                GlanceTheme.colors.primary.override(data.progressColor),
                ColorProvider(Color.Transparent),
            )
        } else {
            val progressColor: ColorProvider
            val backgroundColor: ColorProvider
            val colors = GlanceTheme.colors
            when {
                // When the bar carries an icon or any text, it uses primary over primaryContainer;
                // a bare bar uses onPrimary over primary, matching the circular default.
                data.icon != null || data.mainText != null || data.subText != null -> {
                    // keepColor blends the data colors with the theme colors, and any null data
                    // color falls back to that theme color alone.
                    if (data.keepColor) {
                        progressColor =
                            data.progressColor?.mixedByAlpha(colors.primary) ?: colors.primary
                        backgroundColor =
                            data.backgroundColor?.mixedByAlpha(colors.primaryContainer)
                                ?: colors.primaryContainer
                    } else {
                        progressColor = colors.primary
                        backgroundColor = colors.primaryContainer
                    }
                }
                else -> {
                    if (data.keepColor) {
                        progressColor =
                            data.progressColor?.mixedByAlpha(colors.onPrimary) ?: colors.onPrimary
                        backgroundColor =
                            data.backgroundColor?.mixedByAlpha(colors.primary) ?: colors.primary
                    } else {
                        progressColor = colors.onPrimary
                        backgroundColor = colors.primary
                    }
                }
            }
            LinearProgressIndicator(
                data.value,
                GlanceModifier.maybeAnimation(data.animation)
                    .fillMaxSize()
                    .cornerRadius(CommonDimensions.defaultCornerRadius)
                    .keepColor(data.keepColor),
                progressColor,
                backgroundColor,
            )
        }
        // Custom data draws its own content and replaces the default icon and text row completely.
        if (data is CustomLinearProgressData) {
            data.CustomContent(data)
        } else {
            Row(
                GlanceModifier.fillMaxSize()
                    .margin(start = if (data.icon != null) 5.dp else 10.dp, end = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                LinearProgressIndicatorRowContent(data)
            }
        }
    }
}
