/*
 * After a one-second suspend, shows the lockscreen thanks dialog on the fragment's parent fragment
 * manager, only when the lockscreen is enabled.
 */
package com.samsung.sree.settings

import app.core4.AppUtils
import app.ui2.LockscreenThanksDialog
import kotlinx.coroutines.delay
import com.samsung.sree.ui.SettingsDetailedFragment

internal suspend fun SettingsDetailedFragment.secondPrompt() {

    delay(1000)

    val isLockScreenEnabled = AppUtils.isLockscreenEnabled()

    if (isLockScreenEnabled) {

        LockscreenThanksDialog().show(parentFragmentManager, null)

    }

}
