/*
 * Holds one ad slot's mutable state, shared by AdViewHelper and AdLoadCoroutine: the fixed
 * containers, pool, placement and donate action, plus the current request and whichever of adView,
 * fallbackView or noAdView frame is showing.
 */
package ads.nativead

import android.view.View
import android.widget.FrameLayout
import ads.model.AdPlacementSpec
import ads.model.AdSlotRequest
import ads.loader.NativeAdBase
import com.bumptech.glide.AdViewPool
import donations.DonateClickAction

internal data class AdViewState(
    val frame: FrameLayout,
    val parent: FrameLayout,
    var isAdPrepared: Boolean = false,
    var ad: NativeAdBase? = null,
    var adView: View? = null,
    var fallbackView: View? = null,
    var noAdView: View? = null,
    val adViewCache: AdViewPool,
    val adLocation: AdPlacementSpec,
    var adRequest: AdSlotRequest? = null,
    val onDonateClicked: DonateClickAction,
    ) {
    /**
     * Lists every field in declaration order under the name Data.
     */
    override fun toString(): String =
        "Data(frame=" + frame + ", parent=" + parent + ", isAdPrepared=" + isAdPrepared + ", ad=" + ad +
            ", adView=" + adView + ", fallbackView=" + fallbackView + ", noAdView=" + noAdView +
            ", adViewCache=" + adViewCache + ", adLocation=" + adLocation + ", adRequest=" + adRequest +
            ", onDonateClicked=" + onDonateClicked + ")"
}
