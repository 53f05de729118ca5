package observers

import android.util.Log
import androidx.activity.result.ActivityResultCallback

/** The answer to the debug screen's notification permission request; the test notification is sent either way. */
class PermissionResultCallback(kind: Int) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        Log.d("SettingsDebug", "notification permission granted: $result")
    }
}
