/*
 * Posts one notification request for the given topics through the activity's service and reports
 * the outcome in a long toast.
 */
package app.debug

import android.widget.Toast
import com.samsung.sree.server.ErrorResult
import com.samsung.sree.server.ServerResponseHandler
import com.samsung.sree.server.SuccessResult
import com.samsung.sree.settings.settings_debug.DebugNotificationActivity
import com.samsung.sree.settings.settings_debug.SendFCMRequestBody

class SendFcmNotificationCoroutine(
    val activity: DebugNotificationActivity,
    val topics: ArrayList<String>,
    val body: NotificationData,
) {
    suspend fun run() {
        val handler = ServerResponseHandler
        val api = activity.service
        // activity.service must be non-null here, or the !! throws before any request is made.
        val result = handler.parseResponse(api!!.sendDebugNotificationFcm(SendFCMRequestBody(topics, body)), op = "debugSendNotificationFCM/")
        // Only SuccessResult and ErrorResult produce a toast; any other result shows nothing.
        if (result is SuccessResult) {
            Toast.makeText(activity.applicationContext, "FCM request sent successfully", Toast.LENGTH_LONG).show()
        }
        if (result is ErrorResult) {
            Toast.makeText(activity.applicationContext, "Error: " + result.message, Toast.LENGTH_LONG).show()
        }
    }
}
