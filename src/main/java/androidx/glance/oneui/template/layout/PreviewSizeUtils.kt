/*
 * Resolves the AppWidgetSize of a bound widget. It gets the AppWidgetManager for the given
 * context, passes the widget id and defaultPreviewSize to getBindAppWidgetSize, and returns that
 * result as is.
 */
package androidx.glance.oneui.template.layout

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.glance.oneui.common.AppWidgetSize
import androidx.glance.oneui.common.getBindAppWidgetSize

object PreviewSizeUtils {

    @Deprecated("")
    fun getAppWidgetSize(
        context: Context,
        appWidgetId: Int,
        defaultPreviewSize: Int
    ): AppWidgetSize {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        return appWidgetManager.getBindAppWidgetSize(
            appWidgetId = appWidgetId,
            defaultPreviewSize = defaultPreviewSize
        )
    }
}
