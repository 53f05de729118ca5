/*
 * Tells the user that the server is under scheduled maintenance. It logs that the popup was shown,
 * formats the stored maintenance end as a local date and time, and puts that into the message
 * text. The button gets a click handler wrapped in SafeClickListener.
 */
package com.samsung.sree.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import app.di.PrefKey as AppPrefs
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import analytics.AnalyticsManager as Analytics
import util.SafeClickListener
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

@StabilityInferred(parameters = 1)
class ServerMaintenanceActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_maintenance)

        // Logged in onCreate, so recreating the activity logs the event again.
        Analytics.logEvent(Event.SERVER_MAINTENANCE_POPUP_SHOWN, null)

        val dateTimeFormatter = DateTimeFormatter.ofLocalizedDateTime(
            FormatStyle.MEDIUM,
            FormatStyle.SHORT
        )
        val maintenanceEnd = AppPrefs.SERVER_MAINTENANCE_END.getLong()
        // The stored value is treated as milliseconds and truncated to whole seconds, so 90500
        // becomes 90 s after the epoch. The result is shown in the device's time zone with a
        // medium date and a short time.
        val time = Instant.ofEpochSecond(maintenanceEnd / 1000).atZone(ZoneId.systemDefault())
            .toLocalDateTime()
        (findViewById<View>(R.id.message) as TextView).text = getString(
            R.string.sorry_scheduled_maintenance,
            time.format(dateTimeFormatter)
        )
        (findViewById<View>(R.id.button) as TextView).setOnClickListener(SafeClickListener(ActivityClickListener(this, 0)))
    }
}
