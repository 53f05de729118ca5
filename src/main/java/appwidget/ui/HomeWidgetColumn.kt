/*
 * Builds the home widget's main column: a clickable artwork image that takes the spare height, two
 * text lines derived from the item's database form, and a row of controls. The same intent is used
 * for the image tap and, through HomeWidgetRow, for the middle button. The pair supplies that
 * button's label.
 */
package appwidget.ui

import android.content.Context
import app.mapping.toDbArt
import android.content.Intent
import android.text.Spanned
import android.util.Pair
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.compose.ui.unit.dp
import app.art2.ArtModel
import app.art2.ArtKind
import com.bumptech.glide.d
import com.google.android.gms.internal.ads.ArtTextFormat

class HomeWidgetColumn(
    private val intent: Intent,
    private val item: ArtModel,
    private val icon: ImageProvider,
    private val context: Context, private val pair: Pair<*, *>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // defaultWeight is only available inside ColumnScope, hence with(scope). The image grows
        // into whatever height the texts and control row leave free.
        Image(
            modifier = with(scope) { GlanceModifier.defaultWeight() }.clickable(actionStartActivity(intent)),
            provider = icon,
            contentDescription = when (item.type) {
                // For DATA items the description comes from parsing item.data, with the parse
                // result's first cast to Spanned. Newlines become commas, so "a\nb" is read out as
                // "a,b".
                ArtKind.DATA -> (ArtTextFormat().parse(item.data).first as Spanned).toString().replace('\n', ',')
                // A null fallback falls back to empty text, and kinds with no case of their own
                // also get an empty description.
                ArtKind.FALLBACK -> item.fallback ?: ""
                ArtKind.CREDITS -> item.credits
                else -> ""
            }
        )
        // toDbArt() is called afresh for each line, and a null result from either call renders as
        // an empty line.
        WidgetText(text = d.p(context, item.toDbArt()) ?: "")
        WidgetText(text = d.n(context, item.toDbArt()) ?: "")
        Spacer(modifier = GlanceModifier.height(4.dp))
        // Control buttons
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            HomeWidgetRow(context, pair, intent)(scope = this)
        }
    }
}
