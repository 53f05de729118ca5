/*
 * Waits one second, then shows the enhanced-ads thanks dialog when the ENHANCED_ADS preference
 * reads true.
 */
package com.samsung.sree.settings

import app.ui2.EnhancedAdsThanksDialog
import kotlinx.coroutines.delay
import app.di.PrefKey
import com.samsung.sree.ui.SettingsDetailedFragment

internal suspend fun SettingsDetailedFragment.enhancedAdsDialog() {
    delay(1000)
    if (PrefKey.ENHANCED_ADS.getBoolean()) {
        EnhancedAdsThanksDialog().show(parentFragmentManager, null)
    }
}
