/*
 * Adds analytics logging to cover screen widget receivers. When widgets are deleted or the
 * receiver is enabled, the base handling runs first and then an event is logged with the widget's
 * type.
 */
package app.quanoren

import android.content.Context
import android.os.Bundle
import analytics.AnalyticsManager
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.appwidget.domain.receivers.BaseAppWidgetReceiver
import com.samsung.sree.appwidget.domain.receivers.MiniCoverScreenWidget

/**
 * Logs analytics events when a cover screen widget is added or removed.
 */
abstract class MiniCoverScreenWidgetReceiver : BaseAppWidgetReceiver() {
    /**
     * Marked final so subclasses cannot skip the logging. The cast requires every subclass to also
     * implement MiniCoverScreenWidget, or it throws ClassCastException.
     */
    final override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        AnalyticsManager.logEvent(Event.COVER_WIDGET_DELETED, Bundle().apply {
            putString(EventParam.type.name, (this@MiniCoverScreenWidgetReceiver as MiniCoverScreenWidget).widgetType)
        })
    }

    final override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        AnalyticsManager.logEvent(Event.COVER_WIDGET_ADDED, Bundle().apply {
            putString(EventParam.type.name, (this@MiniCoverScreenWidgetReceiver as MiniCoverScreenWidget).widgetType)
        })
    }
}
