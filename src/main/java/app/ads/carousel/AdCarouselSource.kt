package app.ads.carousel

import androidx.lifecycle.MediatorLiveData
import ads.AdsLoader
import ads.AdsRepository
import com.samsung.sree.R

/**
 * Data of the ad wall entry card (bound by [CardBinder] type 0): its image while the user sees ads,
 * none (the card stays hidden) once ads are off. Re-read whenever the ad state changes.
 */
class AdCarouselSource(adsRepository: AdsRepository) : MediatorLiveData<Int?>() {
    init {
        addSource(AdsLoader.configLiveData) {
            value = if (adsRepository.hasNoAds()) null else R.drawable.ad_wall_entry
        }
    }
}
