/*
 * Stand-in for Google Mobile Ads (see ../MobileAds.kt): a native ad with placeholder assets; the view that shows it
 * reports one impression.
 */
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.ResponseInfo

/**
 * Every asset is fixed here (headline "Ad", a gray icon, no store), whereas the real SDK fills
 * each from the served ad.
 */
class NativeAd internal constructor(private val listener: AdListener?) {
    val headline: String? = "Ad"
    val advertiser: String? = "Advertiser"
    val store: String? = null
    val body: String? = "Placeholder ad"
    val callToAction: String? = "Open"
    val icon: Image? = Image(ColorDrawable(Color.GRAY))
    val responseInfo: ResponseInfo? = ResponseInfo(null)
    private var impressionReported = false
    var destroyed = false
        private set

    internal fun reportImpression() {
        if (!impressionReported && !destroyed) {
            impressionReported = true
            listener?.onAdImpression()
        }
    }

    internal fun click() = listener?.onAdClicked()

    fun destroy() {
        destroyed = true
    }

    class Image(val drawable: Drawable?)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}

/**
 * An empty frame in this stub; the real MediaView shows the ad's image or video.
 */
class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

/** Holds the asset views; setNativeAd registers them, counts the impression and routes clicks to the ad. */
class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var iconView: View? = null
    var headlineView: View? = null
    var advertiserView: View? = null
    var storeView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var mediaView: MediaView? = null

    fun setNativeAd(ad: NativeAd) {
        listOfNotNull(iconView, headlineView, advertiserView, storeView, bodyView, callToActionView, mediaView)
            .forEach { it.setOnClickListener { ad.click() } }
        ad.reportImpression()
    }

    /** Releases the asset views. */
    fun destroy() {
        listOfNotNull(iconView, headlineView, advertiserView, storeView, bodyView, callToActionView, mediaView)
            .forEach { it.setOnClickListener(null) }
    }
}
