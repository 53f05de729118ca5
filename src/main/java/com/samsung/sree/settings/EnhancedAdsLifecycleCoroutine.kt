/*
 * Runs enhancedAdsDialog each time the fragment's lifecycle reaches CREATED; repeatOnLifecycle
 * cancels and restarts it with the state and returns only once the lifecycle is destroyed.
 */
package com.samsung.sree.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import com.samsung.sree.ui.SettingsDetailedFragment

internal suspend fun CoroutineScope.enhancedAdsLifecycle(fragment: SettingsDetailedFragment){
    fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED){
        fragment.enhancedAdsDialog()
    }
}
