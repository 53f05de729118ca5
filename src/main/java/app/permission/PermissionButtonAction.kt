/*
 * Drives the button on the notification-permission screen through one callable whose behavior
 * depends on index. Index 0 returns the button label, and any other index handles the click. Both
 * paths treat POST_NOTIFICATIONS as still needed only on Android 13 (TIRAMISU) and above, and only
 * while it is not granted. When it is needed, the click either opens the app's notification
 * settings or launches the system request. Otherwise the click just finishes the activity.
 */
package app.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.di.PrefKey
import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.settings.PermissionActivity

class PermissionButtonAction(val activity: PermissionActivity, val index: Int) :
    () -> Any {

    companion object {
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            // The call is logged first. A null intent starts nothing.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    override fun invoke(): Any {
        val activity = activity
        val index = index
        return when (index) {
            0 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // "Next" shows while the request is still needed; "close" shows otherwise,
                    // matching the click that only finishes the activity.
                    activity.getString(R.string.next)
                } else {
                    activity.getString(R.string.close)
                }
            }

            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // This stored flag records whether the request was made before.
                    val askedBefore = PrefKey.NOTIFICATION_PERMISSIONS_ASKED.boolean
                    // If the app asked before and the system gives no rationale, the user is sent
                    // to the settings page instead of the request dialog.
                    if (askedBefore && !ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    ) {
                        PrefKey.NOTIFICATION_PERMISSIONS_ASKED.boolean = true
                        // Open the app's notification settings page
                        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                        safedkStartActivity(activity, intent)
                        // The activity closes once settings are opened.
                        activity.finish()
                    } else {
                        PrefKey.NOTIFICATION_PERMISSIONS_ASKED.boolean = true
                        // The activity stays open, and its permissionLauncher receives the result.
                        activity.permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                } else {
                    // Older Android or an already granted permission means there is nothing to
                    // ask, so the screen closes.
                    activity.finish()
                }
            }
        }
    }
}
