package ads

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import ads.loader.NativeAdBase
import ads.model.AdPlacementSpec
import ads.model.NativeAdSlot
import com.samsung.sree.R
import com.samsung.sree.ads.AdType

/**
 * The slot that an ad carousel shows while none of its ads has loaded: the loading layout of its placement's ad type
 * (skinny or native), as the ad view pool inflates it.
 */
class NativePlaceholder(location: AdPlacementSpec, repository: AdsRepositoryImpl) :
    NativeAdBase(location.name, location, repository) {

    override fun createView(parent: FrameLayout): View = LayoutInflater.from(parent.context).inflate(
        if (location.adType == AdType.SKINNY) R.layout.ad_skinny_loading else R.layout.ad_native_loading, parent, false
    )

    override fun isSameAd(sggAd: NativeAdSlot) = sggAd is NativePlaceholder && sggAd.location == location
}
