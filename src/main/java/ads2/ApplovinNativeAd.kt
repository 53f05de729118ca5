/*
 * Adapts an AppLovin MAX native ad to the app's native-ad slot. createView builds a
 * MaxNativeAdView from a layout chosen by the placement's ad type. bindView then lets the loader
 * render the held nativeAd into that view, and destroy releases the ad through the same loader.
 * loader and nativeAd are set from outside this class; after destroy both are null, so a later
 * bindView renders nothing.
 */
package ads2

import ads.loader.NativeAdBase as BaseNativeAd
import ads.AdsRepositoryImpl
import ads.model.AdPlacementSpec
import ads.model.NativeAdSlot
import android.view.View
import android.widget.FrameLayout
import app.core4.AppUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.samsung.sree.R
import com.samsung.sree.ads.AdType

class ApplovinNativeAd(
    placement: String,
    adLocation: AdPlacementSpec,
    s: AdsRepositoryImpl?
) : BaseNativeAd(placement, adLocation, s) {
    var loader: MaxNativeAdLoader? = null
    var nativeAd: MaxAd? = null

    override val networkName: String = "applovin"

    override fun createView(parent: FrameLayout): View? {
        val adTemplate: Int

        // NATIVE and NATIVE_FULLSCREEN bind a media container, while SKINNY has no media view; any
        // other ad type throws IllegalArgumentException.
        val view = when (location.adType) {
            AdType.NATIVE -> {
                adTemplate = R.layout.ads_carousel_applovin

                val nativeAdViewBinder = MaxNativeAdViewBinder.Builder(adTemplate)
                    .setTitleTextViewId(R.id.title)
                    .setBodyTextViewId(R.id.body)
                    .setAdvertiserTextViewId(R.id.subtitle)
                    .setIconImageViewId(R.id.ad_icon)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.ad_options)
                    .setCallToActionButtonId(R.id.cta)
                    .build()

                // Built on the application context, so the parent argument is not used by this
                // method.
                MaxNativeAdView(nativeAdViewBinder, AppUtils.appContext)
            }

            AdType.SKINNY -> {
                adTemplate = R.layout.ads_skinny_applovin

                val nativeAdViewBinder = MaxNativeAdViewBinder.Builder(adTemplate)
                    .setTitleTextViewId(R.id.title)
                    .setBodyTextViewId(R.id.body)
                    .setAdvertiserTextViewId(R.id.subtitle)
                    .setIconImageViewId(R.id.ad_icon)
                    .setOptionsContentViewGroupId(R.id.ad_options)
                    .setCallToActionButtonId(R.id.cta)
                    .build()

                MaxNativeAdView(nativeAdViewBinder, AppUtils.appContext)
            }

            AdType.NATIVE_FULLSCREEN -> {
                adTemplate = R.layout.ads_carousel_applovin_fullscreen

                val nativeAdViewBinder = MaxNativeAdViewBinder.Builder(adTemplate)
                    .setTitleTextViewId(R.id.title)
                    .setBodyTextViewId(R.id.body)
                    .setAdvertiserTextViewId(R.id.subtitle)
                    .setIconImageViewId(R.id.ad_icon)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.ad_options)
                    .setCallToActionButtonId(R.id.cta)
                    .build()

                MaxNativeAdView(nativeAdViewBinder, AppUtils.appContext)
            }

            else -> throw IllegalArgumentException()
        }

        // Each view that gets past the type check carries a ValueHolder(0) under the
        // view_destroyer tag.
        view.setTag(R.id.view_destroyer, ValueHolder(0))

        return view
    }

    override fun bindView(view: View) {
        super.bindView(view)

        // Runs after the base class binding; when loader is null, the view is left as the base
        // class bound it.
        loader?.render(view as MaxNativeAdView?, nativeAd)
    }

    override fun destroy() {
        destroyed = true
        // Called while nativeAd is still set, since both fields are cleared only afterwards.
        loader?.destroy(nativeAd)
        loader = null
        nativeAd = null
    }

    override fun toString(): String {
        return "ApplovinNative(#$instanceId ⌖${location} »${nativeAd?.networkName ?: ""})"
    }

    /**
     * The same instance always matches. Another ApplovinNativeAd matches on creativeId, so two ads
     * that both have a null nativeAd compare null == null and count as the same. Any other slot
     * type never matches.
     */
    override fun isSameAd(sggAd: NativeAdSlot): Boolean {
        return if (this === sggAd) {
            true
        } else if (sggAd is ApplovinNativeAd) {
            sggAd.nativeAd?.creativeId == nativeAd?.creativeId
        } else {
            false
        }
    }
}
