/*
 * Draws the mini cover widget's column: the goal tile image, an 8dp spacer, then a 28dp
 * WidgetButton labelled with the pair's first string after whitespace normalization. The image and
 * the button trigger the same action. The class is built with its inputs and then invoked with the
 * caller's ColumnScope, which lets the image's defaultWeight take the height left over by the
 * spacer and button.
 */
package appwidget.ui

import android.content.Context
import android.util.Pair
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import app.art2.ArtModel
import app.core4.AppUtils

/**
 * Column content of the mini cover widget: the goal tile above a button that triggers the same action.
 */
class MiniCoverHomeContent(private val context: Context, private val pair: Pair<String, String>, private val action: Action, private val item: ArtModel) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        with(scope) {
            // goalNo is forced non-null, so an item without one throws before anything is drawn;
            // it selects both the tile drawable and the title string used as content description.
            val goalNo = item.goalNo!!
            Image(
                provider = ImageProvider(AppUtils.tileDrawableRes(goalNo)),
                contentDescription = context.getString(AppUtils.goalTitleRes(goalNo)),
                modifier = GlanceModifier.defaultWeight().padding(horizontal = 12.dp).clickable(action)
            )
            Spacer(GlanceModifier.height(8.dp))
            WidgetButton(GlanceModifier.fillMaxWidth(), AppUtils.normalizeWhitespace(pair.first), 28.dp, action)
        }
    }
}
