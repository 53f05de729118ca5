/*
 * Renders a goal's picture followed by a theme-tinted panel that holds the goal's title and
 * message, for a Glance app widget. Everything is keyed on item.goalNo, which must be non-null. It
 * is treated as 1-based when indexing AppUtils.goalImageIds. GoalInfoTextColumn is then invoked
 * inside the panel's Column scope to draw the text.
 */
package appwidget.ui

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.unit.ColorProvider
import app.art2.ArtModel
import app.core4.AppUtils
import com.samsung.sree.R

class GoalInfoItem(private val context: Context, private val item: ArtModel) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // goalNo is 1-based, so goal 1 reads index 0 of goalImageIds. A goalNo of 0 or one past
        // the array's size throws, and so does a null goalNo at the !! check.
        Image(
            modifier = GlanceModifier.padding(8.dp),
            provider = ImageProvider(AppUtils.goalImageIds[item.goalNo!! - 1]),
            contentDescription = context.getString(AppUtils.goalTitleRes(item.goalNo!!)),
        )
        // The drawable is tinted with the Material theme's background colour, so the panel follows
        // the current colour scheme while keeping the drawable's shape.
        Column(
            modifier = GlanceModifier
                .fillMaxWidth()
                .background(
                    imageProvider = ImageProvider(resId = R.drawable.bottom_rounded_corners_widget),
                    colorFilter = ColorFilter.tint(ColorProvider(MaterialTheme.colorScheme.background))
                )
                .padding(vertical = 20.dp, horizontal = 26.dp)
        ) {
            // Passing this Column's scope stacks the title, gap and message inside the padded
            // panel.
            GoalInfoTextColumn(context, item)(scope = this)
        }
    }
}
