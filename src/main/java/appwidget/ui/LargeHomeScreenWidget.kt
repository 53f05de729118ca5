/*
 * Renders a Glance template widget for one art item and picks its layout from the widget's height.
 * TemplateContent reads the art id stored in the widget's Preferences state under a key built from
 * the Glance id. It resolves that id through the application's update scheduler, cast to
 * WidgetArtManager, and draws nothing if no art comes back. Heights of 140dp or more use
 * HomeWidget, a padded Row filled by LargeHomeRowContent; shorter ones use HomeWidgetLandscape, an
 * image beside a fixed 140dp column. PreviewContent instead takes the art id from the preview
 * state for the current widget size and draws HomeWidget at 160dp.
 */
package appwidget.ui

import android.annotation.SuppressLint
import app.mapping.toDbArt
import android.content.Intent
import android.net.Uri
import android.text.Spanned
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.GlanceTemplateAppWidget
import androidx.glance.oneui.template.LocalPreviewState
import androidx.glance.oneui.template.LocalWidgetSize
import app.art2.ArtModel
import app.art2.ArtKind
import app.glance.GlanceImageUtils
import com.samsung.sree.SreeApplication
import app.widget.WidgetArtManager
import com.google.android.gms.internal.ads.ArtTextFormat
import com.samsung.sree.appwidget.domain.receivers.BaseAppWidgetReceiver
import com.samsung.sree.ui.GoalDetailsActivity

/**
 * Large home screen widget showing the displayed art; widgets lower than 140dp use the landscape layout.
 */
class LargeHomeScreenWidget : GlanceTemplateAppWidget() {

    @Composable
    override fun TemplateContent() {
        val context = LocalContext.current
        val widgetArtManager = (context.applicationContext as SreeApplication).updateScheduler as WidgetArtManager
        // The key contains the Glance id, so each placed widget keeps its own displayed art; a
        // missing entry gives a null id, which is still handed to findArt.
        val widgetArtId = currentState<Preferences>()[stringPreferencesKey("displayed_art_${LocalGlanceId.current}")]
        val size = LocalSize.current
        val art = widgetArtManager.findArt(widgetArtId) as ArtModel?
        art?.let {
            // Example: a 150dp tall widget takes the portrait branch with height 150dp, and a
            // 120dp one takes the landscape branch; exactly 140dp counts as portrait.
            if(size.height >= 140.dp) {
                HomeWidget(it, size.height)
            } else {
                HomeWidgetLandscape(it)
            }
        }
    }
    
    @SuppressLint("RestrictedApi")
    @Composable
    fun HomeWidget(art: ArtModel, height: Dp) {
        val context = LocalContext.current
        // Only the pair's second element is parsed here, as the URI of the view intent; the whole
        // pair is also passed on to the row content.
        val link = com.bumptech.glide.d.m(context, art.toDbArt(), true)
        // False here, while the landscape and small wide layouts pass true, so this layout asks
        // for a differently built image provider.
        val not_donate = false
        val imageProvider = GlanceImageUtils.createImageProvider(context, art, not_donate)

        val linkIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(link.second)
        }
        val clickIntent = Intent(context, GoalDetailsActivity::class.java).apply {
            // goalNo is forced non-null, so an art item without a goal number throws while the
            // widget is composed.
            data = GoalDetailsActivity.buildUri(art.goalNo!!, true)
        }
        // At 200dp height, smallSpace is 36dp and verticalSpacer is 12dp; at 160dp they are 30dp
        // and 6dp; exactly 180dp takes the smaller values.
        val smallSpace = if (height > 180.dp) 36.dp else 30.dp
        val verticalSpacer =  if(height > 180.dp) 12.dp else 6.dp

        Row(
            modifier = GlanceModifier.withBackground(art.goalNo!!)
                .padding(
                horizontal = 16.dp,
                vertical = 10.dp,
            )
        ) {
            // The spacings go in as raw Float dp values, and the Row scope is passed to the
            // returned content by invoking it with this.
            LargeHomeRowContent(linkIntent, art, imageProvider, smallSpace.value, verticalSpacer.value, context, clickIntent, link)(this)
        }
    }

    @SuppressLint("RestrictedApi")
    @Composable
    fun HomeWidgetLandscape(art: ArtModel) {
        val context = LocalContext.current
        val link = com.bumptech.glide.d.m(context, art.toDbArt(), true)
        val not_donate = true
        val imageProvider = GlanceImageUtils.createImageProvider(context, art, not_donate)
        val linkIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(link.second)
        }
        // The fixed 140dp height matches the threshold below which TemplateContent chooses this
        // layout.
        Row(
            modifier = GlanceModifier.fillMaxSize().withBackground(art.goalNo!!)
                .height(140.dp)
                .padding(
                    horizontal = 16.dp,
                    vertical = 10.dp,
                )
        ) {
            Image(
                provider = imageProvider,
                contentDescription = when (art.type) {
                    // The first element of the parse result is cast to Spanned, so any other
                    // result type throws ClassCastException.
                    ArtKind.DATA -> (ArtTextFormat().parse(art.data).first as Spanned).toString().replace('\n', ',')
                    ArtKind.FALLBACK -> art.fallback ?: ""
                    ArtKind.CREDITS -> art.credits
                    else -> ""
                },
                modifier = GlanceModifier.defaultWeight().clickable(actionStartActivity(linkIntent))
            )
            // The side column has a fixed 140dp width, and the image's defaultWeight gives it
            // whatever width is left.
            Column(
                modifier = GlanceModifier.width(140.dp).fillMaxHeight().padding(start = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LargeHomeLandscapeContent(link, linkIntent)(this)
            }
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
        // Each step is null-safe, so a missing preview state, size entry or key yields a null id.
        val imageId = LocalPreviewState.current?.state?.get(appWidgetSize)?.get(BaseAppWidgetReceiver.PREVIEW_ART_ID_KEY)
        composer.endReplaceableGroup()
        val woodlands = widgetArtManager.findArt(imageId)
        // The preview height is fixed at 160dp, which takes the smaller spacing case of 30dp and
        // 6dp.
        woodlands?.let { HomeWidget(it, 160.dp) }
    }
}
