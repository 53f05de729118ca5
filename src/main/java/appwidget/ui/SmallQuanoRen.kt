/*
 * Shows the art stored for one widget instance. TemplateContent maps the instance's saved goal
 * number to art through the application's WidgetArtManager and draws nothing if no art is found.
 * renderCover then fills a padded row, whose background comes from the goal number, with
 * SmallQuanoRenRowContent.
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
import androidx.glance.LocalState
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.layout.Row
import androidx.glance.layout.padding
import androidx.glance.oneui.template.GlanceTemplateAppWidget
import app.art2.ArtModel
import com.samsung.sree.SreeApplication
import app.widget.WidgetArtManager
import com.bumptech.glide.d
import com.samsung.sree.appwidget.presentation.OpenCoverAction
import com.samsung.sree.ui.GoalDetailsActivity

class SmallQuanoRen : GlanceTemplateAppWidget() {

    @Composable
    override fun TemplateContent() {
        val id = LocalGlanceId.current
        // The key embeds the glance id, so each widget instance keeps its own displayed art.
        val goalNoKey = stringPreferencesKey("displayed_art_$id")
        val preferences = LocalState.current as Preferences
        val goalNo = preferences[goalNoKey]
        val scope = LocalContext.current
        // Both casts require a SreeApplication whose updateScheduler is a WidgetArtManager, or
        // composition throws.
        val art =
            ((scope.applicationContext as SreeApplication).updateScheduler as WidgetArtManager)
                .findArt(goalNo)
        if (art != null) {
            renderCover(art)
        }
    }

    @Composable
    fun renderCover(art: ArtModel) {
        val context = LocalContext.current
        val links = d.m(context, art.toDbArt(), true)
        Row(
            modifier = GlanceModifier.withBackground(art.goalNo!!).padding(horizontal = 10.dp, vertical = 4.dp),
        ) {
            // links.second and art.goalNo must be non-null. The title passes links.second and the
            // image passes the details URI to OpenCoverAction. The content object is then invoked
            // with the Row's receiver as its RowScope.
            with(SmallQuanoRenRowContent(
                context = context,
                artInfo = links,
                titleAction = actionRunCallback<OpenCoverAction>(actionParametersOf(OpenCoverAction.paramKey to links.second!!)),
                // Open details view
                imageAction = actionRunCallback<OpenCoverAction>(actionParametersOf(OpenCoverAction.paramKey to GoalDetailsActivity.buildUri(art.goalNo!!, true).toString())),
                art = art
            )) { this@Row.invoke() }
        }
    }
}
