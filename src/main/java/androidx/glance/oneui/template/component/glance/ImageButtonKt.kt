package androidx.glance.oneui.template.component.glance

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.glance.ColorFilter
import androidx.glance.GlanceComposable
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.action
import androidx.glance.appwidget.CornerRadiusModifier
import androidx.glance.appwidget.ImageButton
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.keepColor
import androidx.glance.appwidget.percent.PercentPaddingModifier
import androidx.glance.appwidget.percent.PercentRange
import androidx.glance.appwidget.percent.PercentSizePolicy
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.PaddingModifier
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.AppWidgetStyle
import androidx.glance.oneui.template.ImageButtonData
import androidx.glance.oneui.template.ImageData
import androidx.glance.oneui.template.ImageType
import androidx.glance.oneui.template.ImageWithBackgroundData
import androidx.glance.oneui.template.LocalAppWidgetSize
import androidx.glance.oneui.template.LocalWidgetStyle
import androidx.glance.oneui.template.utils.contentDescription
import androidx.glance.oneui.template.utils.maybeAnimation
import androidx.glance.unit.ColorProvider

/**
 * Glance-specific image button.
 *
 * @param data [ImageData] to be shown on image button.
 * @param size dimension resource for the size of the button. Use 0 for filling max size.
 * @param padding dimension resource for the padding of the image inside the button.
 * @param backgroundColor background color of the button.
 * @param modifier [GlanceModifier] for the image button.
 */
@Composable
@GlanceComposable
fun GlanceImageButton(
    data: ImageData,
    @DimenRes size: Int,
    @DimenRes padding: Int,
    backgroundColor: ColorProvider,
    modifier: GlanceModifier = GlanceModifier,
) {
    // Resource id 0 means no background drawable, so only backgroundColor can apply.
    ImageButtonInternal(
        data = data,
        backgroundColor = backgroundColor,
        backgroundResId = 0,
        modifier = modifier.withSizeAndPadding(data, size, padding)
    )
}

/**
 * Glance-specific image button.
 *
 * @param data [ImageData] to be shown on image button.
 * @param size size of the button in dp. Use 0.dp for filling max size.
 * @param padding padding for the image inside the button. Use 0.dp for no padding.
 * @param backgroundColor background color of the button.
 * @param modifier [GlanceModifier] for the image button.
 */
@Composable
@GlanceComposable
fun GlanceImageButton(
    data: ImageData,
    size: Dp,
    padding: Dp,
    backgroundColor: ColorProvider,
    modifier: GlanceModifier = GlanceModifier,
) {
    ImageButtonInternal(
        data = data,
        backgroundColor = backgroundColor,
        backgroundResId = 0,
        modifier = modifier.withSizeAndPadding(data, size, padding)
    )
}

/**
 * Glance-specific image button.
 *
 * @param data [ImageWithBackgroundData] to be shown on image button.
 * @param size dimension resource for the size of the button. Use 0 for filling max size.
 * @param padding dimension resource for the padding of the image inside the button.
 * @param modifier [GlanceModifier] for the image button.
 */
@Composable
@GlanceComposable
fun GlanceImageButton(
    data: ImageWithBackgroundData,
    @DimenRes size: Int,
    @DimenRes padding: Int,
    modifier: GlanceModifier = GlanceModifier,
) {
    // Both background sources come from the data. A non-zero backgroundResId takes precedence over
    // backgroundColor.
    ImageButtonInternal(
        data = data,
        modifier = modifier.withSizeAndPadding(data, size, padding),
        backgroundResId = data.backgroundResId,
        backgroundColor = data.backgroundColor
    )
}

/**
 * Glance-specific image button.
 *
 * @param data [ImageWithBackgroundData] to be shown on image button.
 * @param size size of the button in dp. Use 0.dp for filling max size.
 * @param padding padding for the image inside the button. Use 0.dp for no padding.
 * @param modifier [GlanceModifier] for the image button.
 */
@Composable
@GlanceComposable
fun GlanceImageButton(
    data: ImageWithBackgroundData,
    size: Dp,
    padding: Dp,
    modifier: GlanceModifier = GlanceModifier,
) {
    ImageButtonInternal(
        data = data,
        backgroundColor = data.backgroundColor,
        backgroundResId = data.backgroundResId,
        modifier = modifier.withSizeAndPadding(data, size, padding)
    )
}

/**
 * Glance-specific image button.
 *
 * @param data [ImageData] to be shown on image button.
 * @param size size of the button in dp. Use 0.dp for filling max size.
 * @param padding padding for the image inside the button. Use 0.dp for no padding.
 * @param background [DrawableRes] to be used as a background.
 * @param modifier [GlanceModifier] for the image button.
 */
@Composable
@GlanceComposable
fun GlanceImageButton(
    data: ImageData,
    size: Dp,
    padding: Dp,
    @DrawableRes background: Int,
    modifier: GlanceModifier = GlanceModifier,
) {
    // A null color means this button gets a transparent background unless the style is Colorful
    // and the drawable is drawn.
    ImageButtonInternal(
        data = data,
        backgroundColor = null,
        backgroundResId = background,
        modifier = modifier.withSizeAndPadding(data, size, padding)
    )
}

/**
 * Glance-specific image button.
 *
 * @param data [ImageData] to be shown on image button.
 * @param size dimension resource for the size of the button. Use 0 for filling max size.
 * @param padding dimension resource for the padding of the image inside the button.
 * @param background [DrawableRes] to be used as a background.
 * @param modifier [GlanceModifier] for the image button.
 */
@Composable
@GlanceComposable
fun GlanceImageButton(
    data: ImageData,
    @DimenRes size: Int,
    @DimenRes padding: Int,
    @DrawableRes background: Int,
    modifier: GlanceModifier = GlanceModifier,
) {
    ImageButtonInternal(
        data = data,
        backgroundColor = null,
        backgroundResId = background,
        modifier = modifier.withSizeAndPadding(data, size, padding)
    )
}

/**
 * Glance-specific image button.
 *
 * @param data [ImageWithBackgroundData] to be shown on image button.
 * @param modifier [GlanceModifier] for the image button.
 */
@Composable
@GlanceComposable
fun GlanceImageButton(
    data: ImageWithBackgroundData,
    modifier: GlanceModifier = GlanceModifier
) {
    // No size or padding is added here. The caller's modifier decides both.
    ImageButtonInternal(
        data = data,
        backgroundColor = data.backgroundColor,
        backgroundResId = data.backgroundResId,
        modifier = modifier
    )
}

/**
 * Glance-specific image button whose image padding is derived from [size].
 *
 * @param data [ImageData] to be shown on image button.
 * @param size size of the button in dp. Use 0.dp for filling max size.
 * @param backgroundColor background color of the button.
 * @param modifier [GlanceModifier] for the image button.
 */
@Composable
@GlanceComposable
fun GlanceImageButton(
    data: ImageData,
    size: Dp,
    backgroundColor: ColorProvider,
    modifier: GlanceModifier = GlanceModifier
) {
    // For 48.dp, padding is (48 - 32.0016) / 2 ≈ 8.dp, leaving a 32.dp image. With 0.dp, padding
    // is 0 and the button fills its parent.
    GlanceImageButton(
        data = data,
        size = size,
        // The image takes about two thirds of the button; the rest is split into padding.
        padding = (size - 0.6667f * size) / 2,
        backgroundColor = backgroundColor,
        modifier = modifier
    )
}

/**
 * Glance-specific image button.
 *
 * @param data [ImageData] to be shown on image button.
 * @param backgroundColor background color of the button.
 * @param backgroundResId [DrawableRes] to be used as a background. BackgroundColor is disregarded.
 * @param modifier [GlanceModifier] for the image button.
 */
@Composable
@GlanceComposable
fun ImageButtonInternal(
    data: ImageData,
    backgroundColor: ColorProvider?,
    @DrawableRes backgroundResId: Int,
    modifier: GlanceModifier,
) {
    // The background drawable and the image tint take effect only when the widget style is
    // Colorful.
    val isColorful = LocalWidgetStyle.current == AppWidgetStyle.Colorful
    // Padding modifiers are removed from the container.
    val (_, modifierWithoutPadding) =
        if (modifier.any { it is PaddingModifier }) {
            // The outer Box must not be inset, so every PaddingModifier is dropped from its chain.
            // The padding stays on the ImageButton, which is built from the unfiltered modifier.
            modifier.foldIn<Pair<PaddingModifier?, GlanceModifier>>(null to GlanceModifier) { acc, element ->
                if (element is PaddingModifier) element to acc.second else acc.first to acc.second.then(element)
            }
        } else {
            null to modifier
        }
    val (_, modifierWithoutAnyPadding) =
        if (modifierWithoutPadding.any { it is PercentPaddingModifier }) {
            // Percent padding is stripped from the Box for the same reason. The ImageButton keeps
            // it.
            modifierWithoutPadding.foldIn<Pair<PercentPaddingModifier?, GlanceModifier>>(null to GlanceModifier) { acc, element ->
                if (element is PercentPaddingModifier) element to acc.second else acc.first to acc.second.then(element)
            }
        } else {
            null to modifierWithoutPadding
        }
    Box(
        modifier = if (!isColorful || backgroundResId == 0) {
            modifierWithoutAnyPadding.background(Color.Transparent)
        } else {
            modifierWithoutAnyPadding
        }
    ) {
        // Apply resource provided as a background (applies only for Colorful style).
        if (isColorful && backgroundResId != 0) {
            // This is drawn first, so it sits behind the ImageButton and fills the Box at the
            // Box's size.
            Image(
                modifier = GlanceModifier.fillMaxSize(),
                provider = ImageProvider(backgroundResId),
                contentDescription = "BackgroundImage"
            )
        }
        // This starts again from the original modifier. The button keeps size and padding but
        // loses corner radius, because the Box already clips the corners.
        val (_, modifierWithoutCornerRadius) =
            if (modifier.any { it is CornerRadiusModifier }) {
                modifier.foldIn<Pair<CornerRadiusModifier?, GlanceModifier>>(null to GlanceModifier) { acc, element ->
                    if (element is CornerRadiusModifier) element to acc.second else acc.first to acc.second.then(element)
                }
            } else {
                null to modifier
            }
        val imageProvider = data.imageProvider
        val contentDescription = data.contentDescription
        // The ImageButton always needs an action. Plain ImageData, or button data without onClick,
        // gets a no-op click.
        val onClick = if (data is ImageButtonData && data.onClick != null) {
            data.onClick
        } else {
            action {}
        }
        val colorFilter =
            if (isColorful) {
                // A null tint means no filter. In any style other than Colorful, images are never
                // tinted.
                data.imageTintColor?.let { ColorFilter.tint(it) }
            } else null
        // Photos are cropped to fill the button. Icons and app icons are fitted whole.
        val imageContentScale =
            if (data.imageType == ImageType.Image) ContentScale.Crop else ContentScale.Fit
        // Only ImageButtonData can disable the button. Any other data is always enabled.
        val isEnabled = if (data is ImageButtonData) {
            data.enabled
        } else {
            true
        }
        val modifier =
            modifierWithoutCornerRadius
                .contentDescription(data.contentDescription)
                .maybeAnimation(data.animation)
        ImageButton(
            provider = imageProvider,
            contentDescription = contentDescription,
            onClick = onClick,
            modifier = modifier
                .background(
                    if (backgroundResId == 0 && backgroundColor != null && data.imageType != ImageType.AppIcon) {
                        // A drawable, a missing color or an app icon always gives a transparent
                        // button. Otherwise Colorful uses the given color. Other styles use the
                        // theme surface above Tiny size and transparent at Tiny.
                        if (isColorful) {
                            backgroundColor
                        } else if (LocalAppWidgetSize.current > AppWidgetSize.Tiny) {
                            GlanceTheme.colors.surface
                        } else {
                            ColorProvider(Color.Transparent)
                        }
                    } else {
                        ColorProvider(Color.Transparent)
                    }
                )
                .keepColor(data.keepColor),
            enabled = isEnabled,
            contentScale = imageContentScale,
            colorFilter = colorFilter
        )
    }
}

/**
 * Helper function that applies padding and size to the modifier.
 * @param data [ImageData] to be shown on image button.
 * @param size dimension resource for the size of the button. Use 0 for filling max size.
 * @param padding dimension resource for the padding of the image; applied only to icons.
 */
@Composable
private fun GlanceModifier.withSizeAndPadding(
    data: ImageData,
    @DimenRes size: Int,
    @DimenRes padding: Int
): GlanceModifier {
    // A size of 0 means fill the parent instead of looking up a dimension.
    var modifier =
        if (size == 0) {
            this.fillMaxSize()
        } else {
            this.size(size)
        }

    // App icons keep their own shape; other images get rounded corners.
    if (data.imageType != ImageType.AppIcon) {
        // The corner radius uses the same dimension resource as the size.
        modifier = modifier.cornerRadius(size)
    }

    // Only icons are inset. Other image types get explicit zero padding so the image reaches the
    // edges.
    return if (data.imageType == ImageType.Icon) {
            modifier.padding(padding)
        } else {
            modifier.padding(0.dp)
        }
}

/**
 * Helper function that applies padding and size to the modifier.
 * @param data [ImageData] to be shown on image button.
 * @param size size of the button in dp. Use 0.dp for filling max size.
 * @param padding padding for the image; applied only to icons. Use 0.dp for no padding.
 */
@Composable
private fun GlanceModifier.withSizeAndPadding(
    data: ImageData,
    size: Dp,
    padding: Dp
): GlanceModifier {
    // 0.dp means fill the parent. The radius below then becomes 0.dp as well, so the corners are
    // square.
    var modifier =
        if (size == 0.dp) {
            this.fillMaxSize()
        } else {
            this.size(size)
        }

    // App icons keep their own shape; other images get rounded corners.
    if (data.imageType != ImageType.AppIcon) {
        // The radius equals the full button size. For example, a 48.dp button gets a 48.dp radius.
        modifier = modifier.cornerRadius(size)
    }

    return if (data.imageType == ImageType.Icon) {
            modifier.padding(padding)
        } else {
            modifier.padding(0.dp)
        }
}

/**
 * Helper function that applies padding and size to the modifier.
 * @param data [ImageData] to be shown on image button.
 * @param sizePercent size of the button as a fraction of the width or height of [LocalSize],
 * chosen by [policy].
 * @param paddingPercent padding for the image as a fraction of the resulting size.
 * @param policy [PercentSizePolicy] selecting the dimension that [sizePercent] refers to.
 */
@Composable
fun GlanceModifier.withSizeAndPadding(
    data: ImageData,
    @PercentRange sizePercent: Float,
    @PercentRange paddingPercent: Float,
    policy: PercentSizePolicy = PercentSizePolicy.Height
): GlanceModifier {
    // For example, a height of 120.dp with sizePercent 0.5 gives 60.dp. paddingPercent 0.1 then
    // gives 6.dp of padding.
    val size =
        if (policy == PercentSizePolicy.Width) {
            LocalSize.current.width * sizePercent
        } else {
            LocalSize.current.height * sizePercent
        }
    // A sizePercent of 0 produces 0.dp, which the Dp overload treats as fill max size.
    return withSizeAndPadding(data, size, size * paddingPercent)
}
