/*
 * Holds the ad configuration and the task lists, and walks each AdTask through its placement's
 * sources in order. request resolves the placement by location name and hands off to tryProvider.
 * tryProvider either fails the task, parks it in pendingTasks (config not loaded, offline, or
 * provider still initializing), or asks one provider to load. A task moves between waitingTasks
 * and pendingTasks, and retryPending feeds every parked task back into request. Each failure path
 * here sets error only on a task that is not cancelled and has neither result nor error, then
 * calls its callback, so these paths never overwrite an earlier outcome.
 */
package ads

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.core4.AppContainer
import app.core4.AppUtils
import app.core4.NetworkUtils
import app.di.PrefKey
import errors.AppException
import ads.model.AdConfig
import ads.model.AdConfigSet
import ads.model.AdPlacement
import ads.model.AdProvider
import ads.model.AdScreenConfig
import ads.model.AdScreenConfigItem
import ads.model.AdSettings
import ads.model.FeedTab
import ads.model.AdsStoreConfig
import com.samsung.sree.ads.AdType
import com.samsung.sree.server.AdsConfigResponseBody
import com.google.android.gms.common.api.internal.LooperExecutor
import java.util.ArrayList
import java.util.HashMap

/**
 * singleton loader for ads
 */
object AdsLoader {
    val loadingTasks = ArrayList<AdTask>()
    val readyProviders = ArrayList<AdProvider>()
    val activeProviders = ArrayList<AdProvider>() // listed active
    val initializingProviders = ArrayList<AdProvider>() // in init process
    /**
     * Same list object as activeProviders, not a copy.
     */
    val activeProviderList = activeProviders
    val waitingTasks = ArrayList<AdTask>()
    val pendingTasks = ArrayList<AdTask>()
    var initialized = false
    var configLoaded = false
    var pendingListener: AdCache? = null

    /**
     * Placeholder with no placements, so nothing resolves until a parsed config replaces it.
     */
    var config = AdConfig(
        emptyMap(),
        AdConfigSet(),
        AdConfigSet(),
        emptyMap(),
        "?",
        "?",
        AdsStoreConfig(-1),
    )

    /**
     * Captures the placeholder at init; reassigning config does not change this LiveData unless a
     * new value is set on it. configState is the same object.
     */
    val configLiveData = MutableLiveData(config)
    val configState = configLiveData
    val lastUpdateTime = MutableLiveData(-1L)

    val connectivityListener = NetworkAvailableListener()

    @JvmField
    val instance = this

    @JvmStatic
    fun getInstance() = this

    /** The settings of the active config. */
    val settings get() = getActiveConfig().settings

    /**
     * The preference is read on every call, so toggling it switches sets without reparsing.
     */
    fun getActiveConfig(): AdConfigSet {
        return if (PrefKey.ENHANCED_ADS.getBoolean()) config.enhancedConfig else config.basicConfig
    }

    fun parseConfig(
        placements: HashMap<String, AdPlacement>,
        set: AdsConfigResponseBody.ConfigSet?,
    ): AdConfigSet {
        // A missing set yields an empty AdConfigSet rather than failing the whole config.
        set ?: return AdConfigSet()
        val tab2screen = HashMap<FeedTab, AdScreenConfig>()
        val supportedAdTypes = setOf(
            AdType.NATIVE,
            AdType.SKINNY,
            AdType.REWARDED,
            AdType.INTERSTITIAL,
            AdType.NATIVE_FULLSCREEN,
        )
        set.screens.orEmpty().forEachIndexed { screenIndex, screenSpec ->
            val screens = ArrayList<FeedTab>()
            screenSpec.screen.orEmpty().forEach { screen ->
                val screenTab = FeedTab.entries.find { it.name.lowercase() == screen }
                when {
                    screenTab == null -> Log.d("Sgg:AdsCfg", "not valid screen: $screen")
                    // A tab already claimed by an earlier screens entry, or listed twice in this
                    // one, is skipped, so the first entry wins.
                    tab2screen.containsKey(screenTab) || screens.contains(screenTab) ->
                        Log.d("Sgg:AdsCfg", "duplicated screen: $screen")

                    else -> screens.add(screenTab)
                }
            }
            if (screens.isEmpty()) {
                Log.d("Sgg:AdsCfg", "no valid screen in screens[$screenIndex]")
                return@forEachIndexed
            }
            // Entries with a non-positive first position are dropped without a log.
            if (screenSpec.first <= 0) {
                return@forEachIndexed
            }
            val adInserts = ArrayList<AdScreenConfigItem>()
            var gaps = 0
            screenSpec.placements.orEmpty().forEach { ad ->
                val num = ad.gap
                // A gap of zero is kept as a placement; only negative gaps are skipped.
                if (num < 0) {
                    return@forEach
                }
                val p = ad.placement
                if (p.isNullOrEmpty()) {
                    return@forEach
                }
                val placement = placements[ad.placement]
                if (placement == null) {
                    Log.d("Sgg:AdsCfg", "unknown placement '${ad.placement}' in screens[$screenIndex]")
                    return@forEach
                }
                if (placement.adType !in supportedAdTypes) {
                    Log.d("Sgg:AdsCfg", "ad type '${placement.adType}' not supported")
                    return@forEach
                }
                gaps += num
                adInserts.add(AdScreenConfigItem(placement, num))
            }
            if (adInserts.isEmpty()) {
                Log.d("Sgg:AdsCfg", "no valid placements in screens[$screenIndex]")
                return@forEachIndexed
            }
            // Example: gaps 0 and 0 give 0 and the entry is dropped, while gaps 0 and 3 give 3 and
            // both items are kept.
            if (gaps == 0) {
                Log.d("Sgg:AdsCfg", "no gaps between ads in screens[$screenIndex]")
                return@forEachIndexed
            }
            // All tabs of one entry share the same adInserts list instance.
            screens.forEach { s ->
                tab2screen[s] = AdScreenConfig(s, screenSpec.first, adInserts)
            }
        }
        val chargescreenSpace = ArrayList<AdPlacement>()
        // Names are looked up in the parsed placements; unknown ones are dropped and order is
        // kept.
        set.settings?.chargescreenSpace.orEmpty().forEach { it ->
            val ad = placements[it]
            if (ad == null) {
                Log.d("Sgg:AdsCfg", "unknown placement '$it' in chargeScreenSpace")
            } else {
                chargescreenSpace.add(ad)
            }
        }
        val settingsRaw = set.settings
        val settings = if (settingsRaw == null) {
            AdSettings()
        } else {
            AdSettings(
                settingsRaw.chargescreenReloadTime,
                if ("sequential".compareTo(settingsRaw.chargescreenMode, ignoreCase = true) == 0) {
                    AdType.NATIVE
                } else {
                    AdType.BANNER_MEDIUM
                },
                settingsRaw.googleErrorRequestDelay,
                settingsRaw.applovinErrorRequestDelay,
                0,
                settingsRaw.adWallEntryFromCounter,
                settingsRaw.adWallEntryFromCard,
                settingsRaw.adWallEntryFromPayFlow,
                settingsRaw.adWallEntryFromPost,
                settingsRaw.adWallEntryFromWallpaper,
                settingsRaw.tlpShowOpenAppIntervalSeconds,
                settingsRaw.appOpenAdsEnabled,
                settingsRaw.numberOfCachedNativeAds ?: 0,
            )
        }
        return AdConfigSet(
            tab2screen,
            chargescreenSpace,
            settings,
        )
    }

    @JvmStatic
    fun request(r: AdTask) {
        // Added before any check so that every later exit path can remove it again.
        waitingTasks.add(r)
        if (!configLoaded) {
            enqueuePending(r, false)
            Log.d("Sgg:Ads", "$r: ad config not loaded, pending")
            return
        }
        // The resolved placement is stored on the task, so retries through retryPending skip the
        // lookup.
        if (r.placement == null) {
            r.placement = config.placements[r.location.name]
        }
        if (r.placement == null) {
            Log.d("Sgg:Ads", "$r: no such placement in ad config, task fails")
            val error = AppException("no such placement in ad config", 9)
            waitingTasks.remove(r)
            if (r.cancelled || r.result != null || r.error != null) return
            r.error = error
            if (!r.cancelled) r.callback?.accept(r)
            return
        }
        tryProvider(r)
    }

    @JvmStatic
    fun tryProvider(request: AdTask) {
        // Checked first so a task that already failed never reaches a provider again.
        if (request.isFailed) {
            Log.d("Sgg:Ads", "$request: already failed")
            waitingTasks.remove(request)
            return
        }
        if (request.cancelled) {
            Log.d("Sgg:Ads", "$request: cancelled")
            waitingTasks.remove(request)
            return
        }
        // Null when providerIndex is past the last source or the placement has no sources; that
        // ends the task with "All sources failed".
        val adSource = request.placement?.sources?.getOrNull(request.providerIndex)
        if (adSource == null) {
            Log.d("Sgg:Ads", "$request: no more providers to check, task fails")
            val error = AppException("All sources failed", 9)
            waitingTasks.remove(request)
            if (request.cancelled || request.result != null || request.error != null) return
            request.error = error
            if (!request.cancelled) request.callback?.accept(request)
            return
        }

        if (!NetworkUtils.isNetworkConnected(AppUtils.activeContext)) {
            Log.d("Sgg:Ads", "$request: no internet, pending")
            enqueuePending(request, true)
            return
        }

        // providerIndex is not advanced here, so the same source is tried again once the task is
        // retried.
        if (adSource.provider in initializingProviders) {
            Log.d(
                "Sgg:Ads",
                "$request: waiting for '${adSource.provider.name}' init"
            )
            enqueuePending(request, false)
            return
        }

        // Advanced before the skip checks, so the next attempt starts at the following source.
        // Example: sources A and B at index 0 with A inactive leaves index 1 before the
        // ActionRunnable is queued.
        request.providerIndex++
        if (adSource.provider !in activeProviders) {
            Log.d("Sgg:Ads", "$request: '${adSource.provider.name}' is not active, skipping")
            (AppContainer.getInstance().primary as LooperExecutor).execute(ActionRunnable(request, 0))
            return
        }

        // check supportsPlacement before call provider.loadAd
        if (!adSource.provider.supportsPlacement(adSource.adId)) {
            Log.d("Sgg:Ads", "$request: skipping '${adSource.provider.name}' due to provider policy")
            (AppContainer.getInstance().primary as LooperExecutor).execute(ActionRunnable(request, 1))
            return
        }

        Log.d("Sgg:Ads", "$request: requesting from '${adSource.provider.name}'")
        // The callback keeps this source, so the outcome can be tied to the provider that produced
        // it.
        val callback = AdFetchCallback(request, adSource)
        adSource.provider.loadAd(
            request.location,
            adSource.adId,
            request.callbackRef,
            callback,
        )
    }

    fun enqueuePending(request: AdTask, needsConnectivity: Boolean) {
        waitingTasks.remove(request)
        pendingTasks.add(request)
        // Caps pending at five. Adding a sixth evicts the oldest at index 0, which is failed only
        // if it has no outcome yet and is not cancelled.
        if (pendingTasks.size > 5) {
            val old = pendingTasks.removeAt(0)
            Log.d("Sgg:Ads", "$old: too many pending, task fails")
            val error = Exception("Too many pending")
            if (!old.cancelled && old.result == null && old.error == null) {
                old.error = error
                if (!old.cancelled) old.callback?.accept(old)
            }
        }
        // The listener is registered only if it is not already in NetworkUtils' list, so repeated
        // offline tasks add it once.
        if (needsConnectivity) {
            val listeners = NetworkUtils.getInstance().primary as ArrayList<*>
            if (!listeners.contains(connectivityListener)) {
                NetworkUtils.getInstance().addCallback(connectivityListener)
            }
        }
    }

    @JvmStatic
    fun retryPending() {
        // request can put tasks back into pendingTasks through enqueuePending, so the loop runs
        // over a snapshot of the list taken before it is cleared.
        val tasks = ArrayList(pendingTasks)
        pendingTasks.clear()
        tasks.forEach { request(it) }
    }
}
