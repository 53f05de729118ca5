/*
 * Chooses the order in which two placements are tried: the repository's best pick between them
 * goes first, and when it picks neither or returns null, the rewarded video leads.
 */
package ui.adloading

import ads.AdsRepositoryImpl
import ads.model.AdPlacementSpec
import com.samsung.sree.ads.presentation.ui.AdLoadingActivity

class AdOrderCoroutine(private val activity: AdLoadingActivity) {

    suspend fun run(): List<AdPlacementSpec> {
        val interstitialName = AdPlacementSpec.adInterstitial1.name
        val rewardedName = AdPlacementSpec.rewardedVideo.name
        // The cast requires the repository to be an AdsRepositoryImpl, and the pick is matched by
        // placement name.
        val bestAdName = (activity.adsRepository as AdsRepositoryImpl).selectBestAd(listOf(
                interstitialName, rewardedName))?.name
        return when (bestAdName) {
            interstitialName -> listOf(AdPlacementSpec.adInterstitial1, AdPlacementSpec.rewardedVideo)
            rewardedName -> listOf(AdPlacementSpec.rewardedVideo, AdPlacementSpec.adInterstitial1)
            else -> listOf(AdPlacementSpec.rewardedVideo, AdPlacementSpec.adInterstitial1)
        }
    }
}
