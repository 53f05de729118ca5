/*
 * Lays out one row of the small art widget as a RowScope extension. The art image fills the width
 * left over after a fixed 120 dp column on the right, whose text comes from
 * SmallQuanoRenColumnContent. Tapping the image runs titleAction. The column receives imageAction
 * and titleAction in swapped positions, so its title runs imageAction and its caption runs
 * titleAction.
 */
package appwidget.ui

import android.content.Context
import android.util.Pair
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.padding
import androidx.glance.layout.width
import app.glance.GlanceImageUtils
import app.art2.ArtModel

class SmallQuanoRenRowContent(
    val titleAction: Action,
    val context: Context,
    val art: ArtModel,
    val imageAction: Action,
    val artInfo: Pair<*, *>,
) {
    @Composable
    operator fun RowScope.invoke() {
        // Unlike ExtraLargeHomeScreenWidget, this creates the image provider on every composition
        // because no remember is used.
        Image(
            provider = GlanceImageUtils.createImageProvider(context, art, false),
            contentDescription = GlanceImageUtils.getSubtitle(art),
            modifier = GlanceModifier.defaultWeight().clickable(titleAction),
        )

        Column(
            modifier = GlanceModifier.width(120.dp)
                .fillMaxHeight()
                .padding(start = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The cast to Pair<String, String> is unchecked because of generic erasure. An element
            // that is not a String fails only when the column reads it.
            with(
                SmallQuanoRenColumnContent(
                    context,
                    artInfo as Pair<String, String>,
                    imageAction,
                    titleAction,
                    art
                )
            ) {
                this@Column.invoke()
            }
        }
    }
}
