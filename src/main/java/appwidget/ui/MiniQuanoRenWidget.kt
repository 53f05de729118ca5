/*
 * Renders a home-screen widget showing one art for this widget instance. TemplateContent reads the
 * art id saved in the widget's Glance preferences state, asks the application's WidgetArtManager
 * for the matching ArtModel and passes it to homeWidget. homeWidget paints the goal-colored
 * background, centers the cover content in a column and places a refresh icon in the top-end
 * corner.
 */
package appwidget.ui

import androidx.compose.runtime.Composable
import app.mapping.toDbArt
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.padding
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.size
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import com.samsung.sree.R
import com.samsung.sree.appwidget.presentation.BaseNextArtAction
import com.samsung.sree.appwidget.presentation.ui.MiniQuanoRenAction
import androidx.glance.oneui.template.GlanceTemplateAppWidget
import com.samsung.sree.appwidget.presentation.OpenCoverAction
import app.art2.ArtModel
import com.samsung.sree.SreeApplication
import app.widget.WidgetArtManager

class MiniQuanoRenWidget : GlanceTemplateAppWidget() {
    @Composable
    override fun TemplateContent() {
        val appwidgetId = LocalGlanceId.current
        // The GlanceId's string form is appended, so each widget instance keeps its own art id
        // under its own key.
        val key = stringPreferencesKey("displayed_art_" + appwidgetId)
        val artId = currentState<Preferences>()[key]
        val context = LocalContext.current
        // This cast throws if the application's updateScheduler is not a WidgetArtManager.
        val wam = (context.applicationContext as SreeApplication).updateScheduler as WidgetArtManager
        // If findArt yields null, nothing is composed and the widget stays empty.
        wam.findArt(artId)?.let {
            homeWidget(it)
        }
    }


    @Composable
    fun homeWidget(art: ArtModel) {
        val context = LocalContext.current
        // Only the second element is read for the open action, and the !! below throws when it is
        // null; the whole pair also goes to MiniCoverHomeContent.
        val pair = com.bumptech.glide.d.m(context, art.toDbArt(), false)
        val action = actionRunCallback<OpenCoverAction>(
            actionParametersOf(OpenCoverAction.paramKey to pair.second!!)
        )
        // TopEnd alignment places the refresh Image in the upper right corner, 10 dp in from the
        // edges; goalNo!! throws when the art has no goal number.
        Box(
            modifier = GlanceModifier.withBackground(art.goalNo!!).padding(10.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            Column(GlanceModifier.fillMaxSize(), Alignment.CenterVertically, Alignment.CenterHorizontally) {
                MiniCoverHomeContent(context, pair as android.util.Pair<String, String>, action, art)(this)
            }
            // The 18 dp refresh icon after the column runs MiniQuanoRenAction with strategyKey 2 (a random art); the
            // refresh label doubles as its content description.
            Image(
                ImageProvider(R.drawable.ic_refresh), context.getString(R.string.refresh_label),
                GlanceModifier.size(18.dp).clickable(actionRunCallback<MiniQuanoRenAction>(actionParametersOf(BaseNextArtAction.strategyKey to 2)))
            )
        }
    }
}
