/*
 * Boot-time entry point that resolves the visibility policy and preference repository from the app
 * component on the first broadcast, then passes them to LockscreenModule.initialize when the
 * action is ACTION_BOOT_COMPLETED.
 */
package com.samsung.sree.lockscreen.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di.AppComponent
import app.art.binding2.ArtEntryPoint
import locator.ServiceLocator
import app.art.binding.LockScreenVisibilityPolicy
import app.art.binding.PrefRepository

class LockscreenBootReceiver : BroadcastReceiver() {
    private lateinit var lockscreenNotificationsRepository: LockScreenVisibilityPolicy
    private lateinit var prefRepository: PrefRepository

    /**
     * Volatile together with the lock gives double-checked injection, so concurrent deliveries
     * resolve the dependencies only once.
     */
    @Volatile
    private var injected = false
    private val lock = Any()

    private fun ensureInjected(context: Context, intent: Intent?) {
        if (!injected) {
            synchronized(lock) {
                if (!injected) {
                    // The casts assume the located object implements both ArtEntryPoint and
                    // AppComponent; otherwise a ClassCastException escapes onReceive.
                    val appComponent = ServiceLocator.fromContext(context) as ArtEntryPoint as AppComponent
                    lockscreenNotificationsRepository = appComponent.lockscreenNotificationsRepositoryProvider.get() as LockScreenVisibilityPolicy
                    prefRepository = appComponent.prefRepositoryProvider.get() as PrefRepository
                    injected = true
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        ensureInjected(context, intent)
        // Other actions still inject but start nothing, and a null intent fails the comparison.
        if (Intent.ACTION_BOOT_COMPLETED == intent?.action) {
            LockscreenModule.initialize(context, lockscreenNotificationsRepository, prefRepository)
        }
    }
}
