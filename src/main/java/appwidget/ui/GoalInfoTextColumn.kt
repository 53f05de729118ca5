/*
 * Draws a goal's two text lines: a bold 20 sp number title in the theme's onBackground colour, a
 * 10 dp gap, then a 13 sp message in onSurface.
 */
package appwidget.ui

import android.content.Context
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.art2.ArtModel
import app.core4.AppUtils

class GoalInfoTextColumn(private val context: Context, private val item: ArtModel) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Both strings are resolved from item.goalNo through AppUtils resource-id helpers and then
        // Context.getString. goalNo must therefore be non-null here, as it must be for the image
        // in GoalInfoItem.
        Text(
            text = context.getString(AppUtils.goalNumberTitleRes(item.goalNo!!)),
            style = TextStyle(
                color = ColorProvider(MaterialTheme.colorScheme.onBackground),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif
            )
        )
        // The fixed 10 dp gap separates the title from the message no matter how much text each
        // holds.
        Spacer(modifier = GlanceModifier.height(10.dp))
        Text(
            text = context.getString(AppUtils.goalMessageRes(item.goalNo!!)),
            style = TextStyle(
                color = ColorProvider(MaterialTheme.colorScheme.onSurface),
                fontSize = 13.sp,
                fontFamily = FontFamily.SansSerif
            )
        )
    }
}
