/*
 * Loads AppLovin MAX ads for each placement type and hands them back through an AdFetchCallback.
 * loadAd builds a wrapper for banners, interstitials, rewarded videos or app-open ads, links it to
 * a new MAX ad object and a listener, then launches a timed load with a fresh DTBAdRequest on the
 * main-thread scope. Native types go to the ad cache, and showAd later loads each native ad with
 * its own MaxNativeAdLoader. Every successful load passes through delivered. Displays and revenue
 * events store impressions through report, and a granted reward runs LoadProviderJob on an IO
 * scope.
 */
package ads2

import ads.AdCache
import ads.AdFetchCallback
import ads.AdsRepositoryImpl
import ads.LoadProviderJob
import ads.LockscreenContextWrapper
import ads.ProviderInitListener
import ads.ReportImpressionAction
import ads.loader.AdLoaderTask
import ads.loader.VideoAd
import ads.model.AdNetwork
import ads.model.AdPlacementSpec
import ads.model.AdProvider
import ads.model.AdSettings
import ads.model.AdSlot
import android.app.Activity
import android.content.Context
import android.util.Log
import com.amazon.device.ads.DTBAdRequest
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.samsung.sree.ads.AdType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * AppLovin MAX, with an Amazon bid before each banner and full-screen load. Native ads go through
 * the ad cache.
 */
class AppLovinProvider(private val repository: AdsRepositoryImpl?, private val adCache: AdCache) : AdProvider {
    /**
     * Set by initialize; null before that.
     */
    var sdk: AppLovinSdk? = null
    /**
     * Runs the timed loads that loadAd launches, on the main dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun getName() = "applovin"

    override fun getFullName() = "AppLovin MAX"

    override fun getNetwork() = AdNetwork.APPLOVIN

    override fun destroy() {}

    override fun setListener(settings: AdSettings) {}

    override fun supportsPlacement(placementId: String) = true

    override fun initialize(context: Context, useDebugParams: Boolean, listener: ProviderInitListener) {
        val sdk = AppLovinSdk.getInstance(context)
        this.sdk = sdk
        // The init callback reports success as true whatever configuration it receives.
        sdk.initializeSdk { listener.onProviderInitStatus(this, true) }
    }

    /** The activity that a banner or rewarded video loads in; without one the load fails. */
    private fun activityOrFail(location: AdPlacementSpec, activityRef: WeakReference<*>?, callback: AdFetchCallback): Activity? =
        (activityRef?.get() as Activity?).also {
            // The callback has already been failed before null is returned, so callers only need
            // to return.
            if (it == null) {
                Log.d("Sgg:Ads", "$location has null activity")
                callback.onAdFailed()
            }
        }

    override fun loadAd(location: AdPlacementSpec, id: String, activityRef: WeakReference<*>?, callback: AdFetchCallback) {
        // Interstitials and app-open ads are built on this shared context and need no activity;
        // banners and rewarded videos need a live activity.
        val context = LockscreenContextWrapper.getInstance()
        when (location.adType) {
            AdType.BANNER_SMALL, AdType.BANNER_MEDIUM -> {
                val activity = activityOrFail(location, activityRef, callback) ?: return
                val banner = AppLovinBanner(id, location, repository)
                val adView = MaxAdView(id, activity)
                banner.maxAdView = adView
                // The banner wrapper keeps the MaxAdView for loading and the container as the view
                // the host displays.
                banner.bannerView = AdViewContainer(adView)
                // The listener is attached before the load is launched, so a quick load or failure
                // still reaches the callback.
                adView.setListener(BannerListener(banner, callback))
                // Each load gets its own DTBAdRequest, together with the placement's name and the
                // MAX unit id.
                scope.launch { loadBannerWithTimeout(DTBAdRequest(), adView, location.name, id) }
            }

            AdType.INTERSTITIAL -> {
                val fullscreen = ApplovinFullscreenAd(id, location, repository, 1)
                val ad = MaxInterstitialAd(id, context)
                fullscreen.ad = ad
                ad.setListener(FullscreenListener(fullscreen, callback))
                scope.launch { loadInterstitialWithTimeout(DTBAdRequest(), ad, location.name, id) }
            }

            AdType.REWARDED -> {
                val activity = activityOrFail(location, activityRef, callback) ?: return
                val video = ApplovinRewardedVideo(id, location, repository)
                val ad = MaxRewardedAd.getInstance(id, activity)
                video.ad = ad
                ad.setListener(RewardedListener(video, callback))
                scope.launch { loadRewardedWithTimeout(DTBAdRequest(), ad, location.name, id) }
            }

            AdType.APP_OPEN -> {
                val fullscreen = ApplovinFullscreenAd(id, location, repository, 0)
                val ad = MaxAppOpenAd(id, context)
                fullscreen.ad = ad
                ad.setListener(FullscreenListener(fullscreen, callback))
                scope.launch { loadAppOpenWithTimeout(DTBAdRequest(), ad, location.name, id) }
            }

            // Native types are not loaded here; the cache receives this provider along with the
            // placement and callback.
            AdType.NATIVE, AdType.SKINNY, AdType.NATIVE_FULLSCREEN -> adCache.loadFromCache(location, id, callback, this)

            else -> callback.onAdFailed()
        }
    }

    override fun showAd(
        location: AdPlacementSpec,
        id: String,
        callback: AdFetchCallback,
        onLoaded: (AdSlot, AdProvider, AdFetchCallback?, Boolean) -> Unit,
        onFailed: (String, Boolean) -> Unit,
        autoReload: Boolean,
    ) {
        // Each call builds a fresh wrapper and loader, so two calls for one id load two separate
        // ads.
        val nativeAd = ApplovinNativeAd(id, location, repository)
        val loader = MaxNativeAdLoader(id, LockscreenContextWrapper.getInstance())
        nativeAd.loader = loader
        // Every revenue event stores an impression for this wrapper, which takes the place of a
        // display callback for native ads.
        loader.setRevenueListener { report(nativeAd) }
        loader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
                nativeAd.nativeAd = ad
                // prepareAd runs only after the MaxAd has been stored, since it works from that
                // ad.
                nativeAd.prepareAd()
                onLoaded(nativeAd, this@AppLovinProvider, callback, autoReload)
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                Log.i("Sgg:Ads", "$location $adUnitId failed: ${error.code} ${error.message}")
                // onFailed hears about every failure, but the callback only when autoReload is
                // false. With autoReload true, only onFailed(adUnitId, true) runs.
                onFailed(adUnitId, autoReload)
                if (!autoReload) callback.onAdFailed()
            }
        })
        loader.loadAd()
    }

    override fun showAdIn(sggAd: AdSlot, providerListener: AdFetchCallback) {
        // The slot must be an AdLoaderTask, or the cast throws after the listener has already been
        // told.
        providerListener.onAdFetched(sggAd)
        (sggAd as AdLoaderTask).onLoaded()
    }

    private fun delivered(ad: AdLoaderTask, callback: AdFetchCallback) {
        // Order matters: the ad is prepared before the callback sees it, and finishLoad runs only
        // after onAdFetched returns.
        ad.prepareAd()
        callback.onAdFetched(ad)
        ad.finishLoad()
    }

    /** A displayed ad is stored as an impression for the sync. */
    private fun report(ad: AdLoaderTask) {
        // An ad without a repository is never reported.
        val repository = ad.repository ?: return
        CoroutineScope(Dispatchers.IO).launch { ReportImpressionAction(repository, ad, null).invokeSuspend(Unit) }
    }

    /** Failure, display and close of one ad. */
    private open inner class Listener(val ad: AdLoaderTask, val callback: AdFetchCallback) : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {}

        /**
         * this.ad is the app's wrapper, not the MaxAd parameter that shadows it.
         */
        override fun onAdDisplayed(ad: MaxAd) = report(this.ad)

        override fun onAdHidden(ad: MaxAd) {}

        override fun onAdClicked(ad: MaxAd) {}

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            Log.i("Sgg:Ads", "${ad.location} $adUnitId failed: ${error.code} ${error.message}")
            callback.onAdFailed()
        }

        /**
         * A failed display is treated as a close, so full-screen and rewarded wrappers close; for
         * banners it does nothing.
         */
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = onAdHidden(ad)
    }

    private inner class BannerListener(val banner: AppLovinBanner, callback: AdFetchCallback) :
        Listener(banner, callback), MaxAdViewAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            // The loaded MaxAd is stored before delivered, so prepareAd can read it.
            banner.loadedAd = ad
            delivered(banner, callback)
        }
    }

    private inner class FullscreenListener(val fullscreen: ApplovinFullscreenAd, callback: AdFetchCallback) :
        Listener(fullscreen, callback) {
        override fun onAdLoaded(ad: MaxAd) {
            fullscreen.loadedAd = ad
            delivered(fullscreen, callback)
        }

        /**
         * Closing an interstitial or app-open ad closes its wrapper.
         */
        override fun onAdHidden(ad: MaxAd) = fullscreen.onClosed()
    }

    /** A watched rewarded video is reported as one that raised money, as Google's is; closing it closes the ad. */
    private inner class RewardedListener(val video: ApplovinRewardedVideo, callback: AdFetchCallback) :
        Listener(video, callback), MaxRewardedAdListener {
        /**
         * Unlike banners and full-screen ads, no MaxAd is stored on the rewarded wrapper.
         */
        override fun onAdLoaded(ad: MaxAd) = delivered(video, callback)

        /**
         * Showing a rewarded video stores no impression; only a granted reward is reported,
         * through onUserRewarded.
         */
        override fun onAdDisplayed(ad: MaxAd) {}

        override fun onAdHidden(ad: MaxAd) = video.onClosed()

        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            // Each reward launches its own IO job, and none is launched when the wrapper has no
            // repository.
            val repository = video.repository ?: return
            CoroutineScope(Dispatchers.IO).launch { LoadProviderJob(repository, video).run() }
        }
    }
}

/** A MAX rewarded video (kind 1 of VideoAd). */
class ApplovinRewardedVideo(placement: String, loc: AdPlacementSpec, repo: AdsRepositoryImpl?) : VideoAd(placement, loc, repo, 1) {
    /**
     * Assigned by loadAd before the load starts; until then destroy and show do nothing.
     */
    var ad: MaxRewardedAd? = null

    override val networkName: String = "applovin"

    override fun destroy() {
        ad?.destroy()
    }

    override fun show(activity: Activity) {
        ad?.showAd(activity)
    }
}
