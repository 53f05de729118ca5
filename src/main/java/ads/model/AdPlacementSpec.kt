/*
 * Pairs a placement name with an ad type, and its companion predefines fixed specs for other code
 * to use. toString returns only the name, so logs show a spec by name alone.
 */
package ads.model

import com.samsung.sree.ads.AdType

class AdPlacementSpec(
    val name: String, val adType: AdType
) {
    override fun toString(): String {
        return name
    }

    companion object {
        /**
         * Both placeholders share the name "placeholder"; equals is not overridden, so specs match
         * only by identity and these two stay distinct.
         */
        val placeholderNative = AdPlacementSpec("placeholder", AdType.NATIVE)
        val placeholderSkinny = AdPlacementSpec("placeholder", AdType.SKINNY)

        val carouselLandingpage1 = AdPlacementSpec(
            "carousel_landingpage_1", AdType.NATIVE
        )
        val carouselLandingpage2 = AdPlacementSpec(
            "carousel_landingpage_2", AdType.NATIVE
        )
        val carouselLandingpage3 = AdPlacementSpec(
            "carousel_landingpage_3", AdType.NATIVE
        )
        val nativeBannerLandingpage = AdPlacementSpec(
            "native_banner_landingpage", AdType.SKINNY
        )
        val rewardedVideo = AdPlacementSpec(
            "rewarded_video", AdType.REWARDED
        )

        val adInterstitial1 = AdPlacementSpec(
            "ad_interstitial_1", AdType.INTERSTITIAL
        )
        val mainBanner = AdPlacementSpec(
            "main_banner", AdType.BANNER_SMALL
        )
        @JvmField
        val donationfeedBanner = AdPlacementSpec(
            "donationfeed_banner", AdType.BANNER_SMALL
        )
        val topiclandingpageBanner = AdPlacementSpec(
            "topiclandingpage_banner", AdType.BANNER_SMALL
        )

        /**
         * Companion initializers run top to bottom, so this block runs after the specs above and
         * before topiclandingpageAppopen.
         */
        init {
            // Created but never stored
            AdPlacementSpec("store_banner", AdType.BANNER_SMALL)
        }

        @JvmField
        val topiclandingpageAppopen = AdPlacementSpec("topiclandingpage_appopen", AdType.APP_OPEN)
    }
}
