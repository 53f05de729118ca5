/*
 * Lays out the widget's control row: a previous arrow, a 130 dp button and a next arrow. Weighted
 * spacers push the arrows to the edges and centre the button. Both arrows run the NextArtAction
 * callback and differ only in the value sent under BaseNextArtAction.strategyKey: 1 for the left
 * arrow and 0 for the right. The button opens the intent's activity, labelled with pair.first.
 */
package appwidget.ui

import android.content.Context
import android.content.Intent
import android.util.Pair
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.compose.ui.unit.dp
import com.samsung.sree.R
import com.samsung.sree.appwidget.presentation.BaseNextArtAction
import com.samsung.sree.appwidget.presentation.ui.NextArtAction

class HomeWidgetRow(
    private val context: Context,
    private val pair: Pair<*, *>,
    private val intent: Intent
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The left arrow sends strategy 1; what each value means is decided inside NextArtAction.
        Image(
            modifier = GlanceModifier
                .size(24.dp)
                .clickable(actionRunCallback<NextArtAction>(
                    actionParametersOf(
                        BaseNextArtAction.strategyKey to 1
                    )
                ),
                ),
            provider = ImageProvider(R.drawable.ic_left_arrow),
            contentDescription = context.getString(R.string.previous)
        )
        // The two spacers carry equal default weight, so they split the free width evenly and keep
        // the button centred between the 24 dp arrows.
        Spacer(modifier = with(scope) { GlanceModifier.defaultWeight() })
        // pair.first must be a String, or the cast throws ClassCastException while the row is
        // composed.
        WidgetButton(
            modifier = GlanceModifier.width(130.dp),
            text = pair.first as String,
            action = actionStartActivity(intent)
        )
        Spacer(modifier = with(scope) { GlanceModifier.defaultWeight() })
        // Mirrors the left arrow, but sends strategy 0.
        Image(
            modifier = GlanceModifier
                .size(24.dp)
                .clickable(actionRunCallback<NextArtAction>(
                    actionParametersOf(
                        BaseNextArtAction.strategyKey to 0
                    )
                ),
                ),
            provider = ImageProvider(R.drawable.ic_right_arrow),
            contentDescription = context.getString(R.string.sgg_next)
        )
    }
}
