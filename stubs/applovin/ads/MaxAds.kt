/* Stand-in for AppLovin MAX (see ../Max.kt): banner, interstitial, app-open and rewarded ads. */
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxLoader
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

/** A banner: each load shows the word "Ad" and reports the ad as displayed. */
class MaxAdView(adUnitId: String, context: Context) : FrameLayout(context) {
    private val loader = MaxLoader(adUnitId)
    private var listener: MaxAdViewAdListener? = null
    var autoRefresh = true
        private set

    fun setListener(listener: MaxAdViewAdListener?) {
        this.listener = listener
    }

    fun loadAd() = loader.load(object : MaxAdListener by NoListener {
        override fun onAdLoaded(ad: MaxAd) {
            removeAllViews()
            addView(TextView(context).apply { text = "Ad"; gravity = Gravity.CENTER; setBackgroundColor(Color.LTGRAY) })
            listener?.onAdLoaded(ad)
            listener?.onAdDisplayed(ad)
        }

        override fun onAdLoadFailed(adUnitId: String, error: com.applovin.mediation.MaxError) {
            listener?.onAdLoadFailed(adUnitId, error)
        }
    })

    /**
     * The flag only records the setting. This stub never reloads a banner on its own, unlike MAX,
     * whose banners refresh by themselves until stopAutoRefresh is called.
     */
    fun startAutoRefresh() {
        autoRefresh = true
    }

    fun stopAutoRefresh() {
        autoRefresh = false
    }

    fun setExtraParameter(key: String, value: String?) {
        loader.extras[key] = value
    }

    fun setLocalExtraParameter(key: String, value: Any?) {
        loader.extras[key] = value
    }

    fun destroy() {
        listener = null
        removeAllViews()
    }
}

private object NoListener : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {}
    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {}
    override fun onAdLoadFailed(adUnitId: String, error: com.applovin.mediation.MaxError) {}
    override fun onAdDisplayFailed(ad: MaxAd, error: com.applovin.mediation.MaxError) {}
}

/** Shared part of the full-screen formats. */
abstract class MaxFullscreenAd internal constructor(adUnitId: String) {
    internal val loader = MaxLoader(adUnitId)
    internal var listener: MaxAdListener? = null

    val isReady get() = loader.loaded != null

    fun loadAd() = loader.load(listener)

    fun setLocalExtraParameter(key: String, value: Any?) {
        loader.extras[key] = value
    }

    fun destroy() {
        listener = null
        loader.loaded = null
    }
}

class MaxInterstitialAd(adUnitId: String, context: Context) : MaxFullscreenAd(adUnitId) {
    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    fun showAd(activity: Activity) = loader.show(activity, listener)
}

/** An app-open ad is shown over the activity that created it. */
class MaxAppOpenAd(adUnitId: String, private val context: Context) : MaxFullscreenAd(adUnitId) {
    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    fun showAd() {
        (context as? Activity)?.let { loader.show(it, listener) }
    }
}

class MaxRewardedAd private constructor(adUnitId: String) : MaxFullscreenAd(adUnitId) {
    fun setListener(listener: MaxRewardedAdListener?) {
        this.listener = listener
    }

    fun showAd(activity: Activity) = loader.show(activity, listener) {
        (listener as MaxRewardedAdListener?)?.onUserRewarded(it, MaxReward("reward", 1))
    }

    companion object {
        private val instances = HashMap<String, MaxRewardedAd>()

        @JvmStatic
        fun getInstance(adUnitId: String, activity: Activity) = instances.getOrPut(adUnitId) { MaxRewardedAd(adUnitId) }
    }
}
