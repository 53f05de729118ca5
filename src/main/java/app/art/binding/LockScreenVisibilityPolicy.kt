package app.art.binding

import android.content.Context

/** How much of the notifications the lock screen may show, from the device's settings (ZenModeSourceImpl). */
interface LockScreenVisibilityPolicy {
    fun getLockScreenVisibility(context: Context): VisibilityLevel
}
