package app.support

import app.di.PrefKey
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity

/**
 * Holds one untyped delegate, and each method casts it to the type that method needs. An instance
 * therefore supports only the methods that match what it was built with; any other call fails with
 * ClassCastException. Here: the debug screen's helper.
 */
class DelegateHolder(@JvmField var delegate: Any?) {
    constructor() : this(null as Any?)

    fun logPreviewState() {
        val delegate = delegate as SettingsDebugActivity
        // The preview summary is set only when both the preference and the wallpaper list exist.
        if (delegate.previewWallpapersItem != null && delegate.vm?.artItems != null) {
            val postId = "Preview up to 10 (out of " + delegate.vm!!.artItems.size + ") randomly chosen wallpapers"
            delegate.previewWallpapersItem!!.c(postId)
        }
        val gracePreference = delegate.gracePeriodItem
        if (gracePreference != null) {
            gracePreference.c("No repeat req for " + PrefKey.REQUEST_GRACE_PERIOD.getLong().toString() + " millisec")
        }
    }
}
