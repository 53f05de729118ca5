package appwidget.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.layout.ColumnScope
import app.art2.ArtModel
import glance.createImageProvider
import glance.getSubtitle
import com.bumptech.glide.d

class WallpaperItemColumn(private val context: Context, private val item: ArtModel) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Image(
            modifier = with(scope) {
                // defaultWeight is only available with the ColumnScope receiver. The image takes
                // whatever height the two text lines leave.
                GlanceModifier.defaultWeight()
            },
            provider = createImageProvider(
                context,
                item,
                forRandomWallpaper = false,
            ),
            contentDescription = getSubtitle(item)
        )
        // A null result shows as empty text rather than dropping the line.
        WidgetText(text = d.p(context, item) ?: "")
        WidgetText(text = d.n(context, item) ?: "")

    }
}
