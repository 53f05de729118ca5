/*
 * Renders a welcome-page widget whose arrangement depends on the current size class from
 * LocalWidgetSize and, for the larger sizes, on the data's contentAlign. Tiny shows only the
 * title. Small and WideSmall hand the icon to CombineTemplate as its primary image and place the
 * title and optional body beside it. Every other size draws the local Icon followed by the title
 * and body, either centred or with the text pinned to the bottom start. Text is drawn through
 * WelcomePageText, which writes alignment and maxLines into the caller's TextData objects before
 * drawing, so those objects keep the values afterwards.
 */
package androidx.glance.oneui.template.layout.glance

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.background
import androidx.glance.appwidget.margin
import androidx.glance.appwidget.percent.PercentSizeUtils
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentHeight
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.CombineData
import androidx.glance.oneui.template.CombineTemplate
import androidx.glance.oneui.template.ImageType
import androidx.glance.oneui.template.LocalWidgetSize
import androidx.glance.oneui.template.PrimaryContentData
import androidx.glance.oneui.template.TextData
import androidx.glance.oneui.template.TextType
import androidx.glance.oneui.template.WelcomePageData
import androidx.glance.oneui.template.color.override
import androidx.glance.oneui.template.component.glance.GlanceImageButton
import androidx.glance.oneui.template.component.glance.GlanceText
import androidx.glance.oneui.template.layout.TextSize
import androidx.glance.oneui.template.size.CombineTemplatePercent
import androidx.glance.oneui.template.size.WelcomePageTemplateDp
import androidx.glance.oneui.template.size.WelcomePageTemplatePercent
import androidx.glance.text.ComplexUnit
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.text.TextPercentData
import androidx.glance.text.TextVerticalAlign
import androidx.glance.unit.ColorProvider

@Composable
fun GlanceWelcomePageLayout(data: WelcomePageData) {
    // Nested composable that reads the outer data; it is called only from the larger-size branch.
    // At Medium and above it sizes the image from WelcomePageTemplatePercent. Below that it uses
    // the Small button size from CombineTemplatePercent and insets the image with padding.
    @Composable
    fun Icon() {
        if (LocalWidgetSize.current >= AppWidgetSize.Medium) {
            val iconSizePercent = WelcomePageTemplatePercent.ICON_SIZE_PERCENT
            val dpSize = PercentSizeUtils.getMinDpSizeFromPercentData(
                iconSizePercent.first,
                iconSizePercent.second,
                0f.dp,
                0f.dp,
                1f
            )
            // Height is the base for both the image size and the corner radius. For example, a
            // 50dp icon of ImageType.Icon gets 10dp corners (0.2 × 50). AppIcon and other types
            // get a zero radius.
            val height = dpSize.height
            GlanceImageButton(
                data = data.icon,
                imageSize = height,
                backgroundRadius = if (data.icon.imageType == ImageType.Icon) height * 0.2f else 0.dp,
                backgroundColor = if (data.icon.imageType == ImageType.AppIcon) {
                    // AppIcon always gets a transparent background. Other types use their own
                    // backgroundColor, or the theme surface when that is null.
                    ColorProvider(Color.Transparent)
                } else data.icon.backgroundColor ?: GlanceTheme.colors.surface
            )
        } else {
            val buttonSize = CombineTemplatePercent.getButtonSize(AppWidgetSize.Small)
            val dpSize = PercentSizeUtils.getMinDpSizeFromPercentData(
                buttonSize.first,
                buttonSize.second
            )
            val height = dpSize.height
            // The padding is one fifth of the button size on every side. A 40dp button therefore
            // gets 8dp of padding and leaves 24dp for the image.
            GlanceImageButton(
                data = data.icon,
                modifier = GlanceModifier.size(height)
                    .padding(height / 5)
                    .background(
                        if (data.icon.imageType == ImageType.AppIcon) {
                            ColorProvider(Color.Transparent)
                        } else data.icon.backgroundColor ?: GlanceTheme.colors.surface
                    )
            )
        }
    }

    val widgetSize = LocalWidgetSize.current
    // Tiny drops the icon and body entirely and centres only the title.
    if (widgetSize == AppWidgetSize.Tiny) {
        Box(
            modifier = GlanceModifier.fillMaxSize().padding(horizontal = 5.dp),
            contentAlignment = Alignment.Center
        ) {
            // Writes straight into the caller's title data and bypasses WelcomePageText. The title
            // uses a fixed 14dp semibold size instead of percent sizing.
            data.titleText.maxLines = 2
            GlanceText(
                data = data.titleText,
                textSize = TextSize(14f, ComplexUnit.DP, FontWeight.SemiBold),
                textColor = override(GlanceTheme.colors.onBackground, data.titleText.textColor)
            )
        }
    } else if (widgetSize == AppWidgetSize.Small ||
        widgetSize == AppWidgetSize.WideSmall
    ) {
        // At heights under 40dp the vertical margins and the body's top padding collapse to zero.
        val isSmallHeight = LocalSize.current.height < 40.dp
        CombineTemplate(
            data = CombineData(
                primaryContentData = PrimaryContentData(
                    imageData = data.icon
                )
            )
        ) {
            Column(
                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()
                    .margin(
                        start = 6.dp,
                        top = if (isSmallHeight) 0.dp else 1.dp,
                        end = 6.dp,
                        bottom = if (isSmallHeight) 0.dp else 1.dp
                    )
            ) {
                // Passing whether a body exists lets WelcomePageText force the title onto one line
                // when a body must share the space.
                WelcomePageText(
                    data.titleText,
                    textType = TextType.Description,
                    textAlign = TextAlign.Start,
                    showBodyTextInSmall = data.bodyText != null
                )
                data.bodyText?.let {
                    WelcomePageText(
                        it,
                        textType = TextType.Body,
                        textAlign = TextAlign.Start,
                        modifier = GlanceModifier.padding(top = if (isSmallHeight) 0.dp else 3.dp)
                    )
                }
            }
        }
    } else {
        // The top and bottom padding in both larger layouts are this height multiplied by the
        // percent constants.
        val widgetHeight = LocalSize.current.height
        // Only CenterHorizontally selects the centred layout. Any other contentAlign value falls
        // through to the start-aligned layout below.
        if (data.contentAlign == Alignment.CenterHorizontally) {
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.CenterStart
            ) {
                // The column wraps its content and the surrounding Box centres it vertically.
                // Horizontal centring comes from the full width combined with CenterHorizontally.
                Column(
                    modifier = GlanceModifier.fillMaxWidth()
                        .wrapContentHeight().padding(
                            start = WelcomePageTemplateDp.HORIZONTAL_PADDING_OVER_MEDIUM,
                            top = WelcomePageTemplatePercent.MEDIUM_TOP_PADDING * widgetHeight,
                            end = WelcomePageTemplateDp.HORIZONTAL_PADDING_OVER_MEDIUM,
                            bottom = WelcomePageTemplatePercent.MEDIUM_BOTTOM_PADDING *
                                widgetHeight
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon()
                    WelcomePageText(
                        data.titleText,
                        textType = TextType.Description,
                        textAlign = TextAlign.Center,
                        modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()
                            .margin(vertical = 2.dp)
                    )
                    data.bodyText?.let {
                        WelcomePageText(
                            it,
                            textType = TextType.Body,
                            textAlign = TextAlign.Center,
                            modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()
                        )
                    }
                }
            }
        } else {
            // Here the padding sits on the outer Box. The inner Column fills it, so the icon lands
            // at the top-left corner.
            Box(
                modifier = GlanceModifier.fillMaxSize().padding(
                    start = WelcomePageTemplateDp.HORIZONTAL_PADDING_OVER_MEDIUM,
                    top = WelcomePageTemplatePercent.MEDIUM_TOP_PADDING * widgetHeight,
                    end = WelcomePageTemplateDp.HORIZONTAL_PADDING_OVER_MEDIUM,
                    bottom = WelcomePageTemplatePercent.MEDIUM_BOTTOM_PADDING * widgetHeight
                )
            ) {
                Column(
                    modifier = GlanceModifier.fillMaxSize()
                ) {
                    Icon()
                    // This Box fills the space left below the icon. BottomStart then pushes the
                    // text block to the bottom edge, away from the icon.
                    Box(
                        modifier = GlanceModifier.fillMaxSize(),
                        contentAlignment = Alignment.BottomStart
                    ) {
                        Column(
                            modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()
                                .padding(horizontal = 2.dp)
                        ) {
                            WelcomePageText(
                                data.titleText,
                                textType = TextType.Description,
                                textAlign = TextAlign.Start,
                                modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()
                                    .margin(vertical = 2.dp)
                            )
                            data.bodyText?.let {
                                WelcomePageText(
                                    it,
                                    textType = TextType.Body,
                                    textAlign = TextAlign.Start,
                                    modifier = GlanceModifier.fillMaxWidth().wrapContentHeight()
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Prepares a TextData and draws it. It sets the data's vertical alignment, horizontal alignment
 * and maxLines in place, then chooses a percent text size from the size class and the maxLines it
 * just wrote. It is applied by the caller to the title first and then to the body.
 */
@Composable
private fun WelcomePageText(
    data: TextData,
    textType: TextType,
    textAlign: TextAlign,
    modifier: GlanceModifier = GlanceModifier,
    showBodyTextInSmall: Boolean = false
) {
    data.textVerticalAlign = TextVerticalAlign.Center
    data.textAlign = textAlign
    // Description titles get 2 lines on Tiny, 1 or 2 on Small and WideSmall, and 1 elsewhere. Body
    // text gets 1 line on Small and WideSmall, 3 on Medium, and otherwise 3 when centred or 2 when
    // start-aligned.
    data.maxLines = when (textType) {
        TextType.Description -> {
            when (LocalWidgetSize.current) {
                AppWidgetSize.Tiny -> { 2 }

                AppWidgetSize.Small, AppWidgetSize.WideSmall -> {
                    // Short titles stay on a single line
                    if (!showBodyTextInSmall && data.maxLines != 1) {
                        // The text comes from the literal string or else from the resource id.
                        // Under 8 characters gives one line, so a 7-character title gets 1 and a
                        // 12-character title gets 2. If maxLines is already 1, whether set by the
                        // caller or by an earlier pass over the same object, this check is skipped
                        // and the title stays at 1.
                        if ((data.text ?: LocalContext.current.getText(data.textResId))!!.length < 8) 1
                        else 2
                    } else {
                        1
                    }
                }

                else -> { 1 }
            }
        }

        else -> {
            when (LocalWidgetSize.current) {
                AppWidgetSize.Small, AppWidgetSize.WideSmall -> { 1 }
                AppWidgetSize.Medium -> { 3 }
                else -> { if (textAlign == TextAlign.Center) 3 else 2 }
            }
        }
    }
    // Every size below reads the data.maxLines written above, so the text size follows the chosen
    // line count. Text colour overrides the theme's onBackground with the data's own colour.
    GlanceText(
        modifier = modifier.fillMaxWidth(),
        data = data,
        textSize = TextPercentData(
            textSize = when (textType) {
                TextType.Description -> {
                    when (LocalWidgetSize.current) {
                        AppWidgetSize.Tiny -> { 0.3f }

                        AppWidgetSize.Small, AppWidgetSize.WideSmall -> {
                            // A two-line title gets exactly twice the one-line value: 0.68 against
                            // 0.34.
                            if (data.maxLines == 1) 0.34f else 0.68f
                        }

                        else -> { 0.135f }
                    }
                }

                else -> {
                    // Body text uses 0.3 for one line and 0.54 for more on the small sizes. On
                    // larger sizes it uses 0.11 for one line and 0.33 for two or three lines.
                    when (LocalWidgetSize.current) {
                        AppWidgetSize.Tiny,
                        AppWidgetSize.Small,
                        AppWidgetSize.WideSmall -> {
                            if (data.maxLines == 1) 0.3f else 0.54f
                        }

                        else -> { if (data.maxLines == 1) 0.11f else 0.33f }
                    }
                }
            },
            textType = textType.covertToCategory()
        ),
        textWeight = if (textType == TextType.Description) FontWeight.SemiBold
        else FontWeight.Normal,
        textColor = override(GlanceTheme.colors.onBackground, data.textColor)
    )
}
