/*
 * Tracks provider initialisation: each successful provider gets the loader settings once and joins
 * the active list. Every report removes the provider from the initializing set.
 */
package ads

import android.util.Log
import ads.model.AdProvider
import app.core4.AppContainer
import com.applovin.impl.sdk.AppRunnables

/**
 * A listener for ad provider initialisation status
 */
class ProviderInitListener {
    fun onProviderInitStatus(provider: AdProvider, success: Boolean) {
        if (success) {
            val used = AdsLoader.activeProviders
            // The check stops a repeated success from applying settings again or adding a
            // duplicate.
            if (!used.contains(provider)) {
                provider.setListener(AdsLoader.getInstance().settings)
                Log.d("Sgg:Ads", "Settings applied " + provider.name)
                used.add(provider)
            }
        }

        AdsLoader.initializingProviders.remove(provider)

        // Runs after the last initializing provider reports.
        if (AdsLoader.initializingProviders.isEmpty()) {
            AppContainer.getInstance().uiThread.execute(AppRunnables(6))
        }
    }
}
