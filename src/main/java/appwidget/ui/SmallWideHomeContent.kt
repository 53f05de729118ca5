/*
 * Draws a small wide widget: a full-size artwork image, inset 50 dp horizontally, that opens
 * clickIntent, followed by a bottom row holding left and right arrows. Each arrow runs
 * SmallWideWidgetAction as a callback that carries a BaseNextArtAction strategy value. The image's
 * accessibility text depends on the art kind, built the same way as in the large row layout.
 */
package appwidget.ui

import android.content.Context
import android.content.Intent
import android.text.Spanned
import androidx.compose.runtime.Composable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import app.art2.ArtModel
import app.art2.ArtKind
import com.google.android.gms.internal.ads.ArtTextFormat
import com.samsung.sree.R
import com.samsung.sree.appwidget.presentation.BaseNextArtAction

internal class SmallWideHomeContent(
    private val clickIntent: Intent,
    private val goal: ArtModel,
    private val imageProvider: ImageProvider,
    private val context: Context
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Image(
            provider = imageProvider,
            modifier =
                GlanceModifier.fillMaxSize()
                    .padding(horizontal = 50.dp)
                    .clickable(actionStartActivity(clickIntent)),
            contentDescription = when (goal.type) {
                // For DATA art, the first parsed element must be a Spanned. Newlines become commas
                // in the description.
                ArtKind.DATA -> (ArtTextFormat().parse(goal.data).first as Spanned).toString().replace('\n', ',')
                // Null fallback text and unlisted kinds both give an empty description.
                ArtKind.FALLBACK -> goal.fallback ?: ""
                ArtKind.CREDITS -> goal.credits
                else -> ""
            }
        )
        // Bottom padding of 10 dp keeps the arrow row off the lower edge, and vertical centering
        // aligns both 24 dp arrows.
        Row(
            modifier = GlanceModifier.fillMaxWidth().padding(bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The left arrow passes strategy 1 and carries the previous label.
            Image(
                provider = ImageProvider(R.drawable.ic_left_arrow),
                modifier =
                    GlanceModifier.size(24.dp)
                        .clickable(
                            actionRunCallback<
                                com.samsung.sree.appwidget.presentation.ui.SmallWideWidgetAction,
                                >(actionParametersOf(BaseNextArtAction.strategyKey to 1))
                        ),
                contentDescription =
                    context.getString(R.string.previous) + ", " + Role.Button.toString()
            )
            // The weighted spacer pushes the two arrows to opposite edges of the full-width row.
            Spacer(GlanceModifier.defaultWeight())
            // The right arrow passes strategy 0 and carries the next label, built the same way.
            Image(
                provider = ImageProvider(R.drawable.ic_right_arrow),
                modifier =
                    GlanceModifier.size(24.dp)
                        .clickable(
                            actionRunCallback<
                                com.samsung.sree.appwidget.presentation.ui.SmallWideWidgetAction,
                                >(actionParametersOf(BaseNextArtAction.strategyKey to 0))
                        ),
                contentDescription =
                    context.getString(R.string.sgg_next) + ", " + Role.Button.toString()
            )
        }
    }
}
