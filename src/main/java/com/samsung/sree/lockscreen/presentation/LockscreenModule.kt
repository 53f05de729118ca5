/*
 * Keeps the lockscreen service running exactly while either the charge screen or the lockscreen
 * setting is on. initialize stores the repositories, takes both settings LiveData and observes
 * them forever, and each emission calls updateService. updateService compares the wanted state
 * with serviceRunning, then starts or stops LockscreenService and switches the boot receiver and
 * the notification listener to match. initialize must run before any other member is read, because
 * the fields are lateinit.
 */
package com.samsung.sree.lockscreen.presentation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import app.core4.AppUtils
import app.zen.ui.NotificationAccessUtil
import app.art.binding.LockScreenVisibilityPolicy
import app.art.binding.PrefRepository

object LockscreenModule {
    lateinit var lockscreenNotificationsRepository: LockScreenVisibilityPolicy
    lateinit var prefRepository: PrefRepository
    lateinit var lockscreenLiveData: LiveData<Boolean?>
    lateinit var chargeScreenLiveData: LiveData<Boolean?>

    /**
     * Records what this process last did, not the real service state, and starts false in each new
     * process.
     */
    var serviceRunning: Boolean = false

    // Starts or stops the lockscreen service and the boot receiver to match the current settings.
    private fun updateService(context: Context) {
        // Waits until both settings have emitted, so an observer call that sees only one value
        // does nothing.
        if (lockscreenLiveData.value == null) return
        if (chargeScreenLiveData.value == null) {
            return
        }

        // For example, charge screen true with lockscreen off gives true; with both off it gives
        // false, which stops a service started earlier.
        val shouldBeRunning = chargeScreenLiveData.value!! || AppUtils.isLockscreenEnabled()
        if (shouldBeRunning && !serviceRunning) {
            try {
                context.startForegroundService(Intent(context, LockscreenService::class.java))
                // Set only after the start call returns, so a thrown exception leaves it false and
                // the next emission tries again.
                serviceRunning = true
                // Enabling the boot receiver makes initialize run again after a reboot; the stop
                // branch disables it.
                context.getPackageManager().setComponentEnabledSetting(
                    ComponentName(context, LockscreenBootReceiver::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
                NotificationAccessUtil.setListenerEnabled(context, true)
            } catch (e: Exception) {
                Log.e("LockscreenModule", "Could not start lockscreen service", e)
            }
        } else if (!shouldBeRunning && serviceRunning) {
            try {
                context.stopService(Intent(context, LockscreenService::class.java))
                serviceRunning = false
                context.getPackageManager().setComponentEnabledSetting(
                    ComponentName(context, LockscreenBootReceiver::class.java),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
                NotificationAccessUtil.setListenerEnabled(context, false)
            } catch (e: Exception) {
                Log.e("LockscreenModule", "Could not stop lockscreen service", e)
            }
        }
    }

    @Keep
    fun initialize(
        context: Context,
        lockscreenNotificationsRepository: LockScreenVisibilityPolicy,
        prefRepository: PrefRepository,
    ) {
        this.lockscreenNotificationsRepository = lockscreenNotificationsRepository
        this.prefRepository = prefRepository
        chargeScreenLiveData = AppUtils.getChargescreenEnabledLiveData()
        lockscreenLiveData = AppUtils.getLockscreenEnabledLiveData()
        chargeScreenLiveData.observeForever { updateService(context) }
        lockscreenLiveData.observeForever { updateService(context) }
    }
}
