/*
 * Draws a scrollable Glance widget for one art item, found the same way as in
 * ExtraLargeHomeScreenWidget through the per-instance displayed_art_ state and WidgetArtManager. A
 * Box stacks a LazyColumn holding a tall wallpaper panel and a goal-title strip, both tinted with
 * the goal's color, under a fixed gradient image. The default display's rotation picks the
 * gradient drawable and where it sits. A full-screen sub-display feature flag changes the gradient
 * height, the panel height and the panel's top padding. The panel's button runs OpenCoverAction
 * with the second element of the art's info pair as its parameter.
 */
package appwidget.ui

import android.content.Context
import app.mapping.toDbArt
import android.hardware.display.DisplayManager
import android.view.Display
import android.view.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.oneui.template.GlanceTemplateAppWidget
import androidx.glance.text.Text
import androidx.glance.unit.ColorProvider
import com.samsung.sree.R
import com.samsung.sree.appwidget.presentation.OpenCoverAction
import com.samsung.sree.SreeApplication
import app.art2.ArtModel
import app.widget.WidgetArtManager
import app.theme.ColorPalette
import app.core4.AppUtils

class ScrollableQuanoRen : GlanceTemplateAppWidget() {


    @Composable
    override fun TemplateContent() {
        val id = LocalGlanceId.current
        val displayedArtId = currentState(
            stringPreferencesKey(
                "displayed_art_$id"
            )
        )
        val ctx = LocalContext.current
        // A null id or an unknown art makes findArt return null, and the widget then draws
        // nothing.
        val art = ((ctx.applicationContext as SreeApplication).updateScheduler as WidgetArtManager).findArt(displayedArtId)
        art?.let {
            QuanoRen(it)
        }
    }

    @Composable
    fun QuanoRen(art: ArtModel) {
        val context = LocalContext.current
        // On devices with the full-screen sub-display feature, the gradient is 110 dp tall;
        // otherwise it is 40 dp.
        val logoSize = if (context.packageManager.hasSystemFeature("com.samsung.feature.full_screen_sub_display")) 110.dp else 40.dp
        val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // Only the default display is read. ROTATION_0 is one case and every other rotation (90,
        // 180, 270) falls into the else branches below.
        val rotation = displayManager.getDisplay(Display.DEFAULT_DISPLAY).rotation

        // Example: ROTATION_0 puts the bottom_fade_gradient at BottomEnd. ROTATION_90 puts the
        // top_fade_gradient at TopCenter.
        val alignment: Alignment = if (rotation== Surface.ROTATION_0) Alignment.BottomEnd else Alignment.TopCenter


        val bgImgProvider = if (rotation== Surface.ROTATION_0) ImageProvider(R.drawable.bottom_fade_gradient) else ImageProvider(R.drawable.top_fade_gradient)

        // Box draws its children in order, so the gradient Image lies on top of the list at the
        // chosen alignment and stays fixed while the list scrolls.
        Box(
            modifier = GlanceModifier.fillMaxSize().background(ImageProvider(R.color.widget_background)),
            contentAlignment = alignment
        ) {
            LazyColumn(modifier = GlanceModifier.fillMaxSize()) {
                // Item order sets the scroll order: the wallpaper panel comes first and the
                // goal-title strip follows it.
                item { WallpaperItem(art) }
                item { GoalInfoItem(art) }
            }
            Image(
                provider = bgImgProvider,
                contentDescription = null,
                modifier = GlanceModifier.fillMaxWidth().height(logoSize),
            )
        }
    }

    @Composable
    fun GoalInfoItem(art: ArtModel) {
        val context = LocalContext.current
        // The strip tints the widget_background drawable with the color resource for goalNo, which
        // must be non-null.
        Column(
            modifier = GlanceModifier.fillMaxWidth().background(ImageProvider(R.drawable.widget_background), colorFilter = ColorFilter.tint(
                ColorProvider(AppUtils.goalColorRes(art.goalNo!!))
            )

            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The strip's text is the goal_title_short string formatted with the goal number.
            Text(text = context.getString(R.string.goal_title_short, art.goalNo))
        }
    }

    @Composable
    fun GreyButton(text: String, goal: String) {
        // This is a fixed 200 by 36 dp pill; the 18 dp corner radius is half the height, so the
        // ends are fully round.
        Box(
            modifier = GlanceModifier
                .width(200.dp)
                .height(36.dp)
                .background(ColorPalette.buttonGrey)
                .cornerRadius(18.dp)
                .clickable(actionRunCallback<OpenCoverAction>(
                    actionParametersOf(OpenCoverAction.paramKey to goal)
                )),
            contentAlignment = Alignment.Center,
        ) {
            Text(text = text)
        }
    }

    @Composable
    fun WallpaperItem(art: ArtModel) {
        val context = LocalContext.current
        // the art's text and link; "View art" opens the link, as the small and mini covers do
        val artInfo = com.bumptech.glide.d.m(context, art.toDbArt(), true)

        // This is the same feature check as in QuanoRen. With the sub-display feature, the panel
        // is 340 dp tall with 40 dp top padding; otherwise it is 300 dp tall with 12 dp.
        val isSubDisplay = context.packageManager.hasSystemFeature("com.samsung.feature.full_screen_sub_display")


        val padding = if(isSubDisplay) 40.dp else 12.dp
        val height = if(isSubDisplay) 340.dp else 300.dp
        Box(
            modifier = GlanceModifier
                .height(height)
                .fillMaxWidth()
                .background(ImageProvider(R.drawable.widget_background), colorFilter = ColorFilter.tint(ColorProvider(AppUtils.goalColorRes(art.goalNo!!))))
                .padding(start = 12.dp, top = padding, end = 12.dp, bottom = 12.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            // center block
            Column(
                modifier = GlanceModifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                Box(
                    modifier = GlanceModifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                }
                // Without the sub-display feature, an extra 12 dp gap is added near the top of the
                // panel.
                if(!isSubDisplay) {
                    Spacer(modifier = GlanceModifier.height(Dp(12f)))
                    Box(
                        modifier = GlanceModifier.fillMaxWidth(),
                        contentAlignment = Alignment.CenterEnd,
                    ) {
                    }
                }
                // defaultWeight lets this Box take all the height left in the column, which pushes
                // the spacer and the button row to the bottom of the panel.
                Box(
                    modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                    contentAlignment = Alignment.BottomCenter
                ) {
                }
                Spacer(modifier = GlanceModifier.height(height = Dp(6f)))
                Row(modifier = GlanceModifier.fillMaxWidth()) {

                    // artInfo.second must be non-null; it becomes the OpenCoverAction parameter.
                    GreyButton(
                        "View art",
                        artInfo.second!!,
                    )
                }
            }
        }
    }
}
