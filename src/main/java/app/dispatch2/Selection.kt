package app.dispatch2

import androidx.lifecycle.LiveData
import app.art.model.CampaignWallpaperModel
import app.art2.ArtModel

/**
 * Watched art of one campaign.
 */
internal data class Selection(
    val campaign: CampaignWallpaperModel,
    val artId: String,
    val source: LiveData<*>,
    var art: ArtModel? = null
)
