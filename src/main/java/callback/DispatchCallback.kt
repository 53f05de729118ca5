package callback

import ads.loader.NativeAdBase
import ads.model.NativeAdSlot
import app.ads.carousel.CarouselPresenter

/** The app's native ad click callbacks merged into one class; kind picks the body. */
class DispatchCallback(private val target: Any, private val kind: Int) : NativeAdBase.ClickListener {
    override fun onClick(ad: NativeAdSlot) {
        when (kind) {
            // A clicked carousel ad is not shown again: it leaves the presenter's items, so the next bind with no
            // items left requests new ads
            8 -> {
                val presenter = target as CarouselPresenter
                presenter.items = presenter.items.filter { it !== ad }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
