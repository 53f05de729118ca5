/*
 * Process-wide holder for notification listener state: it checks whether the app's package is an
 * enabled notification listener, switches the listener component on or off, and tells each
 * registered LoaderHolder's loader that its content changed.
 */
package app.zen.ui

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.NotificationManagerCompat

import com.samsung.sree.lockscreen.presentation.base.NLService

object NotificationAccessUtil {
    @Volatile
    @JvmField
    var listenerService: NLService? = null
    @JvmField
    var lastEventTime: Long = 0
    @JvmField
    val listeners: ArrayList<LoaderHolder> = ArrayList<LoaderHolder>()

    @JvmStatic
    fun isListenerEnabled(ctx: Context): Boolean {
        try {
            val cn = ComponentName(ctx, NLService::class.java)
            val list = NotificationManagerCompat.getEnabledListenerPackages(ctx)
            // Only the package name is compared, so any enabled listener from this package counts;
            // any exception reports false.
            return list.contains(cn.packageName)
        } catch (e: Exception) {
            return false
        }
    }

    @JvmStatic
    fun notifyListeners() {
        // Iterates a copy, so holders can be added or removed during onContentChanged without a
        // concurrent modification error.
        for (ll in ArrayList<LoaderHolder>(listeners)) {
            ll.loader.onContentChanged()
        }
    }

    @JvmStatic
    fun setListenerEnabled(ctx: Context, enable: Boolean) {
        val cn = ComponentName(ctx, NLService::class.java)
        val pman = ctx.packageManager
        pman.setComponentEnabledSetting(
            cn,
            if (enable) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }
}
