package com.samsung.sree.settings

import kotlinx.coroutines.delay
import com.samsung.sree.ui.SettingsDetailedFragment

/**
 * SettingsDetailedFragment/Delayed Toggle Action: Perform the actual toggle action after a delay.
 *
 * @param newValue the mode is toggled with `newValue == "1"`.
 */

suspend fun SettingsDetailedFragment.DelayedToggleAction(newValue: String) {
    delay(500)
    // Any value other than "1", empty included, toggles off; nothing happens while mode is null.
    mode?.apply { toggle(this@DelayedToggleAction, (newValue == "1"), false) } // 'this' = Mode.
}
