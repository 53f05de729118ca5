/*
 * Renders a small wide Glance template widget for one art item. TemplateContent reads the art id
 * stored in Preferences state under a key that includes the widget's Glance id. It resolves that
 * id through the application's update scheduler, cast to WidgetArtManager, and draws nothing if no
 * art comes back. HomeWidget builds a view intent and an image provider, then places
 * SmallWideHomeContent in a bottom-aligned Box. PreviewContent takes the art id from the preview
 * state for the current size instead and reuses HomeWidget.
 */
package appwidget.ui

import android.content.Intent
import app.mapping.toDbArt
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.padding
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.GlanceTemplateAppWidget
import androidx.glance.oneui.template.LocalPreviewState
import androidx.glance.oneui.template.LocalWidgetSize
import app.art2.ArtModel
import app.glance.GlanceImageUtils
import com.samsung.sree.SreeApplication
import app.widget.WidgetArtManager
import com.samsung.sree.appwidget.domain.receivers.BaseAppWidgetReceiver

/**
 * Small wide home screen widget showing the art currently displayed in it.
 */
class SmallWideHomeScreenWidget : GlanceTemplateAppWidget() {

    @Composable
    override fun TemplateContent() {

        val context = LocalContext.current
        val widgetArtManager = (context.applicationContext as SreeApplication).updateScheduler as WidgetArtManager
        val widgetArtId = currentState<Preferences>()[stringPreferencesKey("displayed_art_${LocalGlanceId.current}")]
        val art = widgetArtManager.findArt(widgetArtId) as ArtModel?
        art?.let { HomeWidget(it) }
    }

    @Composable
    fun HomeWidget(art: ArtModel) {
        val context = LocalContext.current
        // Called with false, unlike the large widget's true; only the pair's second element is
        // used, as the URI of clickIntent.
        val link = com.bumptech.glide.d.m(context, art.toDbArt(), false)
        // True here, matching the large widget's landscape layout rather than its portrait one.
        val not_donate = true
        val imageProvider = GlanceImageUtils.createImageProvider(context, art, not_donate)

        val clickIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(link.second)
        }
        // goalNo is forced non-null, so art without a goal number throws while the background is
        // built.
        Box(
            modifier = GlanceModifier.withBackground(art.goalNo!!)
                .padding(
                horizontal = 20.dp,
                vertical = 4.dp,
            ),
            contentAlignment = Alignment.BottomCenter
        ){
            // Bottom-center alignment of the Box pins the content to the lower edge, inside 20dp
            // horizontal and 4dp vertical padding.
            SmallWideHomeContent(clickIntent, art, imageProvider, context)()
        }
    }

    @Composable
    override fun PreviewContent() {
        val context = LocalContext.current
        val widgetArtManager = (context.applicationContext as SreeApplication).updateScheduler as WidgetArtManager
        val composer = currentComposer
        // Opens a replaceable group and reads the current widget size; the group is closed after the preview lookup
        composer.startReplaceableGroup(1462398855)
        val appWidgetSize = LocalWidgetSize.current
        // Each step is null-safe, so a missing preview state, size entry or key gives a null id,
        // which is still passed to findArt.
        val imageId = LocalPreviewState.current?.state?.get(appWidgetSize)?.get(BaseAppWidgetReceiver.PREVIEW_ART_ID_KEY)
        composer.endReplaceableGroup()
        val art = widgetArtManager.findArt(imageId)
        art?.let { HomeWidget(it) }
    }
}
