/* Stand-in for AppLovin MAX (see ../Max.kt): native ads, rendered into the app's layout with placeholder assets. */
package com.applovin.mediation.nativeAds

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxLoader

class MaxNativeAdViewBinder private constructor(
    val layoutResourceId: Int,
    val titleTextViewId: Int,
    val bodyTextViewId: Int,
    val advertiserTextViewId: Int,
    val callToActionButtonId: Int,
) {
    class Builder(private val layoutResourceId: Int) {
        private var title = 0
        private var body = 0
        private var advertiser = 0
        private var cta = 0
        fun setTitleTextViewId(id: Int) = apply { title = id }
        fun setBodyTextViewId(id: Int) = apply { body = id }
        fun setAdvertiserTextViewId(id: Int) = apply { advertiser = id }
        fun setCallToActionButtonId(id: Int) = apply { cta = id }
        /**
         * These three setters drop their ids, so a rendered view keeps its icon, media and options
         * views empty, unlike MAX, which fills them with the ad's icon, media and privacy options.
         */
        fun setIconImageViewId(id: Int) = this
        fun setMediaContentViewGroupId(id: Int) = this
        fun setOptionsContentViewGroupId(id: Int) = this
        fun build() = MaxNativeAdViewBinder(layoutResourceId, title, body, advertiser, cta)
    }
}

/** The app's native layout, inflated from the binder; render fills its text views. */
class MaxNativeAdView(val binder: MaxNativeAdViewBinder, context: Context) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true)
    }

    internal fun fill(ad: MaxAd) {
        findViewById<TextView?>(binder.titleTextViewId)?.text = "Ad"
        findViewById<TextView?>(binder.bodyTextViewId)?.text = "Placeholder ad"
        findViewById<TextView?>(binder.advertiserTextViewId)?.text = ad.networkName
        findViewById<TextView?>(binder.callToActionButtonId)?.text = "Open"
    }

    /** Clears the rendered ad, so the view can show another one. */
    fun recycle() {
        listOf(binder.titleTextViewId, binder.bodyTextViewId, binder.advertiserTextViewId, binder.callToActionButtonId)
            .forEach { findViewById<TextView?>(it)?.text = null }
        setOnClickListener(null)
    }
}

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {}
    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}
    open fun onNativeAdClicked(ad: MaxAd) {}
}

class MaxNativeAdLoader(adUnitId: String, context: Context) {
    private val loader = MaxLoader(adUnitId)
    private var listener: MaxNativeAdListener? = null
    private var revenueListener: ((MaxAd) -> Unit)? = null

    fun setNativeAdListener(listener: MaxNativeAdListener?) {
        this.listener = listener
    }

    /** Hears each rendered ad, which counts as displayed. */
    fun setRevenueListener(listener: (MaxAd) -> Unit) {
        revenueListener = listener
    }

    fun loadAd() = loader.load(object : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) { listener?.onNativeAdLoaded(null, ad) }
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) { listener?.onNativeAdLoadFailed(adUnitId, error) }
        override fun onAdDisplayed(ad: MaxAd) {}
        override fun onAdHidden(ad: MaxAd) {}
        override fun onAdClicked(ad: MaxAd) {}
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
    })

    fun render(view: MaxNativeAdView?, ad: MaxAd?): Boolean {
        if (view == null || ad == null) return false
        view.fill(ad)
        view.setOnClickListener { listener?.onNativeAdClicked(ad) }
        revenueListener?.invoke(ad)
        return true
    }

    /**
     * The ad argument is ignored and only the listener is dropped, while MAX frees the resources
     * of the native ad it is given.
     */
    fun destroy(ad: MaxAd?) {
        listener = null
    }
}
