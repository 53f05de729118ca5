/*
 * Adapts a Google NativeAd to the app's native ad slot. A load listener assigns nativeAd, and
 * createView inflates a layout chosen by the location's ad type. bindView then fills that layout's
 * views and registers them with the NativeAdView. destroy releases the native ad and marks the
 * slot destroyed.
 */
package ads.google

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.samsung.sree.R
import com.samsung.sree.ads.AdType
import app.settings.RemoteConfig
import ads2.ValueHolder
import ads.AdsRepositoryImpl
import ads.model.AdPlacementSpec
import ads.model.NativeAdSlot
import ads.loader.NativeAdBase

class GoogleNativeAd(placement: String, adLocation: AdPlacementSpec, repository: AdsRepositoryImpl?) : NativeAdBase(placement, adLocation, repository) {
    private val provider = "google"

    override fun getProvider(): String = provider

    var nativeAd: NativeAd? = null

    /**
     * Two Google native slots count as the same ad when both hold ads with equal headlines, or
     * when neither holds an ad. A slot of any other type never matches.
     */
    override fun isSameAd(sggAd: NativeAdSlot): Boolean {
        return when {
            this === sggAd -> true
            sggAd is GoogleNativeAd -> when {
                nativeAd != null && sggAd.nativeAd != null -> nativeAd!!.headline == sggAd.nativeAd!!.headline
                else -> nativeAd == null && sggAd.nativeAd == null
            }
            else -> false
        }
    }

    override fun bindView(adView: View) {
        super.bindView(adView)
        val icon: ImageView? = adView.findViewById(R.id.ad_icon)
        val headline: TextView? = adView.findViewById(R.id.title)
        val text: TextView? = adView.findViewById(R.id.subtitle)
        val body: TextView? = adView.findViewById(R.id.body)
        val cta: TextView? = adView.findViewById(R.id.cta)
        val mediaView: MediaView? = adView.findViewById(R.id.media_view)
        // Throws if called before nativeAd is set or after destroy has cleared it.
        val nativeAd = nativeAd!!
        val nai = nativeAd.icon
        if (icon != null) {
            if (nai != null && nai.drawable != null) {
                icon.visibility = View.VISIBLE
                icon.setImageDrawable(nai.drawable)
            } else {
                icon.visibility = View.GONE
            }
        }
        setTextOrHide(headline, nativeAd.headline, View.GONE)
        // The subtitle prefers the advertiser name and falls back to the store name when
        // advertiser is null or empty.
        val textStr = when {
            !TextUtils.isEmpty(nativeAd.advertiser) -> nativeAd.advertiser
            else -> nativeAd.store
        }
        setTextOrHide(text, textStr, View.GONE)
        // Body and call-to-action hide as INVISIBLE, so they keep their layout space, whereas
        // headline and subtitle collapse with GONE.
        setTextOrHide(body, nativeAd.body, View.INVISIBLE)
        setTextOrHide(cta, nativeAd.callToAction, View.INVISIBLE)
        val adContainer: View = adView.findViewById(R.id.ad_container)
        // The layout must contain an ad_container that is a NativeAdView, or this line throws.
        val aView = adContainer as NativeAdView
        if (icon != null) aView.iconView = icon
        if (headline != null) aView.headlineView = headline
        // The same subtitle view is registered as both advertiser and store view, matching
        // whichever text was chosen above.
        if (text != null) aView.advertiserView = text
        if (text != null) aView.storeView = text
        if (body != null) aView.bodyView = body
        if (cta != null) aView.callToActionView = cta
        if (mediaView != null) aView.mediaView = mediaView
        val isClickable = RemoteConfig.GOOGLE_ADS_ONLY_BUTTON_CLICKABLE.getBoolean()
        // When the remote flag is on, every asset view except cta is disabled, which leaves the
        // call-to-action as the enabled element.
        if (isClickable) {
            icon?.isEnabled = false
            headline?.isEnabled = false
            text?.isEnabled = false
            body?.isEnabled = false
            mediaView?.isEnabled = false
        }
        // Runs last so that every asset view above is already assigned.
        aView.setNativeAd(nativeAd)
    }

    override fun createView(parent: FrameLayout): View {
        val inflater = LayoutInflater.from(parent.context)
        // Only SKINNY, NATIVE and NATIVE_FULLSCREEN have layouts; any other ad type throws
        // IllegalArgumentException.
        val layoutId = when (this.location.adType) {
            AdType.SKINNY -> R.layout.ads_skinny_gl
            AdType.NATIVE -> R.layout.ads_carousel_gl
            AdType.NATIVE_FULLSCREEN -> R.layout.ads_carousel_gl_fullscreen
            else -> throw IllegalArgumentException()
        }
        val adView = inflater.inflate(layoutId, parent, false)
        adView.setTag(R.id.view_destroyer, ValueHolder(1))
        return adView
    }

    override fun destroy() {
        destroyed = true
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun toString(): String {
        val otherPlacements = adName.joinToString("/")
        val adId = adId
        val className = nativeAd?.responseInfo?.mediationAdapterClassName
        // Keeps the simple class name after the last dot. For example, a.b.SomeAdapter gives
        // SomeAdapter, and a name without a dot is kept whole.
        val network = if (className != null) className.substringAfterLast('.', className) else null
        return "GoogleNative(#${adId} ⌖$otherPlacements »${network ?: ""})"
    }

    companion object {
        /**
         * Shows the text when it is non-empty; otherwise it applies the given hidden visibility. A
         * null view is ignored.
         */
        fun setTextOrHide(view: TextView?, text: String?, hideAs: Int) {
            if (view != null) {
                if (!TextUtils.isEmpty(text)) {
                    view.visibility = View.VISIBLE
                    view.text = text
                } else {
                    view.visibility = hideAs
                }
            }
        }
    }
}
