package app.ui2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import analytics.AnalyticsManager
import account.sync.SamsungAccountManager
import com.samsung.sree.analytics.Event
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity

/**
 * Activity result callbacks; [branch] selects which result is handled.
 */
class ActivityResultHandler(private val branch: Int) : ActivityResultCallback<Any?> {
    /**
     * Only branch 0 logs, recording whether notification permission was granted. Branch 1 just
     * casts value, which throws on the wrong type.
     */
    override fun onActivityResult(value: Any?) {
        when (branch) {
            0 -> {
                val isGranted = value as Boolean
                AnalyticsManager.logEvent(
                    if (isGranted) Event.NOTIFICATION_PERMISSION_GRANTED
                    else Event.NOTIFICATION_PERMISSION_REJECTED,
                    null
                )
            }
            1 -> {
                val isGranted = value as Boolean
                SettingsDebugActivity.BASE_VALUE
            }
            else -> {
                value as ActivityResult
                SamsungAccountManager.getInstance()
                val accountId = SamsungAccountManager.samsungAccountId
                // The account is cleared whenever an id is present, regardless of the result code,
                // and left alone for a null or empty id.
                if (accountId != null && accountId.isNotEmpty()) {
                    SamsungAccountManager.getInstance().clearAccount()
                }
            }
        }
    }
}
