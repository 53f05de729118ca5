/*
 * Provides shared Glance building blocks for the widgets: white-framed clickable buttons,
 * single-line centered white text, a goal-colored full-size background and small wrappers used by
 * WidgetRefreshIcon.
 */
package appwidget.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import androidx.glance.text.FontFamily
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.samsung.sree.R
import app.core4.AppUtils

@Composable
fun WidgetButton(
    modifier: GlanceModifier,
    text: String,
    height: Dp = 36.dp,
    action: Action
) {
    // At the default 36 dp height, the 18 dp corner radius is half the height, so the ends are
    // fully rounded; taller buttons get less rounded corners. The label gets a fresh
    // GlanceModifier, so the caller's modifier applies only to the frame.
    Box(
        modifier = modifier
            .height(height)
            .background(ImageProvider(R.drawable.white_frame_button_bg))
            .cornerRadius(18.dp)
            .clickable(action),
        contentAlignment = Alignment.Center
    ) { WidgetText(GlanceModifier, text) }
}

@Composable
fun WidgetRefreshButton(action: Action, height: Dp) {
    val context = LocalContext.current
    // This Box always fills the available width. WidgetRefreshIcon(context) is invoked with the
    // current composer and 0, so its content is emitted inside the Box.
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(height)
            .background(ImageProvider(R.drawable.white_frame_button_bg))
            .cornerRadius(18.dp)
            .clickable(action),
        contentAlignment = Alignment.Center
    ) { WidgetRefreshIcon(context).invoke(currentComposer, 0) }
}

/**
 * size is given in dp and is converted to pixels, then divided by scaledDensity to get sp, so the
 * user's font scale is cancelled out. For example, if 12 comes out as 36 px, scaledDensity 3.0
 * gives 12 sp, while 3.9 gives 9 sp because toInt truncates 9.23.
 */
@Composable
fun WidgetText(modifier: GlanceModifier = GlanceModifier, text: String, size: Int = 12) {
    // The text also serves as its own content description.
    Text(
        text, modifier.semantics { contentDescription = text },
        style = TextStyle(
            color = ColorProvider(Color.White),
            fontSize = (AppUtils.dpToPx(LocalContext.current, size) / LocalContext.current.resources.displayMetrics.scaledDensity).toInt()
                .sp,
            textAlign = TextAlign.Center,
            fontFamily = FontFamily.SansSerif,
        ),
        maxLines = 1
    )
}

fun GlanceModifier.withBackground(
    goalNo: Int
): GlanceModifier {
    // fillMaxSize is added after the receiver's existing modifiers, so those modifiers are kept
    // and the goal color fills the whole area.
    val colorRes = AppUtils.goalColorRes(goalNo)
    return fillMaxSize().background(colorRes)
}

/** Glance's Image at a size in dp, for WidgetRefreshIcon: Java can't name the inline-class (Dp, ContentScale) signatures. */
@Composable
fun SizedImage(provider: ImageProvider, contentDescription: String, size: Int) =
    Image(provider, contentDescription, GlanceModifier.size(size.dp))

/** The spoken name of the button role ("Button"), for WidgetRefreshIcon's content description. */
val buttonRoleName: String get() = Role.Button.toString()
