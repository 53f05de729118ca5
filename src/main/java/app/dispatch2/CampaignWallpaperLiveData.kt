package app.dispatch2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.work.impl.model.QueryDispatcher
import app.art.ArtRepository
import app.art.model.CampaignWallpaperModel
import app.feed.PostItem
import com.samsung.sree.cards.CardCampaignWallpaper

/**
 * Combines the wallpapers of one campaign with their loaded art into feed items.
 */
class CampaignWallpaperLiveData(
    campaignId: String,
    private val type: Int,
    private val artRepository: ArtRepository,
    wallpaperRepository: WallpaperRepository,
) : MediatorLiveData<List<PostItem>>() {
    /**
     * Watched selections by campaign wallpaper id.
     */
    private val selections: MutableMap<String, Selection> = HashMap()

    init {
        val campaigns = wallpaperRepository.campaignWallpapersDao.db.invalidationTracker
            .createLiveData(arrayOf("campaignWallpapers"), false, QueryDispatcher(campaignId, 22))
        // Every change to the campaignWallpapers table re-runs collectArt with the full current
        // list.
        addSource(campaigns.map(ValueMapper(2))) {
            @Suppress("UNCHECKED_CAST")
            collectArt(it as List<CampaignWallpaperModel>)
        }
    }

    private fun collectArt(campaigns: List<CampaignWallpaperModel>) {
        val ids = campaigns.map { it.id }
        // Stop listening to removed entries.
        val removed = selections.keys.filter { it !in ids }
        removed.forEach {
            selections.remove(it)?.let { selection -> removeSource(selection.source) }
        }
        // An already watched id keeps its first campaign model and art source; only ids not yet
        // present get watchArt.
        campaigns.forEach { campaign ->
            if (!selections.containsKey(campaign.id)) {
                // New campaign.
                watchArt(campaign)
            }
        }
        // Publishes even when no selection changed, so removals show up at once.
        publish()
    }

    private fun watchArt(campaign: CampaignWallpaperModel) {
        // The campaign shows its first wallpaper.
        val artId = campaign.wallpaperIds.first() as String
        val source = artRepository.observeArt(artId)
        val selection = Selection(
            campaign = campaign,
            artId = artId,
            source = source
        )
        this.selections[campaign.id] = selection
        val setter = ArtSelectionSetter(this, selection, type)
        // The selection is stored before the source is added, so any art delivered through the
        // setter finds it in the map.
        addSource(source) { setter(it) }
    }

    /**
     * Publishes one item per selection whose art has loaded.
     */
    fun publish() {
        // Item order follows HashMap iteration; the campaign's order and span travel with each
        // item.
        val items = ArrayList<PostItem>()
        selections.values.forEach { selection ->
            val art = selection.art ?: return@forEach
            val campaign = selection.campaign
            items.add(
                PostItem(
                    campaign.id + "_" + art.id,
                    CardCampaignWallpaper::class.java,
                    null,
                    art,
                    campaign.order,
                    campaign.order2
                )
            )
        }
        // Assigning value requires the main thread. When no art has loaded, an empty list is still
        // published.
        value = items
    }
}
