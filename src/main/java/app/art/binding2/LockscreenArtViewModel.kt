package app.art.binding2

import ads.AdsRepository
import androidx.lifecycle.ViewModel
import app.mapping.fromDbArt
import app.mapping.toDbArt
import app.art.mapping.ChargescreenArtMapper
import app.art.ArtRepository
import app.art.binding.LockScreenVisibilityPolicy
import app.art2.ArtModel
import app.art3.ArtCard
import app.core4.AppUtils
import app.settings2.EarningsRepository
import app.settings2.UriIntentHelper
import com.samsung.sree.db.ArtStore

class LockscreenArtViewModel(
    val adRepository: AdsRepository,
    val artRepository: ArtRepository,
    val userDataRepository: EarningsRepository,
    val screenHelper: LockScreenVisibilityPolicy,
    val utilHelper: UriIntentHelper
) : ViewModel(), ChargescreenArtMapper {
    // The bar of a charge-screen card shows the art's subtitle line (its goal's name when it has none).
    override val hashTagProvider = ChargescreenArtMapper.HashTagProvider { context, art -> com.bumptech.glide.d.p(context, art.toDbArt()) ?: "" }
    override val colorProvider = ChargescreenArtMapper.ColorProvider { context, goalNo -> AppUtils.getGoalColor(context, goalNo) }

    var currentArt: ArtModel? = null
    var currentArtUi: ArtCard? = null

    // Takes the next fallback art in rotation and returns its goal number
    fun pickNextGoal(): Int {
        // With no fallback arts, currentArt becomes null and a random goal is returned.
        val record = if (ArtStore.fallbackArts.isEmpty()) {
            null
        } else {
            val next =
                ArtStore.fallbackArts[ArtStore.rotateIndex]
            // The rotation wraps around; e.g. with three fallback arts, index 2 moves back to 0.
            ArtStore.rotateIndex =
                (ArtStore.rotateIndex + 1) % ArtStore.fallbackArts.size
            next
        }

        currentArt = record?.fromDbArt()

        // Return existing goal if valid, else random
        return if (currentArt != null && AppUtils.isValidGoalNumber(currentArt!!.goalNo ?: 0)) {
            currentArt!!.goalNo!!
        } else {
            AppUtils.randomGoalNumber()
        }
    }
}
