/*
 * Shows a single button whose label and action depend on whether POST_NOTIFICATIONS is granted. On
 * Android 13 and up, if it is missing, the button either launches the system permission request or
 * opens the app's notification settings. It opens settings once the app has asked before and the
 * system no longer shows a rationale. A request result is logged, sent to analytics, and then the
 * activity closes. NOTIFICATION_PERMISSIONS_ASKED is set before either way of asking, and
 * PERMISSIONS_CHECKED is set on every create.
 */
package com.samsung.sree.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.safedk.android.utils.Logger
import com.samsung.sree.AppSettings
import com.samsung.sree.LayoutIds
import com.samsung.sree.StringIds
import com.samsung.sree.ViewIds
import com.samsung.sree.analytics.Analytics
import com.samsung.sree.analytics.Event
import com.samsung.sree.util.DensityUtils
import logging.AppLogger

class PermissionActivity : BaseActivity() {
    /**
     * The launcher must be registered before the activity starts, which a field initializer
     * guarantees; its callback receives true or false for the one permission.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onPermissionResult(it)
    }

    fun onRequestPermissionClick(view: View?) {
        // Setting the flag before launching lets a later onCreate know a request already happened,
        // so it can switch to the settings route.
        AppSettings.NOTIFICATION_PERMISSIONS_ASKED.setBoolean(true)
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    fun onOpenSettingsClick(view: View?) {
        AppSettings.NOTIFICATION_PERMISSIONS_ASKED.setBoolean(true)
        openNotificationSettings()
        // Closes this screen right after starting settings, so the user returns to whatever was
        // below it.
        finish()
    }

    fun onDismissClick(view: View?) {
        finish()
    }

    private fun onPermissionResult(isGranted: Boolean) {
        AppLogger.debug("Misc", "POST_NOTIFICATIONS permission granted:$isGranted")
        // Both outcomes are reported, each as its own analytics event.
        Analytics.logEvent(if (isGranted) Event.NOTIFICATION_PERMISSION_GRANTED else Event.NOTIFICATION_PERMISSION_REJECTED)
        finish()
    }

    fun openNotificationSettings() {
        val intent = Intent()
        // Targets this app's own notification page by passing the package name as
        // EXTRA_APP_PACKAGE.
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)

        safedkStartActivity(this, intent)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.activity_permission)
        val button: Button = findViewById(ViewIds.permission_button)
        // Below Android 13, notification permission is not a runtime permission, so that case,
        // like an already granted one, only offers a close button.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED) {
            button.text = getString(StringIds.permission_button_request)
            // Asked before with no rationale to show usually means the system will not show the
            // dialog again, so sending the user to settings is the only remaining way.
            if (AppSettings.NOTIFICATION_PERMISSIONS_ASKED.getBoolean() && !ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                button.setOnClickListener(DensityUtils.ClickListener { view: View? ->
                    onOpenSettingsClick(view)
                })
            } else {
                button.setOnClickListener(DensityUtils.ClickListener { view: View? ->
                    onRequestPermissionClick(view)
                })
            }
        } else {
            button.text = getString(StringIds.permission_button_close)
            button.setOnClickListener { view: View? -> onDismissClick(view) }
        }

        // Set on every create, whichever branch ran.
        AppSettings.PERMISSIONS_CHECKED.setBoolean(true)
    }

    companion object {
        /** Starts the activity for [intent], logging the call for SafeDK; a null intent is ignored. */
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            // The log line is written even when the intent is null and nothing starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
