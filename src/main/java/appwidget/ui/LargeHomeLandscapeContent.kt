/*
 * Builds the column body of a large widget in landscape: a refresh control above a full-width
 * title button. Because the class implements the composable function type, a caller can pass an
 * instance wherever a ColumnScope content lambda is expected.
 */
package appwidget.ui

import android.content.Intent
import android.util.Pair
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import app.core4.AppUtils
import com.samsung.sree.appwidget.presentation.BaseNextArtAction
import com.samsung.sree.appwidget.presentation.ui.LargeWidgetNextArtAction

internal class LargeHomeLandscapeContent(
    private val artPair: Pair<*, *>,
    private val detailsIntent: Intent
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        with(scope) {
            // Tapping the refresh control runs LargeWidgetNextArtAction as a callback with
            // strategy 2 under BaseNextArtAction.strategyKey. Both controls share the 28 dp
            // height.
            WidgetRefreshButton(
                actionRunCallback<LargeWidgetNextArtAction>(
                    actionParametersOf(BaseNextArtAction.strategyKey to 2)
                ),
                28.dp
            )

            Spacer(GlanceModifier.height(4.dp))

            // artPair.first must be a non-null String, or the cast throws during composition.
            WidgetButton(
                text = AppUtils.normalizeWhitespace(artPair.first as String),
                modifier = GlanceModifier.fillMaxWidth(),
                action = actionStartActivity(detailsIntent),
                height = 28.dp
            )
        }
    }
}
