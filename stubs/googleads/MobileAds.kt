/*
 * Stand-in for Google Mobile Ads, an ad network that can't be had: only the members that the app calls. A load
 * answers on the main looper with a placeholder ad (an empty unit id fails with code 1); banners and native ads
 * show a view that says "Ad", full-screen ads a dialog with a close button, and each shown ad reports one
 * impression to its listener. A rewarded ad grants its reward when the placeholder is closed.
 */
package com.google.android.gms.ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd

internal val mainHandler = Handler(Looper.getMainLooper())

/** Answers a load on the main looper: the ad from make, or a failure for an empty unit id. */
internal fun <T> answerLoad(adUnitId: String?, make: () -> T, loaded: (T) -> Unit, failed: (LoadAdError) -> Unit) {
    mainHandler.post {
        if (adUnitId.isNullOrEmpty()) failed(LoadAdError(1, "Invalid request: no ad unit id", null)) else loaded(make())
    }
}

/** The placeholder of a full-screen ad: a dialog with the word "Ad" and a close button. */
internal fun showPlaceholder(activity: Activity, callback: FullScreenContentCallback?, onClose: () -> Unit) {
    val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    val layout = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER }
    layout.addView(TextView(activity).apply { text = "Ad"; setTextColor(Color.WHITE); textSize = 32f })
    layout.addView(Button(activity).apply { text = "Close"; setOnClickListener { dialog.dismiss() } })
    dialog.setContentView(layout)
    dialog.setOnDismissListener {
        onClose()
        callback?.onAdDismissedFullScreenContent()
    }
    dialog.show()
    callback?.onAdShowedFullScreenContent()
    callback?.onAdImpression()
}

open class AdError(private val code: Int, private val message: String) {
    fun getCode() = code
    fun getMessage() = message
    override fun toString() = "AdError(code=$code, message=$message)"
}

class ResponseInfo(val mediationAdapterClassName: String?)

class LoadAdError(code: Int, message: String, private val responseInfo: ResponseInfo?) : AdError(code, message) {
    fun getResponseInfo() = responseInfo
}

class AdInspectorError(code: Int, message: String) : AdError(code, message)

fun interface OnAdInspectorClosedListener {
    fun onAdInspectorClosed(error: AdInspectorError?)
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: com.google.android.gms.ads.rewarded.RewardItem)
}

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdLoaded() {}
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

class AdRequest private constructor(val networkExtras: Map<Class<*>, Bundle>) {
    class Builder {
        private val extras = HashMap<Class<*>, Bundle>()
        fun addNetworkExtrasBundle(adapter: Class<*>, bundle: Bundle) = apply { extras[adapter] = bundle }
        fun build() = AdRequest(extras)
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        /** An anchored banner is as wide as asked and about a sixth of that high, 50 to 90 dp. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, (width / 6).coerceIn(50, 90))
    }
}

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    fun toBuilder() = Builder().setTestDeviceIds(testDeviceIds)

    class Builder {
        private var ids: List<String> = emptyList()
        fun setTestDeviceIds(ids: List<String>?) = apply { this.ids = ids.orEmpty() }
        fun build() = RequestConfiguration(ids)
    }

    companion object {
        internal val DEFAULT = Builder().build()
    }
}

object MobileAds {
    private var configuration = RequestConfiguration.DEFAULT

    @JvmStatic
    fun getRequestConfiguration() = configuration

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        this.configuration = configuration
    }

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        mainHandler.post { listener.onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus()) }
    }

    /** There is no inspector to open: it closes at once. */
    @JvmStatic
    fun openAdInspector(context: Context, listener: OnAdInspectorClosedListener) {
        mainHandler.post { listener.onAdInspectorClosed(null) }
    }
}

/** A banner: once loaded it shows the word "Ad" and reports one impression. */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    private var adSize: AdSize? = null
    private var destroyed = false

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {
        answerLoad(adUnitId, { Unit }, {
            if (!destroyed) {
                removeAllViews()
                addView(TextView(context).apply { text = "Ad"; gravity = Gravity.CENTER; setBackgroundColor(Color.LTGRAY) })
                adListener?.onAdLoaded()
                adListener?.onAdImpression()
            }
        }, { adListener?.onAdFailedToLoad(it) })
    }

    fun destroy() {
        destroyed = true
        removeAllViews()
    }
}

/** Loads native ads for one unit: the loaded listener gets a placeholder NativeAd. */
class AdLoader private constructor(
    private val adUnitId: String,
    private val nativeListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
) {
    fun loadAd(request: AdRequest) {
        answerLoad(adUnitId, { NativeAd(adListener) }, {
            nativeListener?.onNativeAdLoaded(it)
            adListener?.onAdLoaded()
        }, { adListener?.onAdFailedToLoad(it) })
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var nativeListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { nativeListener = listener }
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun build() = AdLoader(adUnitId, nativeListener, adListener)
    }
}
