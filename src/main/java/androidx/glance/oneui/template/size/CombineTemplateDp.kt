/*
 * Gives the largest button size for combine templates: medium and large widgets read a dimension
 * resource through getFloat and use it as dp, while every other size gets no practical limit.
 */
package androidx.glance.oneui.template.size

import android.content.Context
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.template.R
import androidx.glance.oneui.template.utils.getFloat

object CombineTemplateDp {
    fun getMaxButtonSize(context: Context, widgetSize: AppWidgetSize): Dp {
        return when (widgetSize) {
            AppWidgetSize.medium -> context.getFloat(R.dimen.sesl_glance_combine_max_button_medium_size).dp

            AppWidgetSize.large -> context.getFloat(R.dimen.sesl_glance_combine_max_button_large_size).dp

            else -> Float.MAX_VALUE.dp
        }
    }
}
