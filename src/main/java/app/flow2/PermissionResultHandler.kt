package app.flow2

import androidx.activity.result.ActivityResultCallback
import analytics.AnalyticsManager
import com.samsung.sree.analytics.Event
import com.samsung.sree.settings.PermissionActivity

/**
 * The answer to a runtime permission request; kind 5, the one kind its caller makes, is the notification permission
 * asked by the settings' PermissionActivity: the answer is logged and the screen closes whatever it is.
 */
class PermissionResultHandler(private val activity: PermissionActivity, private val kind: Int) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        AnalyticsManager.logEvent(
            if (result) Event.NOTIFICATION_PERMISSION_GRANTED else Event.NOTIFICATION_PERMISSION_REJECTED,
            null
        )
        activity.finish()
    }
}
