/*
 * Opens settings directly on the lockscreen screen and ignores the intent's URI, both on first
 * creation and for every new intent.
 */
package com.samsung.sree.ui

import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class SettingsActivityDls : SettingsActivity() {
    override fun handleIntent(intent: Intent) {
        navigateTo(SettingsActivity.Screen.LOCKSCREEN)
    }
}
