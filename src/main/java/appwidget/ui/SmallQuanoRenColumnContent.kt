/*
 * Provides the text column of the small art widget as a ColumnScope extension that
 * SmallQuanoRenRowContent invokes inside its own Column. The column stacks a 30 dp refresh button,
 * the goal title and the art caption, with 6 dp spacers between them. Each text line runs the
 * click action it was given. The row content passes its two actions in swapped positions, so the
 * titleAction here is the row's imageAction.
 */
package appwidget.ui

import android.content.Context
import android.util.Pair
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import com.samsung.sree.R
import com.samsung.sree.appwidget.presentation.BaseNextArtAction
import com.samsung.sree.appwidget.presentation.ui.SmallQuanoRenAction
import app.art2.ArtModel
import app.core4.AppUtils

/**
 * Right-hand text column of the small cover widget; SmallQuanoRenRowContent builds it inside
 * its 120 dp column.
 */
class SmallQuanoRenColumnContent(
    val context: Context,
    val artInfo: Pair<String, String>,
    val titleAction: Action,
    val imageAction: Action,
    val art: ArtModel,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // The refresh button runs SmallQuanoRenAction, passing its argument under
        // BaseNextArtAction.strategyKey; both classes must agree on that key.
        WidgetRefreshButton(
            actionRunCallback<SmallQuanoRenAction>(
                actionParametersOf(
                    BaseNextArtAction.strategyKey to 2
                )
            ),
            30.dp,
        )
        Spacer(
            modifier = GlanceModifier.height(6.dp)
        )
        // The title is goal_title_short formatted with goalNo, and tapping it runs titleAction.
        WidgetText(
            modifier = GlanceModifier.fillMaxWidth().clickable(titleAction),
            text = context.getString(
                R.string.goal_title_short,
                art.goalNo
            ),
            size = 30
        )
        Spacer(
            modifier = GlanceModifier.height(6.dp)
        )
        // The caption is artInfo.first after normalizeWhitespace, and tapping it runs imageAction.
        WidgetText(
            modifier = GlanceModifier.fillMaxWidth().clickable(imageAction),
            text = AppUtils.normalizeWhitespace(artInfo.first),
            size = 30
        )
    }
}
