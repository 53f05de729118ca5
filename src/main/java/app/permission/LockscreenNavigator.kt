package app.permission

import android.widget.LinearLayout
import app.cards.support.ToggleFilter
import app.core4.AppUtils
import app.di.PrefKey
import app.sync4.SyncManager
import app.wallpaper.ui.WallpaperManagerFragment
import com.samsung.sree.sync.SyncEndpoint
import com.samsung.sree.widget.ToggleButton

/**
 * Callbacks of the settings and lock screen merged into one class; kind picks the body. Kind 11
 * only carries the lock screen activity and its binding to the swipe listener.
 */
class LockscreenNavigator(val kind: Int, val activity: Any?, val binding: Any?) : ToggleFilter {

    // Asked before the button flips: the new state is the opposite of isChecked.
    override fun onToggled(toggleButton: ToggleButton): Boolean {
        when (kind) {
            // SettingsFragment: ad personalisation, stored with its time and sent with the user config
            1 -> {
                PrefKey.SHOW_PERSONALIZED_ADS.setBoolean(!toggleButton.isChecked)
                PrefKey.SHOW_PERSONALIZE_ADS_UPDATE_TIME.setLong(System.currentTimeMillis())
                if (PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
                    SyncManager.syncNow(SyncEndpoint.USER_CONFIG)
                }
                return true
            }
            // WallpaperManagerFragment: turning the lock screen wallpapers off asks first; turning
            // them on may need the overlay permission, which vetoes the flip until it is granted
            12 -> {
                val fragment = activity as WallpaperManagerFragment
                val layout = binding as LinearLayout
                if (toggleButton.isChecked) {
                    fragment.showDisableConfirmDialog(layout, toggleButton)
                    return false
                }
                val enabled = AppUtils.setLockscreenEnabled(fragment.requireActivity(), true)
                if (enabled) {
                    fragment.setStatusText(layout, true)
                }
                return enabled
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
