/*
 * Draws linear, circular and arc progress indicators for widget templates by putting platform
 * ProgressBar views, inflated from Glance layouts, inside Compose AndroidView. The public
 * ComposeLinearProgressIndicator overloads settle on a height and pass to LinearProgressIndicator.
 * That function layers a rounded bar and then either custom content or a row of icon, main text
 * and sub text. ComposeCircularProgressIndicator forwards to CircularProgressIndicator, which
 * picks colors through initColor and then builds either an arc with icon and title stacked in
 * thirds or a full-size circular bar with a centred icon. Every path ends in ProgressIndicator,
 * which maps the type and content scale to a layout and pushes progress and tints into the view on
 * creation and on each recomposition.
 */
package androidx.glance.oneui.template.component.compose

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.annotation.FloatRange
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.ContentScale
import androidx.glance.appwidget.percent.PercentSizeUtils
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.template.ArcProgressData
import androidx.glance.oneui.template.CircularProgressData
import androidx.glance.oneui.template.CustomArcProgressData
import androidx.glance.oneui.template.CustomLinearProgressData
import androidx.glance.oneui.template.ImageData
import androidx.glance.oneui.template.ImageType
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.ProgressType
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.layout.CommonDimensions
import androidx.glance.oneui.template.layout.TextSize
import androidx.glance.oneui.template.layout.compose.ComposeGraphText
import androidx.glance.oneui.template.size.GraphTemplatePercent
import androidx.glance.oneui.template.utils.SmoothRoundedCornerShape
import androidx.glance.oneui.template.utils.convert
import androidx.glance.oneui.template.utils.getFloat
import androidx.glance.oneui.template.utils.padding
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.TextPercentData

/**
 * A progress bar indicator to display the task in a linear layout.
 *
 * @param[data] [LinearProgressData] contains values to use on the progress bar
 * @param[size] Height of the progress bar; the default height is used when it is not positive.
 */
@Composable
fun ComposeLinearProgressIndicator(data: LinearProgressData, size: Dp) {
    // Only a strictly positive height is applied directly. For example, size = 0.dp or -4.dp skips
    // this branch and falls to the resource overload with no resource, which picks the
    // size-dependent default height.
    if (size > 0.dp) {
        LinearProgressIndicator(
            data = data,
            modifier = Modifier
                .fillMaxWidth()
                .height(size)
        )
    } else {
        // Passing sizeResId = 0 routes to that overload's default-height branch instead of a
        // dimension lookup.
        ComposeLinearProgressIndicator(data = data, sizeResId = 0)
    }
}

/**
 * A progress bar indicator to display the task in a linear layout.
 *
 * @param[data] [LinearProgressData] contains values to use on the progress bar
 * @param[sizeResId] Optional size setting if you want to override the existing height.
 */
@Composable
fun ComposeLinearProgressIndicator(data: LinearProgressData, sizeResId: Int = 0) {
    // Zero means no resource. Any other value goes through dimensionResource, so a non-zero id
    // must name a dimension resource or the lookup fails.
    if (sizeResId != 0) {
        LinearProgressIndicator(
            data = data,
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = sizeResId))
        )
    } else {
        // Default height follows the widget size: any size ordered below Medium gets 20.dp, and
        // Medium or larger gets 26.dp.
        LinearProgressIndicator(
            data = data,
            modifier = Modifier
                .fillMaxWidth()
                .height(if (LocalWidgetSize.current < AppWidgetSize.Medium) 20.dp else 26.dp)
        )
    }
}

/**
 * A progress bar indicator to display the task in a linear layout.
 *
 * @param[data] [LinearProgressData] contains values to use on the progress bar
 * @param[modifier] A modifier instance to be applied to this Modifier
 */
@Composable
fun ComposeLinearProgressIndicator(modifier: Modifier = Modifier, data: LinearProgressData) {
    // The caller's modifier is used unchanged, so no fillMaxWidth or default height is added here.
    // The caller must size the bar.
    LinearProgressIndicator(data = data, modifier = modifier)
}

/**
 * A progress bar indicator to display the task in a circular layout.
 *
 * @param[modifier] A modifier instance to be applied to this Modifier
 * @param[data] [CircularProgressData] contains values to use on the progress bar
 */
@Composable
fun ComposeCircularProgressIndicator(
    modifier: Modifier = Modifier,
    data: CircularProgressData,
    gridPosition: Int = 0,
    textData: TextData? = null
) {
    // textData is only drawn when data is an ArcProgressData and the widget size is Large or
    // above.
    CircularProgressIndicator(
        modifier = modifier,
        data = data,
        gridPosition = gridPosition,
        textData = textData
    )
}

/**
 * Get color for progress indicator
 *
 * @param[data] [CircularProgressData] contains values to use on the progress bar
 * @return Pair of (progress color, background color) to be used by the progress indicator
 */
@SuppressLint("RestrictedApi")
@Composable
private fun initColor(data: CircularProgressData): Pair<Color, Color> {
    // Theme colors are read from GlanceTheme during composition, so this must run inside a
    // composable.
    val colorScheme = GlanceTheme.colors

    // In the Colorful style the data's own progress and background colors are offered over the
    // theme's primary and primaryContainer. In any other style the data colors are ignored, and
    // onPrimary is drawn over a primary track.
    return if (LocalWidgetStyle.current == AppWidgetStyle.Colorful) {
        val progressColor = override(
            default = colorScheme.primary,
            override = data.progressColor,
        )
        val backgroundColor = override(
            default = colorScheme.primaryContainer,
            override = data.backgroundColor,
        )
        // The pair order is progress first, background second, matching the destructuring in
        // CircularProgressIndicator.
        Pair(
            first = convert(progressColor),
            second = convert(backgroundColor)
        )
    } else {
        Pair(
            first = convert(colorScheme.onPrimary),
            second = convert(colorScheme.primary)
        )
    }
}

/**
 * Composable linear progress indicator
 *
 * @param[data] [LinearProgressData] contains values to use on the progress bar
 * @param[modifier] A modifier instance to be applied to the outer layout
 */
@SuppressLint("RestrictedApi")
@Composable
private fun LinearProgressIndicator(data: LinearProgressData, modifier: Modifier) {
    // Children of this Box stack in order: the bar is drawn first, then the content row or custom
    // content on top, so icon and texts sit over the fill.
    Box(
        modifier = modifier,
    ) {
        // In the Colorful style the track is a separate rounded Box. The ProgressBar gets a
        // transparent background, so only its fill covers that track.
        if (LocalWidgetStyle.current == AppWidgetStyle.Colorful) {
            val colorScheme = GlanceTheme.colors
            // The track is inset 1.dp on each side, so it is 2.dp narrower in total than the fill
            // area.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 1.dp, end = 1.dp),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = convert(
                                override(
                                    default = colorScheme.primaryContainer,
                                    override = data.backgroundColor
                                )
                            ),
                            shape = SmoothRoundedCornerShape(CommonDimensions.defaultCornerRadius)
                        )
                )
            }
            // The fill is clipped to the same rounded shape as the track so their corners line up.
            ProgressIndicator(
                progress = data.value,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(SmoothRoundedCornerShape(CommonDimensions.defaultCornerRadius)),
                color = convert(
                    override(
                        default = colorScheme.primary,
                        override = data.progressColor
                    )
                ),
                backgroundColor = Color.Transparent,
                type = ProgressType.Linear
            )
        } else {
            // In other styles, a bare bar with no icon, main text or sub text uses onPrimary over
            // primary. Any content switches it to primary over primaryContainer, against which the
            // row texts use onPrimaryContainer.
            val color: Color
            val backgroundColor: Color
            if (data.icon == null && data.mainText == null && data.subText == null) {
                color = convert(GlanceTheme.colors.onPrimary)
                backgroundColor = convert(GlanceTheme.colors.primary)
            } else {
                color = convert(GlanceTheme.colors.primary)
                backgroundColor = convert(GlanceTheme.colors.primaryContainer)
            }
            ProgressIndicator(
                progress = data.value,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(SmoothRoundedCornerShape(CommonDimensions.defaultCornerRadius)),
                color = color,
                backgroundColor = backgroundColor,
                type = ProgressType.Linear
            )
        }

        // Custom data replaces the default row entirely. Its CustomContent is drawn over the bar
        // inside the same Box.
        if (data is CustomLinearProgressData) {
            data.CustomContent(data)
        } else {
            // Start padding drops from 10.dp to 5.dp when an icon leads the row, and end padding
            // stays 10.dp.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = if (data.icon != null) 5.dp else 10.dp, end = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon is sized defaultIconSize from Medium up and 14.dp below Medium.
                data.icon?.let {
                    if (LocalWidgetStyle.current == AppWidgetStyle.Colorful) {
                        // In the Colorful style a missing tint is filled with onPrimary. This
                        // writes into the caller's ImageData object, so the tint stays set on it
                        // after this composition.
                        it.imageTintColor = it.imageTintColor ?: GlanceTheme.colors.onPrimary
                    }
                    // App icons are drawn without tint processing, and every other image type gets
                    // its tint applied.
                    ComposeImage(
                        imageData = it,
                        size = if (LocalWidgetSize.current >= AppWidgetSize.Medium) {
                            CommonDimensions.defaultIconSize
                        } else {
                            14.dp
                        },
                        isProcessTintColor = it.imageType != ImageType.AppIcon
                    )
                }

                // Main text appears only on Large or bigger widgets. The 6.dp spacer separates it
                // from the icon only when an icon precedes it.
                if (LocalWidgetSize.current >= AppWidgetSize.Large) {
                    data.mainText?.let {
                        if (data.icon != null) {
                            Spacer(modifier = Modifier.width(6.dp))
                        }
                        ComposeGraphText(it, TextType.Body, GlanceTheme.colors.onPrimaryContainer)
                    }
                }
                // The weighted spacer takes all leftover width, pushing the sub text to the
                // trailing edge of the row.
                Spacer(modifier = Modifier
                    .weight(1f)
                    .height(1.dp)
                    .padding(end = 8.dp))

                // Sub text is shown at every widget size, styled as a Label.
                data.subText?.let {
                    ComposeGraphText(it, TextType.Label, GlanceTheme.colors.onPrimaryContainer)
                }
            }
        }
    }
}

/**
 * Chooses among three layouts: an arc below Large, an arc with an optional label at Large and
 * above, or a plain circular bar. contentScale is Large or Medium only for exactly those sizes,
 * and every other size maps to Small.
 */
@SuppressLint("RestrictedApi")
@Composable
@Suppress("DEPRECATION")
private fun CircularProgressIndicator(
    modifier: Modifier,
    data: CircularProgressData,
    gridPosition: Int = 0,
    textData: TextData? = null
) {
    @SuppressLint("RestrictedApi")
    val context = LocalContext.current
    val widgetSize = LocalWidgetSize.current
    val (color, backgroundColor) = initColor(data)
    val contentScale = when {
        widgetSize == AppWidgetSize.Large -> ContentScale.Large
        widgetSize == AppWidgetSize.Medium -> ContentScale.Medium
        else -> ContentScale.Small
    }
    // Arc data takes the arc layouts. Any other CircularProgressData falls to the full-size
    // circular bar at the end.
    if (data is ArcProgressData) {
        // Below Large, the graph is centred inside the caller's modifier with no label beneath it.
        if (widgetSize < AppWidgetSize.Large) {
            Box(modifier, contentAlignment = Alignment.Center) {
                // The graph box is sized from the percent pair returned for this widget size. The
                // arc is drawn at 80% of that box, so a 100.dp box gives an 80.dp arc with a
                // margin around it.
                val graphSize = GraphTemplatePercent.Graph.getGraphSize(widgetSize)
                val minDpSize = PercentSizeUtils.getMinDpSizeFromPercentData(
                    graphSize.first,
                    graphSize.second
                )
                Box(
                    Modifier.size(minDpSize),
                    Alignment.Center
                ) {
                    ArcProgress(
                        color,
                        backgroundColor,
                        contentScale,
                        Modifier.size(minDpSize * 0.8f),
                        data = data
                    )
                    // Three equal weighted rows overlay the arc: the top third is empty, the icon
                    // fills the middle third, and the title or custom content fills the bottom
                    // third.
                    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
                        Spacer(Modifier.fillMaxWidth().weight(1f))
                        ArcIcon(Modifier.fillMaxWidth().weight(1f), data.icon)
                        Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                            if (data is CustomArcProgressData) {
                                data.CustomContent(data)
                            } else {
                                ArcTitleText(
                                    widgetSize,
                                    Modifier.fillMaxSize(),
                                    data.text,
                                    Alignment.TopCenter
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // At Large and above, the same graph box sits in a centred Column so that an optional
            // label can follow it below.
            val graphSize = GraphTemplatePercent.Graph.getGraphSize(widgetSize)
            val minDpSize = PercentSizeUtils.getMinDpSizeFromPercentData(
                graphSize.first,
                graphSize.second
            )
            // Padding given as a fraction of the widget size
            Box(modifier.padding(start = 0.005f, end = 0.005f)) {
                Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(
                        Modifier.size(minDpSize),
                        Alignment.Center
                    ) {
                        ArcProgress(
                            color,
                            backgroundColor,
                            contentScale,
                            Modifier.size(minDpSize * 0.8f),
                            data = data
                        )
                        // The overlay uses the same three-thirds split as the smaller layout, but
                        // the title is only given full width rather than full size.
                        Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
                            Spacer(Modifier.fillMaxWidth().weight(1f))
                            ArcIcon(Modifier.fillMaxWidth().weight(1f), data.icon)
                            Box(modifier = Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
                                if (data is CustomArcProgressData) {
                                    data.CustomContent(data)
                                } else {
                                    ArcTitleText(
                                        widgetSize,
                                        Modifier.fillMaxWidth(),
                                        data.text,
                                        Alignment.TopCenter
                                    )
                                }
                            }
                        }
                    }
                    // Label height depends on maxLines: exactly 1 uses the single-line grid item
                    // height, and any other count uses the over-two-line height. The dimension is
                    // read as a float and then treated as dp.
                    textData?.let {
                        val height = if (it.maxLines == 1) {
                            context.getFloat(R.dimen.sesl_glance_grid_item_text_view_height).dp
                        } else {
                            context.getFloat(R.dimen.sesl_glance_grid_item_text_view_height_over_2_line).dp
                        }
                        ArcLabelText(
                            Modifier.fillMaxWidth().height(height),
                            it
                        )
                    }
                }
            }
        }
    } else {
        // Non-arc circular data fills the whole available space. The content scale picks the
        // small, medium or large circular layout.
        ProgressIndicator(
            progress = data.value,
            modifier = Modifier.fillMaxSize(),
            color = color,
            backgroundColor = backgroundColor,
            type = ProgressType.Circular,
            contentScale = contentScale
        )
        // Icon size steps with the widget: the small dimension below Medium, the medium one at
        // Medium, and the large one otherwise.
        ComposeImage(
            imageData = data.icon,
            size = dimensionResource(
                id = if (widgetSize < AppWidgetSize.Medium) {
                    R.dimen.sesl_glance_circular_progress_small_icon_size
                } else if (widgetSize == AppWidgetSize.Medium) {
                    R.dimen.sesl_glance_circular_progress_medium_icon_size
                } else {
                    R.dimen.sesl_glance_circular_progress_large_icon_size
                }
            ),
            isProcessTintColor = data.icon.imageType != ImageType.AppIcon
        )
    }
}

/**
 * The icon fills whatever slot the caller's modifier gives it. App icons skip tint processing.
 */
@Composable
private fun ArcIcon(modifier: Modifier, data: ImageData) {
    Box(modifier) {
        ComposeImage(
            data,
            Modifier.fillMaxSize(),
            isProcessTintColor = data.imageType != ImageType.AppIcon
        )
    }
}

/**
 * The label uses the grid item text size in DP units at normal weight and the onBackground color,
 * aligned to the top with 1.dp side padding.
 */
@Composable
private fun ArcLabelText(modifier: Modifier = Modifier, data: TextData) {
    Box(modifier, contentAlignment = Alignment.TopCenter) {
        ComposeText(
            data,
            TextSize(R.dimen.sesl_glance_grid_item_text_size, ComplexUnit.DP, FontWeight.Normal),
            GlanceTheme.colors.onBackground,
            Modifier.padding(horizontal = 1.dp)
        )
    }
}

/**
 * The same modifier is applied to both the wrapping Box and the inner ProgressIndicator, so both
 * take the 80% size the callers pass.
 */
@Composable
private fun ArcProgress(
    color: Color,
    backgroundColor: Color,
    contentScale: ContentScale,
    modifier: Modifier,
    data: ArcProgressData
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        ProgressIndicator(
            progress = data.value,
            modifier = modifier,
            color = color,
            backgroundColor = backgroundColor,
            type = ProgressType.Arc,
            contentScale = contentScale
        )
    }
}

/**
 * Title width is a percent taken from GraphTemplatePercent for the Title type, this widget size
 * and the text's maxLines. It is drawn SemiBold in onBackground.
 */
@Composable
private fun ArcTitleText(
    widgetSize: AppWidgetSize,
    modifier: Modifier = Modifier,
    data: TextData,
    alignment: Alignment
) {
    Box(modifier, contentAlignment = alignment) {
        ComposeText(
            null,
            data,
            TextPercentData(percentWidth = GraphTemplatePercent.Text.getTextViewSize(widgetSize, TextType.Title, data.maxLines)),
            fontWeight = FontWeight.SemiBold,
            color = GlanceTheme.colors.onBackground
        )
    }
}

/**
 * progress is expected in 0 to 1 and is turned into an integer percent by update. contentScale
 * only matters for the Circular type.
 */
@Composable
fun ProgressIndicator(
    @FloatRange(from = 0.0, to = 1.0) progress: Float,
    modifier: Modifier = Modifier,
    color: Color,
    backgroundColor: Color,
    type: ProgressType,
    contentScale: ContentScale = ContentScale.Medium
) {
    // Linear and Stacked ignore contentScale, and Arc always uses the small arc layout whatever
    // scale is passed.
    val rawLayout = when (type) {
        ProgressType.Linear -> androidx.glance.appwidget.R.layout.glance_linear_progress_indicator_determinate
        ProgressType.Circular -> when (contentScale) {
            ContentScale.Small -> androidx.glance.appwidget.R.layout.glance_circular_progress_indicator_small
            ContentScale.Medium -> androidx.glance.appwidget.R.layout.glance_circular_progress_indicator_medium
            else -> androidx.glance.appwidget.R.layout.glance_circular_progress_indicator_large
        }
        ProgressType.Arc -> androidx.glance.appwidget.R.layout.glance_arc_progress_indicator_small
        ProgressType.Stacked -> androidx.glance.appwidget.R.layout.glance_stacked_progress_indicator
    }

    // The factory inflates and fills the view once. update runs again on recomposition with the
    // latest progress and colors, and invalidate forces a redraw of the reused view.
    AndroidView(
        factory = { context ->
            val progressBar = LayoutInflater.from(context).inflate(rawLayout, null) as ProgressBar
            progressBar.update(progress, color, backgroundColor)
            progressBar
        },
        modifier = modifier,
        update = { progressBar ->
            progressBar.update(progress, color, backgroundColor)
            progressBar.invalidate()
        }
    )
}

// Converts a single color to a ColorStateList
private fun Color.toColorStateList(): ColorStateList {
    // A single empty state set matches every view state, so this one color applies whatever state
    // the bar is in.
    return ColorStateList(arrayOf(intArrayOf()), intArrayOf(this.toArgb()))
}

private fun ProgressBar.update(value: Float, color: Color, backgroundColor: Color) {
    // Truncates toward zero: 0.456 becomes 45, 1.0 becomes 100 and 0.0 becomes 0.
    progress = (value * 100f).toInt()
    // The fill and track tints are replaced on every call, so the colors always follow the latest
    // arguments.
    progressTintList = color.toColorStateList()
    progressBackgroundTintList = backgroundColor.toColorStateList()
}
