/*
 * After a one-second suspend, shows the charge-screen thanks dialog on the fragment's parent
 * fragment manager, but only when the charge screen is active.
 */
package com.samsung.sree.settings

import app.core4.AppUtils
import app.ui2.ChargeScreenThanksDialog
import kotlinx.coroutines.delay
import com.samsung.sree.ui.SettingsDetailedFragment

internal suspend fun SettingsDetailedFragment.delayedPrompt() {

    delay(1000)
    val isCharScreenActive = AppUtils.isChargescreenActive()
    if (isCharScreenActive) {
        ChargeScreenThanksDialog().show(parentFragmentManager, null)
    }
}
