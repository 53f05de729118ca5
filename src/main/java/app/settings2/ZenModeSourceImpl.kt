/*
 * Maps two secure lock screen settings to a visibility level for lock screen content.
 */
package app.settings2

import android.content.Context
import android.provider.Settings
import app.art.binding.LockScreenVisibilityPolicy
import app.art.binding.VisibilityLevel

class ZenModeSourceImpl : LockScreenVisibilityPolicy {

    override fun getLockScreenVisibility(context: Context): VisibilityLevel {
        // Check lock_screen_show_notifications
        // If not 1 -> Hide Everything
        // If 1 -> Check allow_private
        
        val showNotifications = Settings.Secure.getInt(
            context.contentResolver, 
            "lock_screen_show_notifications", 
            1
        )

        // A missing setting reads as the default 1, so a device without it is treated as showing
        // notifications.
        if (showNotifications != 1) {
            return VisibilityLevel.ALL_HIDDEN
        }

        val allowPrivate = Settings.Secure.getInt(
            context.contentResolver, 
            "lock_screen_allow_private_notifications", 
            1
        )

        if (allowPrivate != 1) {
            return VisibilityLevel.SECRET_AND_PRIVATE_HIDDEN
        }

        // Reached only when both settings equal 1, and this is the least restrictive level the
        // policy returns.
        return VisibilityLevel.SECRET_HIDDEN
    }
}
