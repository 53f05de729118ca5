/*
 * Settings entry point that ignores the intent and always opens the lockscreen screen.
 */
package com.samsung.sree.settings

import android.content.Intent

class SettingsActivityDls : SettingsActivity() {

    override fun handleIntent(intent: Intent) {
        openScreen(SettingsActivity.Screen.LOCKSCREEN)
    }
}
