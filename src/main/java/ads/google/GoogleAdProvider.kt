/*
 * Loads Google Mobile Ads placements and reports each outcome to an AdFetchCallback. loadAd
 * chooses a banner, interstitial, app-open or rewarded request from the ordinal of the placement's
 * ad type, hands a few ordinals to adCache and fails the rest, while showAd loads a native ad
 * through AdLoader. Every request carries the shared extrasBundle, which destroy fills with
 * privacy flags. Failures go through reportLoadFailure into placementStore, the backoff that
 * supportsPlacement consults. initialize sets the test-device configuration before starting the
 * SDK.
 */
package ads.google

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.util.Log


import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.internal.ads.AdLoadBackoff

import analytics.AdLoadTrace
import analytics.AnalyticsManager
import app.di.PrefKey
import app.dispatch2.ValueMapper
import app.util.LogUtils
import consent.ConsentManager
import ads.AdCache
import ads.AdFetchCallback
import ads.AdsRepositoryImpl
import ads.LockscreenContextWrapper
import ads.ProviderInitListener
import ads.model.AdNetwork
import ads.model.AdPlacementSpec
import ads.model.AdProvider
import ads.model.AdSettings
import ads.model.AdSlot
import ads.model.AdListSource
import ads.loader.AdLoaderTask

import java.lang.ref.WeakReference
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

import kotlin.Pair

class GoogleAdProvider(@JvmField val adConfig: AdsRepositoryImpl?, @JvmField val adCache: AdCache) : AdProvider, AdListSource {
    @JvmField
    val providerName = "google"
    override fun getFullName() = "Google AdMob"
    @JvmField
    val providerType = AdNetwork.GOOGLE
    @JvmField
    var debugEnabled: Boolean = false
    /**
     * Shared by every AdRequest built in loadAd and showAd, so a flag that destroy puts here
     * applies to all later requests from this provider.
     */
    @JvmField
    val extrasBundle = Bundle()
    /**
     * Backoff keyed by ad unit id: reportLoadFailure records failures here, supportsPlacement asks
     * mayLoad before allowing a placement, and setListener supplies its delay.
     */
    @JvmField
    val placementStore: AdLoadBackoff = AdLoadBackoff(7)

    /**
     * This method only adds "rdp" or "npa" and never removes them, so once written the flag stays
     * in extrasBundle even if the user later allows personalized ads.
     */
    override fun destroy() {
        val law = ConsentManager.resolvePrivacyLaw()
        // Opts out of personalized ads for the laws at ordinals 3 and 4 unless the user allowed them
        when (law.ordinal) {
            1, 2, 5, 0 -> {}
            3 -> if (!PrefKey.SHOW_PERSONALIZED_ADS.getBoolean()) extrasBundle.putString("rdp", "1")
            4 -> if (!PrefKey.SHOW_PERSONALIZED_ADS.getBoolean()) extrasBundle.putString("npa", "1")
        }
    }

    override fun setListener(settings: AdSettings) {
        // Copies the configured error delay into the backoff so later mayLoad checks use it.
        placementStore.retryDelayMs = settings.googleErrorRequestDelay
    }

    override fun getName(): String = providerName

    override fun getNetwork(): AdNetwork = providerType

    override fun getAds(): List<*> {
        return listOf(Pair("AdInspector", ValueMapper(9)))
    }

    /**
     * Returns true only when debugEnabled is set and the backoff still permits this id; with
     * debugEnabled false every placement is rejected.
     */
    override fun supportsPlacement(placementId: String): Boolean {
        if (debugEnabled) {
            if (placementStore.mayLoad(placementId)) {
                PrefKey.DEBUG_GOOGLE_ADS.getBoolean()
                return true
            }
        }
        return false
    }

    override fun loadAd(location: AdPlacementSpec, id: String, activityRef: WeakReference<*>?, callback: AdFetchCallback) {
        // Branches on the ordinal of the placement's ad type
        when (location.adType.ordinal) {
            2 -> {
                // A banner view needs an Activity; if the weak reference was cleared, the load
                // fails at once and no ad request is made.
                val activity = activityRef?.get() as Activity?
                if (activity == null) {
                    Log.d("Sgg:Ads", location.toString() + " has null activity")
                    callback.onAdFailed()
                    return
                }
                val analyticsTrace = AnalyticsManager.startTrace(AdLoadTrace.GOOGLE_AD_LOAD_BANNER)
                analyticsTrace.start()
                val build = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extrasBundle).build()
                val bannerAd = GoogleBannerAd(id, location, adConfig)
                val adView = AdView(activity)
                bannerAd.adView = adView
                adView.adUnitId = id
                // The width in dp is the window width in pixels divided by density, then
                // truncated: 1080 px at density 2.625 gives 411.43, so 411 dp is passed to the
                // adaptive size lookup.
                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    activity,
                    (activity.windowManager.currentWindowMetrics.bounds.width() / activity.resources.displayMetrics.density).toInt()
                )
                adView.setAdSize(adSize)
                adView.adListener = BannerLoadListener(analyticsTrace, bannerAd, callback, this, id, location)
                adView.loadAd(build)
            }

            5 -> {
                val loadTrace = AnalyticsManager.startTrace(AdLoadTrace.GOOGLE_AD_LOAD_INTERSTITIAL)
                loadTrace.start()
                val requestBuilder = AdRequest.Builder()
                requestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extrasBundle)
                val interstitialAd = GoogleFullScreenAd(id, location, adConfig, 1)
                // Full-screen formats load with LockscreenContextWrapper's context rather than an
                // Activity, so they proceed even when activityRef is null.
                InterstitialAd.load(
                    LockscreenContextWrapper.getInstance(), id, requestBuilder.build(),
                    InterstitialLoadCallback().also {
                        // The listener is attached after the wrapper callback is built; the
                        // wrapper forwards only the first result and then drops it.
                        it.listener = InterstitialLoadListener(loadTrace, interstitialAd, callback, this, id, location)
                    }
                )
            }

            6 -> {
                val trace = AnalyticsManager.startTrace(AdLoadTrace.GOOGLE_AD_APP_OPEN)
                trace.start()
                val romAds = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extrasBundle).build()
                AppOpenAd.load(
                    LockscreenContextWrapper.getInstance(), id, romAds,
                    AppOpenLoadForwarder().also { it.delegate = AppOpenLoadListener(trace, GoogleFullScreenAd(id, location, adConfig, 0), callback, this, id, location) }
                )
            }

            4 -> {
                val rewardedTrace = AnalyticsManager.startTrace(AdLoadTrace.GOOGLE_AD_LOAD_REWARDED_VIDEO)
                rewardedTrace.start()
                val rewardedAdRequest = AdRequest.Builder()
                rewardedAdRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extrasBundle)
                RewardedAd.load(
                    LockscreenContextWrapper.getInstance(), id, rewardedAdRequest.build(),
                    RewardedLoadCallback().also { it.listener = RewardedLoadListener(rewardedTrace, GoogleRewardedVideo(id, location, adConfig), callback, this, id, location) }
                )
            }

            // These ordinals skip the SDK and are served by adCache, with this provider passed
            // along.
            0, 1, 7 -> {
                adCache.loadFromCache(location, id, callback, this)
            }

            else -> {
                callback.onAdFailed()
            }
        }
    }

    /**
     * Reports the slot as fetched before calling onLoaded; if sggAd is not an AdLoaderTask, the
     * cast throws ClassCastException after the callback has already fired.
     */
    override fun showAdIn(sggAd: AdSlot, providerListener: AdFetchCallback) {
        Log.d("Sgg:Ads", "[" + sggAd.getPlacement() + "] ApplovinProvider::adLoaded()")
        providerListener.onAdFetched(sggAd)
        (sggAd as AdLoaderTask).onLoaded()
    }

    override fun initialize(context: Context, useDebugParams: Boolean, listener: ProviderInitListener) {
        val requestBuilder = MobileAds.getRequestConfiguration().toBuilder()
        // With debug params, the device is registered as a test device under the uppercase hex MD5
        // of ANDROID_ID; otherwise null is passed.
        val testDeviceIds: List<String>? = if (useDebugParams) {
            val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
            val hashedDeviceId = try {
                val digest = MessageDigest.getInstance("MD5").digest(androidId!!.toByteArray(Charsets.UTF_8))
                // "%032X" left-pads with zeros: BigInteger drops leading zero bytes, so a digest
                // whose first byte is 0x0A would otherwise give 31 digits instead of 32.
                String.format(Locale.US, "%032X", BigInteger(1, digest))
            } catch (e: Exception) {
                LogUtils.logError("Ads", "Failed to generate a test device id for Google ads")
                "B3EEABB8EE11C2BE770B684D95219ECB"
            }
            listOf(hashedDeviceId)
        } else null
        
        // The configuration is set before MobileAds.initialize, so the test device list is in
        // place when the SDK starts.
        MobileAds.setRequestConfiguration(requestBuilder.setTestDeviceIds(testDeviceIds).build())
        MobileAds.initialize(context, com.applovin.mediation.adapters.AdInitCallbacks(1, this, listener))
    }

    /**
     * Loads a native ad: NativeAdLoadListener takes the loaded ad and NativeAdEventListener takes
     * the ad events, and both share the same trace, wrapper, callback and showDirectly flag.
     */
    override fun showAd(location: AdPlacementSpec, id: String, callback: AdFetchCallback, placementRef: (AdSlot, AdProvider, AdFetchCallback?, Boolean) -> Unit, subscriptionListener: (String, Boolean) -> Unit, showDirectly: Boolean) {
        val requestTrace = AnalyticsManager.startTrace(AdLoadTrace.GOOGLE_AD_LOAD_TRACE)
        requestTrace.start()

        val googleNativeAd = GoogleNativeAd(id, location, adConfig)
        AdLoader.Builder(LockscreenContextWrapper.getInstance(), id)
            .forNativeAd(NativeAdLoadListener(requestTrace, googleNativeAd, placementRef, this, callback, showDirectly))
            .withAdListener(NativeAdEventListener(requestTrace, callback, this, id, location, subscriptionListener, showDirectly, googleNativeAd))
            .build()
            .loadAd(AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extrasBundle).build())
    }

    companion object {
        @JvmStatic
        fun reportLoadFailure(provider: GoogleAdProvider, error: LoadAdError, adId: String, placement: AdPlacementSpec, callback: AdFetchCallback) {
            val failMessage = "$adId failed: ${error.getCode()} ${error.getMessage()}"
            Log.i("Sgg:Ads", "$placement $failMessage")
            error.getResponseInfo()?.toString()
            provider.placementStore.recordFailure(adId)
            callback.onAdFailed()
        }
    }
}
