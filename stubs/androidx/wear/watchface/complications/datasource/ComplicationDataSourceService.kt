/*
 * Stand-in for androidx.wear.watchface's complication data source library (watchface-complications-data-source):
 * Central serves it, but not the libraries it needs (watchface-complications, protolayout-expression). The watch-face
 * host that binds this service and asks it for data is a device part that can't be had; these are the members that the
 * app's data source (GoalsComplicationProviderService) implements and calls.
 */
package androidx.wear.watchface.complications.datasource

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.complications.data.ComplicationType

abstract class ComplicationDataSourceService : Service() {
    /** Receives the data of one request; null when the type isn't supported. */
    interface ComplicationRequestListener {
        fun onComplicationData(complicationData: ComplicationData?)
    }

    abstract fun getPreviewData(type: ComplicationType): ComplicationData?

    abstract fun onComplicationRequest(request: ComplicationRequest, listener: ComplicationRequestListener)

    /** No watch-face host binds here. */
    override fun onBind(intent: Intent?): IBinder? = null
}
