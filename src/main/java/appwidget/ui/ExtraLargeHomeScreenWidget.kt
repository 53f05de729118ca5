/*
 * Renders one art item as a Glance home-screen widget. It reads this widget instance's stored art
 * id and looks the art up through the application's WidgetArtManager. When the art is found, it
 * draws the art image over a caption on a background chosen from the art's goal number. Tapping
 * the image starts an ACTION_VIEW activity on the URI held in the second element of the pair built
 * for the art.
 */
package appwidget.ui

import android.content.Intent
import app.mapping.toDbArt
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.padding
import androidx.glance.oneui.template.GlanceTemplateAppWidget
import androidx.glance.text.Text
import app.glance.GlanceImageUtils
import com.samsung.sree.SreeApplication
import app.art2.ArtModel
import app.widget.WidgetArtManager
import app.core4.AppUtils

class ExtraLargeHomeScreenWidget : GlanceTemplateAppWidget() {


    @Composable
    override fun TemplateContent() {
        val id = LocalGlanceId.current
        // Per-instance key built like ScrollableQuanoRen's; a missing value still reaches
        // findArt, and a null result draws nothing.
        val displayedArtId = currentState(
            stringPreferencesKey(
                "displayed_art_$id"
            )
        )
        val ctx = LocalContext.current
        // The cast is unchecked. If SreeApplication.updateScheduler is not a WidgetArtManager,
        // composition throws ClassCastException.
        val artManagers = (ctx.applicationContext as SreeApplication).updateScheduler as WidgetArtManager

        val art = artManagers.findArt(displayedArtId)
        art?.let {
            HomeWidget(it)
        }
    }

    @Composable
    fun HomeWidget(art: ArtModel) {
        val context = LocalContext.current
        val artInfo = com.bumptech.glide.d.m(context, art.toDbArt(), true)
        // remember keyed on art creates the image provider once and reuses it across
        // recompositions until a different (unequal) art is passed.
        val bitmap = remember(art) { GlanceImageUtils.createImageProvider(context, art, false) }
        // The intent's data is the second element of artInfo, parsed as a URI. The same pair
        // supplies the caption below.
        val opernArtIntent = Intent(Intent.ACTION_VIEW).also {
            it.data = Uri.parse(artInfo.second)
        }
        // goalNo must be non-null because of the !!. The image's defaultWeight gives it whatever
        // height the caption leaves inside the padded column.
        Column(
            modifier = GlanceModifier.withBackground(art.goalNo!!)
                .padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                provider = bitmap,
                contentDescription = GlanceImageUtils.getSubtitle(art),
                modifier = GlanceModifier.defaultWeight().clickable(actionStartActivity(opernArtIntent))
            )
            // The caption is artInfo.first with its whitespace passed through normalizeWhitespace,
            // and it must be non-null.
            Text(text = AppUtils.normalizeWhitespace(artInfo.first!!))
        }
    }


}
