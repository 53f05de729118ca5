package actions

// Left out of the build (README): kinds 0 and 1 of actions.CheckoutSuccess (an ad container's request body, or a
// banner holder for a banner ad, and that result wrapped). No file builds them, and they name classes that are not in
// the tree.

import ads.ContainerWork
import banners.isBannerAd
import requests.toRequestBody
import wrappers.wrap

fun CheckoutSuccess.unbuiltKinds(a: Any?): Any? {
        when (arity) {
            0 -> {
                val ad = a as ContainerWork
                // A request body from toRequestBody takes priority. The banner holder is built
                // only when that returns null and the ad is a banner, otherwise the result is
                // null.
                return ad.toRequestBody() ?: (if (ad.isBannerAd()) BannerAdHolder(ad) else null)
            }
            1 -> {
                val ad = a as ContainerWork
                return (ad.toRequestBody() ?: (if (ad.isBannerAd()) BannerAdHolder(ad) else null))?.wrap()
            }
        }
    return null
}
