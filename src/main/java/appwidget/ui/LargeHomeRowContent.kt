/*
 * Lays out one row of a large home widget. The artwork image takes the remaining width and opens
 * clickIntent. A fixed 140 dp column to its right stacks a refresh control, a goal button that
 * opens detailsIntent and a title button that also opens clickIntent. The spacing and iconSize
 * floats are read as dp: spacing sets each control's height and iconSize sets the gap between
 * controls. The image's accessibility text depends on the art kind.
 */
package appwidget.ui

import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.util.Pair
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import app.art2.ArtModel
import app.art2.ArtKind
import app.core4.AppUtils
import com.google.android.gms.internal.ads.ArtTextFormat
import com.samsung.sree.R
import com.samsung.sree.appwidget.presentation.BaseNextArtAction
import com.samsung.sree.appwidget.presentation.ui.LargeWidgetNextArtAction

internal class LargeHomeRowContent(
    private val clickIntent: Intent,
    private val goal: ArtModel,
    private val imageProvider: ImageProvider,
    private val spacing: Float,
    private val iconSize: Float,
    private val context: Context,
    private val detailsIntent: Intent,
    private val artPair: Pair<*, *>,
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        with(scope) {
            Image(
                provider = imageProvider,
                modifier =
                    GlanceModifier.defaultWeight()
                        .clickable(actionStartActivity(clickIntent)),
                contentDescription = when (goal.type) {
                    // For DATA art, the first parsed element must be a Spanned. Line breaks become
                    // commas so the description reads as a single line; for example "A\nB" becomes
                    // "A,B".
                    ArtKind.DATA -> (ArtTextFormat().parse(goal.data).first as Spanned).toString().replace('\n', ',')
                    // A null fallback gives an empty description, and so does any kind that is not
                    // listed.
                    ArtKind.FALLBACK -> goal.fallback ?: ""
                    ArtKind.CREDITS -> goal.credits
                    else -> ""
                }
            )
            // The 140 dp width with 10 dp start padding leaves the rest of the row to the weighted
            // image.
            Column(
                modifier =
                    GlanceModifier.width(140.dp)
                        .fillMaxHeight()
                        .padding(start = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Runs LargeWidgetNextArtAction with strategy 2, the same callback the landscape
                // layout uses.
                WidgetRefreshButton(actionRunCallback<LargeWidgetNextArtAction>(actionParametersOf(BaseNextArtAction.strategyKey to 2)), spacing.dp)
                Spacer(GlanceModifier.height(iconSize.dp))
                // goal.goalNo is formatted into the goal_title_short string resource.
                WidgetButton(
                    text = context.getString(R.string.goal_title_short, goal.goalNo),
                    action = actionStartActivity(detailsIntent),
                    modifier = GlanceModifier.fillMaxWidth(),
                    height = spacing.dp
                )
                Spacer(GlanceModifier.height(iconSize.dp))
                // artPair.first must be a non-null String, or the cast throws. This button shares
                // clickIntent with the image.
                WidgetButton(
                    text = AppUtils.normalizeWhitespace(artPair.first as String),
                    action = actionStartActivity(clickIntent),
                    modifier = GlanceModifier.fillMaxWidth(),
                    height = spacing.dp
                )
            }
        }
    }
}
