package com.samsung.sree.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import com.samsung.sree.ui.SettingsDetailedFragment

/**
 * Collects toggle changes while the fragment's lifecycle is at least CREATED.
 */
suspend fun SettingsDetailedFragment.SettingsLifecycleCollector() {
    // repeatOnLifecycle restarts this block each time the lifecycle reaches CREATED again and
    // cancels it when it drops below, so the collector suspends until DESTROYED.
    lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // Each value gets its own child coroutine so one toggle's delay never holds up collecting
        // the next; pending toggles are cancelled with the block.
        viewModel.toggleChanged.collect { newValue ->
            launch { DelayedToggleAction(newValue) }
        }
    }
}
