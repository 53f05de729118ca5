/*
 * Lays out a Glance widget's combine template: it places primary, secondary and optional tertiary
 * content according to LocalWidgetSize, the title bar flag in LocalTemplateState, and whether the
 * secondary data carries two progress bars. GlanceCombineLayout is the entry point and hands off
 * to the private row and column helpers. The public builders for lists, progress bars, stacked
 * graphs, texts, the primary icon and the image button produce the slot contents, and they read
 * the same size local to adjust margins and alignment. Text flows from GlanceCombineTexts through
 * textsSecondary or textsTertiary into the horizontal or vertical text layouts, ending in
 * GlanceCombineText. Several builders write to the data objects they receive (text alignment,
 * button background), so those changes remain on the caller's objects.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.appwidget.margin
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.absolutePadding
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentHeight
import androidx.glance.layout.wrapContentWidth
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.CombineData
import androidx.glance.oneui.template.CustomTypedTextData
import androidx.glance.oneui.template.ImageButtonData
import androidx.glance.oneui.template.ImageData
import androidx.glance.oneui.template.ImageType
import androidx.glance.oneui.template.LinearProgressData
import androidx.glance.oneui.template.ListData
import androidx.glance.oneui.template.LocalTemplateState
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.Orientation
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.StackedGraphData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.TypedTextData
import androidx.glance.oneui.template.TypedTextListData
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.component.glance.GlanceImage
import androidx.glance.oneui.template.component.glance.GlanceImageButton
import androidx.glance.oneui.template.component.glance.GlanceLinearProgressIndicator
import androidx.glance.oneui.template.component.glance.GlanceText
import androidx.glance.oneui.template.layout.CombineLayoutDimensions
import androidx.glance.oneui.template.layout.CombineLayoutTextSizes
import androidx.glance.oneui.template.layout.ListLayoutDimensions
import androidx.glance.text.TextAlign
import androidx.glance.unit.ColorProvider
import androidx.glance.visibility

/**
 * Entry point for the combine layout, which picks one arrangement per widget size. The when
 * branches are tested in order, so the WideSmall-with-tertiary case must stay above the plain
 * WideSmall case. The tertiaryContent branch only catches sizes that are not Tiny, Small,
 * WideSmall or Medium. tertiaryContent is ignored on Tiny, Small and Medium, and
 * tertiaryContentAlign is read only in the larger-size tertiary branch.
 */
@Composable
public fun GlanceCombineLayout(
    data: CombineData?,
    primaryContent: @Composable () -> Unit,
    secondaryContent: @Composable () -> Unit,
    secondaryContentAlign: Alignment.Vertical,
    tertiaryContent: (@Composable () -> Unit)?,
    tertiaryContentAlign: Alignment.Horizontal,
) {
    // data may be null, and then the flag below is false, so no progress-list arrangement is
    // chosen.
    val progressContentHandler = data?.secondaryContentData
    // The flag is true only when both progress bars are present. For example, a first bar with a
    // null second bar gives false, so Medium falls through to LayoutVertical.
    val progressListInSecondary = progressContentHandler?.firstProgressBar != null &&
        progressContentHandler.secondProgressBar != null

    val widgetSize = LocalWidgetSize.current
    when {
        // A Tiny widget shows only the primary content, centred, and drops the secondary content
        // entirely.
        widgetSize == AppWidgetSize.Tiny ->
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                primaryContent()
            }

        // Small puts primary and secondary side by side, with a 7dp start margin.
        widgetSize == AppWidgetSize.Small ->
            LayoutHorizontal(
                modifier = GlanceModifier.fillMaxSize().margin(start = 7.dp),
                verticalAlignment = Alignment.CenterVertically,
                primaryContent = primaryContent,
                secondaryContent = secondaryContent,
            )

        // Two equal-weight halves: the primary/secondary pair on the left and the tertiary content
        // on the right.
        widgetSize == AppWidgetSize.WideSmall && tertiaryContent != null ->
            Row(modifier = GlanceModifier.fillMaxSize()) {
                LayoutHorizontal(
                    modifier = GlanceModifier.defaultWeight().fillMaxHeight().margin(start = 7.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    primaryContent = primaryContent,
                    secondaryContent = secondaryContent,
                )
                Box(GlanceModifier.defaultWeight().wrapContentHeight()) {
                    tertiaryContent()
                }
            }

        // A WideSmall widget without tertiary content uses the same side-by-side layout as Small.
        widgetSize == AppWidgetSize.WideSmall ->
            LayoutHorizontal(
                modifier = GlanceModifier.fillMaxSize().margin(start = 7.dp),
                verticalAlignment = Alignment.CenterVertically,
                primaryContent = primaryContent,
                secondaryContent = secondaryContent,
            )

        // Medium stacks the content vertically. When two progress bars are present, the primary
        // content gets the flexible space and the bars take their natural height.
        widgetSize == AppWidgetSize.Medium -> {
            if (progressListInSecondary) {
                // The call resolves to the private composable of the same name, because the local
                // Boolean has no invoke operator.
                progressListInSecondary(
                    secondaryContentAlign,
                    primaryContent,
                    secondaryContent,
                )
            } else {
                LayoutVertical(
                    data,
                    secondaryContentAlign,
                    primaryContent,
                    secondaryContent,
                )
            }
        }

        // On the larger sizes, a tertiary slot splits the width into two equal halves.
        tertiaryContent != null ->
            Row(
                modifier = GlanceModifier.fillMaxSize(),
            ) {
                // Only Alignment.Start places tertiary content first. Any other horizontal
                // alignment places it second.
                if (tertiaryContentAlign == Alignment.Start) {
                    Box(
                        GlanceModifier.defaultWeight().fillMaxHeight(),
                    ) {
                        tertiaryContent()
                    }
                    Box(
                        GlanceModifier.defaultWeight().fillMaxHeight(),
                    ) {
                        if (progressListInSecondary) {
                            progressListInSecondary(
                                secondaryContentAlign,
                                primaryContent,
                                secondaryContent,
                            )
                        } else {
                            LayoutVertical(
                                data,
                                secondaryContentAlign,
                                primaryContent,
                                secondaryContent,
                            )
                        }
                    }
                } else {
                    Box(
                        GlanceModifier.defaultWeight().fillMaxHeight(),
                    ) {
                        if (progressListInSecondary) {
                            progressListInSecondary(
                                secondaryContentAlign,
                                primaryContent,
                                secondaryContent,
                            )
                        } else {
                            LayoutVertical(
                                data,
                                secondaryContentAlign,
                                primaryContent,
                                secondaryContent,
                            )
                        }
                    }
                    Box(
                        GlanceModifier.defaultWeight().fillMaxHeight(),
                    ) {
                        tertiaryContent()
                    }
                }
            }

        else -> {
            // Larger widgets without tertiary content: when a title bar is present, the secondary
            // content and a fixed-size primary box are laid out along the bottom edge.
            if (LocalTemplateState.current.hasTitleBar) {
                Row(
                    modifier = GlanceModifier.fillMaxSize(),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Box(GlanceModifier.defaultWeight().wrapContentHeight()) {
                        secondaryContent()
                    }

                    // The primary box takes its size from the shared primary-content resource and
                    // is pushed in from the end and bottom by the title-bar margin resources.
                    Box(
                        GlanceModifier.margin(
                            end = R.dimen.sesl_glance_combine_primary_large_with_titlebar_end_margin,
                            bottom = R.dimen.sesl_glance_combine_primary_large_with_titlebar_bottom_margin,
                        ).size(CombineLayoutDimensions.primaryContentResIds.size),
                    ) {
                        primaryContent()
                    }
                }
            } else {
                // Without a title bar, LayoutVertical is called even when two progress bars are
                // present, so in this case it picks its smaller default padding.
                LayoutVertical(
                    data,
                    secondaryContentAlign,
                    primaryContent,
                    secondaryContent,
                )
            }
        }
    }
}

/**
 * Fixed-size primary box followed by secondary content that takes the remaining row width through
 * defaultWeight.
 */
@Composable
private fun LayoutHorizontal(
    modifier: GlanceModifier,
    verticalAlignment: Alignment.Vertical,
    primaryContent: @Composable () -> Unit,
    secondaryContent: @Composable () -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = verticalAlignment,
    ) {
        Box(GlanceModifier.size(CombineLayoutDimensions.primaryContentResIds.size)) {
            primaryContent()
        }
        Box(GlanceModifier.defaultWeight().wrapContentHeight()) {
            secondaryContent()
        }
    }
}

/**
 * Column holding the fixed-size primary box and the weighted secondary box. secondaryContentAlign
 * decides both the order of the two boxes and the edge that gets padding.
 */
@Composable
private fun LayoutVertical(
    data: CombineData?,
    secondaryContentAlign: Alignment.Vertical,
    primaryContent: @Composable () -> Unit,
    secondaryContent: @Composable () -> Unit,
) {
    val progressContentHandler = data?.secondaryContentData
    // The default padding resource is used when two progress bars are present, and the larger
    // padding resource otherwise.
    val primaryPadding =
        if (
            progressContentHandler?.firstProgressBar != null &&
            progressContentHandler.secondProgressBar != null
        ) {
            R.dimen.sesl_glance_combine_primary_medium_default_padding
        } else {
            R.dimen.sesl_glance_combine_primary_medium_larger_padding
        }
    Column(
        modifier = GlanceModifier.run {
            // The padding goes on the primary side. If the secondary content sits at the bottom,
            // the primary content is on top and gets top padding; otherwise it gets bottom
            // padding.
            if (secondaryContentAlign == Alignment.Bottom) {
                padding(top = primaryPadding)
            } else {
                padding(bottom = primaryPadding)
            }
        }.fillMaxSize(),
        verticalAlignment = Alignment.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Bottom alignment draws the primary first and the secondary below it. Any other vertical
        // alignment reverses this order.
        if (secondaryContentAlign == Alignment.Bottom) {
            Box(GlanceModifier.size(CombineLayoutDimensions.primaryContentResIds.size)) {
                primaryContent()
            }
            Box(
                GlanceModifier.fillMaxWidth().defaultWeight(),
                contentAlignment = Alignment.CenterStart,
            ) {
                secondaryContent()
            }
        } else {
            Box(
                GlanceModifier.fillMaxWidth().defaultWeight(),
                contentAlignment = Alignment.CenterStart,
            ) {
                secondaryContent()
            }
            Box(GlanceModifier.size(CombineLayoutDimensions.primaryContentResIds.size)) {
                primaryContent()
            }
        }
    }
}

/**
 * Column used when the secondary content holds two progress bars. The primary content gets the
 * weighted, centred area, and the secondary content wraps its height at the bottom or top edge.
 */
@Composable
private fun progressListInSecondary(
    secondaryContentAlign: Alignment.Vertical,
    primaryContent: @Composable () -> Unit,
    secondaryContent: @Composable () -> Unit,
) {
    Column(
        modifier = GlanceModifier.fillMaxSize(),
        verticalAlignment = Alignment.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Alignment.Bottom puts the bars below the primary content. Any other value puts them
        // above it.
        if (secondaryContentAlign == Alignment.Bottom) {
            Box(
                GlanceModifier.fillMaxWidth().defaultWeight(),
                contentAlignment = Alignment.Center,
            ) {
                primaryContent()
            }

            Box(
                GlanceModifier.fillMaxWidth().wrapContentHeight(),
                contentAlignment = Alignment.BottomCenter,
            ) {
                secondaryContent()
            }
        } else {
            Box(
                GlanceModifier.fillMaxWidth().wrapContentHeight(),
                contentAlignment = Alignment.TopCenter,
            ) {
                secondaryContent()
            }

            Box(
                GlanceModifier.fillMaxWidth().defaultWeight(),
                contentAlignment = Alignment.Center,
            ) {
                primaryContent()
            }
        }
    }
}

/**
 * Draws the list only as primary content. When isSecondary is true, nothing is emitted.
 */
@Composable
public fun GlanceCombineList(
    isSecondary: Boolean,
    listData: ListData,
) {
    if (!isSecondary) {
        with(ListLayoutDimensions) {
            // Top and bottom paddings come from ListLayoutDimensions based on the list's content
            // alignment. The title is hidden, and the list is flagged as being inside a combine
            // layout.
            GlanceListLayout(
                listData = listData,
                listContentTopPadding =
                    listTopPadding(listData.contentAlign),
                listContentBottomPadding =
                    listBottomPadding(listData.contentAlign),
                isTitleVisible = false,
                isInCombine = true,
            )
        }
    }
}

/**
 * Draws one or two linear progress bars. Sizes below Medium get a compact fill-size layout;
 * otherwise the bars are stacked along the bottom under a title bar or along the aligned edge.
 * AppWidgetSize is compared with <, so the sizes have an order.
 */
@Composable
public fun GlanceCombineProgressBars(
    isSecondary: Boolean,
    first: LinearProgressData,
    second: LinearProgressData?,
    secondaryContentAlign: Alignment.Vertical = Alignment.Bottom,
) {
    val size = LocalWidgetSize.current
    if (size < AppWidgetSize.Medium) {
        // The start margin depends on the slot: 6dp when the bars are secondary content and 3dp
        // otherwise. The end margin is always 14dp.
        val modifier = GlanceModifier
            .fillMaxSize()
            .margin(
                start = if (isSecondary) 6.dp else 3.dp,
                end = 14.dp,
            )
        // Two bars are stacked with a 4dp gap and centred vertically.
        if (second != null) {
            Column(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.Start,
            ) {
                GlanceLinearProgressIndicator(first)
                Spacer(GlanceModifier.height(4.dp))
                GlanceLinearProgressIndicator(second)
            }
        } else {
            Box(modifier, contentAlignment = Alignment.CenterStart) {
                // A single bar is placed at the centre-start and is given 26.dp as its second
                // argument instead of the default.
                GlanceLinearProgressIndicator(first, 26.dp)
            }
        }
    } else if (LocalTemplateState.current.hasTitleBar) {
        // With a title bar, the bars sit against the bottom, and their bottom padding comes from
        // the same resource as the primary content's bottom margin in the title-bar layout.
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .margin(start = 14.dp, end = 10.dp)
                .absolutePadding(
                    bottom = R.dimen.sesl_glance_combine_primary_large_with_titlebar_bottom_margin,
                ),
            verticalAlignment = Alignment.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            // Note the argument order: second first, then first, which matches progressList's
            // parameter order.
            progressList(second, first)
        }
    } else {
        // The padding side and the vertical alignment both follow the secondary alignment. For
        // example, Bottom gives bottom padding and bottom alignment, and Top gives top padding and
        // top alignment.
        val secondaryAlignmentIsBottom = (secondaryContentAlign == Alignment.Bottom)
        val modifier = GlanceModifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
        Column(
            modifier = if (secondaryAlignmentIsBottom) {
                modifier.padding(
                    bottom = R.dimen.sesl_glance_combine_primary_medium_default_padding,
                )
            } else {
                modifier.padding(
                    top = R.dimen.sesl_glance_combine_primary_medium_default_padding,
                )
            },
            verticalAlignment = if (secondaryAlignmentIsBottom) {
                Alignment.Bottom
            } else {
                Alignment.Top
            },
            horizontalAlignment = Alignment.Start,
        ) {
            progressList(second, first)
        }
    }
}

/**
 * With two bars, both are drawn at the medium height resource with a resource-sized gap between
 * them. A single bar uses the indicator's default height.
 */
@Composable
private fun progressList(second: LinearProgressData?, first: LinearProgressData) {
    if (second != null) {
        GlanceLinearProgressIndicator(
            first,
            R.dimen.sesl_glance_combine_body_medium_linear_progress_height,
        )

        Spacer(
            GlanceModifier.height(
                R.dimen.sesl_glance_combine_body_medium_linear_progress_vertical_margin,
            ),
        )
        GlanceLinearProgressIndicator(
            second,
            R.dimen.sesl_glance_combine_body_medium_linear_progress_height,
        )
    } else {
        GlanceLinearProgressIndicator(first)
    }
}

/**
 * Wraps the stacked graph with asymmetric margins. When tertiaryContentAlign is End, the margins
 * are start 4dp and end 14dp. For any other value, including Start, they are start 14dp and end
 * 4dp.
 */
@Composable
public fun GlanceCombineStackedGraph(
    stackedGraph: StackedGraphData,
    tertiaryContentAlign: Alignment.Horizontal,
) {
    Box(
        if (tertiaryContentAlign == Alignment.End) {
            GlanceModifier.fillMaxSize().margin(start = 4.dp, end = 14.dp)
        } else {
            GlanceModifier.fillMaxSize().margin(start = 14.dp, end = 4.dp)
        },
        contentAlignment = Alignment.CenterStart,
    ) {
        GlanceStackedGraph(stackedGraph)
    }
}

/**
 * Renders a typed text at the combine text size for its type. The item's own color is applied
 * through override on top of defaultTextColor, which is the theme's onBackground unless the caller
 * passes another.
 */
@Composable
public fun GlanceCombineText(
    textData: TypedTextData,
    modifier: GlanceModifier = GlanceModifier,
    defaultTextColor: ColorProvider = GlanceTheme.colors.onBackground,
) {
    // Display, Title and Body each have their own size. Label and any other type fall through to
    // the label size.
    val textSize = when (textData.textType) {
        TextType.Display -> CombineLayoutTextSizes.displayText
        TextType.Title -> CombineLayoutTextSizes.titleText
        TextType.Body -> CombineLayoutTextSizes.bodyText
        else -> CombineLayoutTextSizes.labelText
    }
    GlanceText(
        textData = textData,
        textSize = textSize,
        colorProvider = defaultTextColor.override(
            textData.textColor,
        ),
        modifier = modifier,
    )
}

/**
 * Lays out secondary and tertiary text lists. Tertiary texts are shown only on WideSmall. On other
 * sizes only the secondary texts are drawn, so tertiary-only data produces no text there.
 */
@Composable
public fun GlanceCombineTexts(
    secondaryTexts: TypedTextListData? = null,
    tertiaryTexts: TypedTextListData? = null,
) {
    // Returning early when both lists are null skips even the Medium padding box below.
    if (secondaryTexts == null && tertiaryTexts == null) {
        return
    }
    val size = LocalWidgetSize.current
    // Tertiary texts are shown only on WideSmall, and only when they are non-null.
    if (size == AppWidgetSize.WideSmall && tertiaryTexts != null) {
        if (secondaryTexts != null) {
            // When each list holds exactly one item, the two items are laid out in a simple
            // two-column row. For example, one secondary Title and one tertiary Body each take
            // half of the width.
            if (
                secondaryTexts.items.size == 1 &&
                tertiaryTexts.items?.size == 1
            ) {
                Row(modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()) {
                    secondaryTexts.items.first().apply {
                        GlanceCombineText(
                            modifier = GlanceModifier.defaultWeight().wrapContentHeight().margin(
                                CombineLayoutDimensions.textPadding(
                                    textType = textType,
                                    inSecondaryContent = true,
                                    hasTertiaryContent = true,
                                ),
                            ),
                            textData = this,
                        )
                    }
                    tertiaryTexts.items.first().apply {
                        // This sets End alignment on the caller's data object, so the change
                        // persists after this composition.
                        this.textAlign = TextAlign.End
                        GlanceCombineText(
                            modifier = GlanceModifier.defaultWeight().wrapContentHeight().margin(
                                CombineLayoutDimensions.textPadding(
                                    textType = textType,
                                    inSecondaryContent = false,
                                    hasTertiaryContent = true,
                                ),
                            ),
                            textData = this,
                        )
                    }
                }
            } else {
                Row(
                    modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // hasTertiaryContent is always true on this path, because tertiaryTexts was
                    // already checked for null.
                    textsSecondary(
                        data = secondaryTexts,
                        widgetSize = size,
                        hasTertiaryContent = tertiaryTexts != null,
                        modifier = GlanceModifier.defaultWeight().wrapContentHeight(),
                    )
                    textsTertiary(
                        data = tertiaryTexts,
                        widgetSize = size,
                        hasTertiaryContent = tertiaryTexts != null,
                        modifier = GlanceModifier.defaultWeight().wrapContentHeight(),
                    )
                }
            }
        } else {
            // With no secondary texts, the tertiary texts take the full width and height.
            textsTertiary(
                data = tertiaryTexts,
                widgetSize = size,
                hasTertiaryContent = true,
                modifier = GlanceModifier.fillMaxSize().wrapContentHeight(),
            )
        }
    } else {
        // On Medium, the secondary texts sit centre-start inside a box padded at the bottom. This
        // box is emitted even when secondaryTexts is null, in which case it stays empty.
        if (size == AppWidgetSize.Medium) {
            Box(
                modifier = GlanceModifier.fillMaxSize().padding(
                    bottom = R.dimen.sesl_glance_combine_primary_medium_default_padding,
                ),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The positional arguments set hasTertiaryContent to false, so the text padding
                // treats these texts as having no tertiary neighbour.
                textsSecondary(
                    size,
                    false,
                    secondaryTexts,
                    modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                )
            }
        } else {
            textsSecondary(
                size,
                false,
                secondaryTexts,
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
            )
        }
    }
}

/**
 * Draws a row of texts. The padding of each item comes from CombineLayoutDimensions, using the
 * item's index, its slot and the horizontal orientation.
 */
@Composable
private fun textsLayoutHorizontal(
    widgetSize: AppWidgetSize,
    hasTertiaryContent: Boolean,
    textList: List<TypedTextData>,
    textAlign: TextAlign,
    inSecondaryContent: Boolean,
    modifier: GlanceModifier,
) {
    // Below Medium, textAlign is ignored: secondary texts go to the start and tertiary texts to
    // the end. From Medium up, Start and Left map to start, Center to the middle, and any other
    // value (End, Right, Justify) to the end.
    val hAlign = when {
        widgetSize < AppWidgetSize.Medium -> {
            if (inSecondaryContent) Alignment.Start else Alignment.End
        }

        textAlign == TextAlign.Start || textAlign == TextAlign.Left -> Alignment.Start

        textAlign == TextAlign.Center -> Alignment.CenterHorizontally

        else -> Alignment.End
    }
    // The Row call returns Unit, so the return only ends the function.
    return Row(
        modifier = modifier,
        horizontalAlignment = hAlign,
        verticalAlignment = Alignment.Top,
    ) {
        textList.forEachIndexed { index, item ->
            GlanceCombineText(
                modifier = GlanceModifier.margin(
                    CombineLayoutDimensions.textPadding(
                        textList = textList,
                        index = index,
                        inSecondaryContent = inSecondaryContent,
                        hasTertiaryContent = hasTertiaryContent,
                        orientation = Orientation.Horizontal,
                    ),
                ),
                textData = item,
            )
        }
    }
}

/**
 * Draws a column of texts, custom content or nested horizontal lists. Small widgets have a special
 * two-text case, described below.
 */
@Composable
private fun textsLayoutVertical(
    widgetSize: AppWidgetSize,
    hasTertiaryContent: Boolean,
    textList: List<TypedTextData>,
    inSecondaryContent: Boolean,
    modifier: GlanceModifier,
) {
    // The text modifier is shared by every text in the column. Each text adds its own margin to
    // it.
    val textModifier = GlanceModifier
        .fillMaxWidth()
        .wrapContentHeight()

    // On small widgets a display text paired with a body or label text puts the second one
    // into a fixed-height box whose visibility comes from a resource.
    if (
        widgetSize < AppWidgetSize.Medium &&
        textList.size == 2 &&
        (
            (
                textList[0].textType == TextType.Display &&
                    (
                        textList[1].textType == TextType.Body ||
                            textList[1].textType == TextType.Label
                        )
                ) ||
                (
                    textList[1].textType == TextType.Display &&
                        (
                            textList[0].textType == TextType.Body ||
                                textList[0].textType == TextType.Label
                            )
                    )
            )
    ) {
        // This branch is reached only for exactly two items below Medium where one is Display and
        // the other is Body or Label, in either order. For example, [Display, Label] matches,
        // while [Title, Body] or three items fall through to the column. Both texts are drawn
        // inside a single Box, so they overlap: the first text sits at the top, and the second
        // sits at the bottom of a 42dp box.
        Box(modifier.wrapContentHeight()) {
            textList[0].apply {
                // Tertiary texts are set to end alignment. Like the other alignment changes, this
                // is written into the caller's data.
                if (!inSecondaryContent) {
                    textAlign = TextAlign.End
                }
                GlanceCombineText(
                    modifier = textModifier.margin(
                        CombineLayoutDimensions.textPadding(
                            textType = textList[0].textType,
                            inSecondaryContent = inSecondaryContent,
                            hasTertiaryContent = hasTertiaryContent,
                        ),
                    ),
                    textData = this,
                )
            }
            // The visibility of this box comes from an integer resource, so the second text can be
            // shown or hidden per configuration without changing code.
            Box(
                GlanceModifier
                    .fillMaxWidth().height(42.dp)
                    .visibility(
                        R.integer.sesl_glance_combine_body_small_2nd_text__visibility,
                    ),
                contentAlignment = Alignment.BottomStart,
            ) {
                textList[1].apply {
                    if (!inSecondaryContent) {
                        textAlign = TextAlign.End
                    }
                    GlanceCombineText(
                        modifier = textModifier.margin(
                            CombineLayoutDimensions.textPadding(
                                textType = textList[1].textType,
                                inSecondaryContent = inSecondaryContent,
                                hasTertiaryContent = hasTertiaryContent,
                            ),
                        ),
                        textData = this,
                    )
                }
            }
        }
        // Returning here keeps the general column from also drawing these two texts.
        return
    }
    Column(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the loop below reads this value, and only after setting it in the same iteration,
        // so it never carries over from an earlier pass.
        var prevTextData: TypedTextData? = null

        textList.forEachIndexed { index, item ->
            when (item) {
                is CustomTypedTextData -> {
                    // Custom text items draw themselves through their own content lambda, and no
                    // padding or alignment is applied here.
                    item.CustomContent(item)
                }

                is TypedTextListData -> {
                    // A nested list is drawn as a horizontal row using its own items and
                    // alignment, whatever orientation the outer list has.
                    textsLayoutHorizontal(
                        widgetSize,
                        hasTertiaryContent,
                        item.items,
                        item.textAlign,
                        inSecondaryContent,
                        GlanceModifier.fillMaxWidth().wrapContentHeight(),
                    )
                }

                else -> {
                    // Extra spacing between certain consecutive text types on larger widgets.
                    if (widgetSize >= AppWidgetSize.Medium) {
                        // The previous element is taken from the list whatever its kind, so a
                        // custom or nested item before a text can still trigger a spacer if its
                        // textType matches.
                        prevTextData = when {
                            index > 0 -> textList[index - 1]
                            else -> null
                        }

                        prevTextData?.apply {
                            // Only two pairs add space: Display followed by Label adds 1dp, and
                            // Title followed by Body adds 2dp. Every other pair adds nothing.
                            when {
                                this.textType == TextType.Display &&
                                    item.textType == TextType.Label -> {
                                    Spacer(GlanceModifier.height(1.dp))
                                }

                                this.textType == TextType.Title &&
                                    item.textType == TextType.Body -> {
                                    Spacer(GlanceModifier.height(2.dp))
                                }

                                else -> {
                                }
                            }
                        }
                    }
                    item.apply {
                        if (!inSecondaryContent) {
                            this.textAlign = TextAlign.End
                        }
                        GlanceCombineText(
                            modifier = textModifier.margin(
                                CombineLayoutDimensions.textPadding(
                                    textType = textType,
                                    inSecondaryContent = inSecondaryContent,
                                    hasTertiaryContent = hasTertiaryContent,
                                ),
                            ),
                            textData = this,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Secondary-slot entry point for the text layouts. It passes inSecondaryContent as true and
 * chooses the horizontal or vertical layout from the list's orientation.
 */
@Composable
private fun textsSecondary(
    widgetSize: AppWidgetSize,
    hasTertiaryContent: Boolean,
    data: TypedTextListData?,
    modifier: GlanceModifier,
) {
    val textList = data?.items
    // A null list or an empty item list draws nothing.
    if (data == null || textList.isNullOrEmpty()) {
        return
    }

    if (data.orientation == Orientation.Horizontal) {
        textsLayoutHorizontal(
            widgetSize,
            hasTertiaryContent,
            textList,
            data.textAlign,
            true,
            modifier,
        )
    } else {
        textsLayoutVertical(
            widgetSize,
            hasTertiaryContent,
            textList,
            true,
            modifier,
        )
    }
}

/**
 * Tertiary-slot counterpart of textsSecondary. It matches that function except that
 * inSecondaryContent is false, which gives end alignment and the tertiary padding rules.
 */
@Composable
private fun textsTertiary(
    widgetSize: AppWidgetSize,
    hasTertiaryContent: Boolean,
    data: TypedTextListData?,
    modifier: GlanceModifier,
) {
    val textList = data?.items
    if (data == null || textList.isNullOrEmpty()) {
        return
    }

    if (data.orientation == Orientation.Horizontal) {
        textsLayoutHorizontal(
            widgetSize,
            hasTertiaryContent,
            textList,
            data.textAlign,
            false,
            modifier,
        )
    } else {
        textsLayoutVertical(
            widgetSize,
            hasTertiaryContent,
            textList,
            false,
            modifier,
        )
    }
}

/**
 * Draws the primary icon. Only on Tiny widgets with texts is the icon stacked in a column above
 * one or two texts; texts after the second are ignored. On other sizes, the icon is drawn with
 * 0.dp.
 */
@Composable
public fun GlancePrimaryIcon(
    icon: ImageData,
    textList: TypedTextListData?,
) {
    if (LocalWidgetSize.current == AppWidgetSize.Tiny) {
        if (textList != null && textList.items.isNotEmpty()) {
            with(textList) {
                val firstText = items[0]
                // A second text, when present, selects the smaller-or-larger icon size resource
                // through primaryIconSizeResId(true). With one text, primaryIconSizeResId(false)
                // is used.
                val secondText = if (items.size > 1) items[1] else null
                return Column(
                    modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
                    verticalAlignment = Alignment.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    GlanceImage(
                        icon,
                        if (secondText != null) {
                            CombineLayoutDimensions.primaryIconSizeResId(true)
                        } else {
                            CombineLayoutDimensions.primaryIconSizeResId(false)
                        },
                    )

                    // A single text is placed in a 20dp-high box beside the icon column.
                    if (secondText == null) {
                        Box(
                            GlanceModifier
                                .height(20.dp)
                                .wrapContentWidth(),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            GlanceCombineText(textData = firstText)
                        }
                    } else {
                        // Both texts are drawn in one Box, so they overlap. When a Display text
                        // comes first and the second is not Display, the texts are anchored to the
                        // top with the first drawn first. In every other case they are anchored to
                        // the bottom and the second text is drawn first.
                        if (
                            firstText.textType == TextType.Display &&
                            secondText.textType != TextType.Display
                        ) {
                            Box(
                                GlanceModifier.fillMaxWidth().wrapContentHeight(),
                                contentAlignment = Alignment.TopCenter,
                            ) {
                                GlanceCombineText(textData = firstText)
                                GlanceCombineText(textData = secondText)
                            }
                        } else {
                            Box(
                                GlanceModifier.fillMaxWidth().wrapContentHeight(),
                                contentAlignment = Alignment.BottomCenter,
                            ) {
                                GlanceCombineText(textData = secondText)
                                GlanceCombineText(textData = firstText)
                            }
                        }
                    }
                }
            }
        } else {
            // Without texts on Tiny, only images of type Icon get 12dp of inner padding within the
            // full area. Other image types fill the area directly.
            if (icon.imageType == ImageType.Icon) {
                Box(
                    GlanceModifier.fillMaxSize().padding(12.dp),
                ) {
                    GlanceImage(icon, 0.dp)
                }
            } else {
                GlanceImage(icon, 0.dp)
            }
        }
    } else {
        GlanceImage(icon, 0.dp)
    }
}

/**
 * Draws the primary image button. Tiny uses fixed 0.dp and 12.dp values, and other sizes use the
 * shared primary-content size and padding resources.
 */
@Composable
public fun GlancePrimaryImageButton(button: ImageButtonData) {
    if (LocalWidgetSize.current == AppWidgetSize.Tiny) {
        // A missing background is filled with the theme's surface color. Because this writes to
        // the caller's button, later compositions will see it as already set.
        if (button.backgroundColor == null) {
            button.backgroundColor = GlanceTheme.colors.surface
        }
        GlanceImageButton(button, 0.dp, 12.dp)
    } else {
        if (button.backgroundColor == null) {
            button.backgroundColor = GlanceTheme.colors.surface
        }
        // Size and padding come from the same primary-content resources as the primary boxes in
        // the layouts, so the button matches its container.
        GlanceImageButton(
            imageData = button,
            sizeResId = CombineLayoutDimensions.primaryContentResIds.size,
            paddingResId = CombineLayoutDimensions.primaryContentResIds.padding,
        )
    }
}
