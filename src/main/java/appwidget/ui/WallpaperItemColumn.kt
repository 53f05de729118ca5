/*
 * Shows an artwork image that fills the column's spare height, with two text lines below it, like
 * HomeWidgetColumn but with no click handling and no control row.
 */
package appwidget.ui

import android.content.Context
import app.mapping.toDbArt
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.layout.ColumnScope
import app.art2.ArtModel
import app.glance.GlanceImageUtils
import com.bumptech.glide.d

class WallpaperItemColumn(private val context: Context, private val item: ArtModel) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Image(
            modifier = with(scope) {
                // The weight needs the ColumnScope, so the image takes the height left after the
                // two text lines.
                GlanceModifier.defaultWeight()
            },
            provider = GlanceImageUtils.createImageProvider(
                context,
                item,
                isWallpaper = false,
            ),
            contentDescription = GlanceImageUtils.getSubtitle(item)
        )
        // A null result from either call shows as an empty line, keeping the layout's height
        // steady.
        WidgetText(text = d.p(context, item.toDbArt()) ?: "")
        WidgetText(text = d.n(context, item.toDbArt()) ?: "")

    }
}
