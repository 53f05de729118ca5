/*
 * Each time the fragment reaches CREATED, runs delayedPrompt; repeatOnLifecycle restarts it on
 * every re-entry and returns only when the lifecycle is destroyed.
 */
package com.samsung.sree.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.samsung.sree.ui.SettingsDetailedFragment

internal suspend fun CoroutineScope.lifecycleCollector(fragment: SettingsDetailedFragment){
    fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED){
        fragment.delayedPrompt()
    }

}
