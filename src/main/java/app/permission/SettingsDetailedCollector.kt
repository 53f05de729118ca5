/*
 * Runs DelayedToggleAction for the given screen tag each time the fragment's lifecycle reaches
 * CREATED, and cancels it when the lifecycle is destroyed. The call suspends until that point.
 */
package app.permission

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.samsung.sree.settings.DelayedToggleAction
import com.samsung.sree.ui.SettingsDetailedFragment

internal suspend fun collectSettingsDetailed(
    settingsDetailedFragment: SettingsDetailedFragment,
    screentag: String
) {
    val lifecycle = settingsDetailedFragment.lifecycle

    lifecycle.repeatOnLifecycle(
        Lifecycle.State.CREATED,
        { settingsDetailedFragment.DelayedToggleAction(screentag) }
    );
}
