/*
 * Relays a provider's fetch result: it logs the result, and for a fetched ad it calls onFetched on
 * it before posting a runnable with the task and ad to the UI thread executor. A failure posts a
 * runnable with the task.
 */
package ads

import android.util.Log
import ads.loader.AdLoaderTask
import ads.model.AdSlot
import ads.model.AdSource
import app.core4.AppContainer
import com.applovin.impl.sdk.nativeAd.ResultRunnables

/**
 * This callback will be passed to an ad provider when fetching or showing ads.
 */
class AdFetchCallback(val provider: AdTask, val callback: AdSource) {
    fun onAdFetched(sggAd: AdSlot) {
        // The fetched ad must be an AdLoaderTask, or the cast below throws ClassCastException.
        Log.d(
            "Sgg:Ads",
            "$provider: '" + callback.provider.name + "' fetched the ad $sggAd"
        )
        (sggAd as AdLoaderTask).onFetched()
        AppContainer.getInstance().uiThread.execute(ResultRunnables(28, provider, sggAd))
    }

    fun onAdFailed() {
        Log.d("Sgg:Ads", "$provider: '" + callback.provider.name + "' failed to fetch an ad")
        AppContainer.getInstance().uiThread.execute(ActionRunnable(provider, 3))
    }
}
