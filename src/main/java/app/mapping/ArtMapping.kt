package app.mapping

import app.art2.ArtModel
import app.art2.ArtKind
import app.art2.AssetInfoModel
import com.samsung.sree.db.Art
import com.samsung.sree.db.ArtType
import com.samsung.sree.db.AssetInfo

/** The app's model of a stored art row. */
fun Art.fromDbArt(): ArtModel = ArtModel(
    id, family, type.toModel(), goalNo, assets?.toModel(), title, titleUrl, subtitle, hashtag, credits, creditsUrl,
    copyright, copyrightUrl, action, actionUrl, data, frequency, adShowChance, showTimeStart, showTimeEnd, animation,
    fallback, cached, deleted, hidden,
)

/** The stored row of a modelled art (the form that the art's link and caption helpers read). */
fun ArtModel.toDbArt(): Art = Art().also { art ->
    art.id = id
    art.family = family
    art.type = ArtType.entries.firstOrNull { it.name == type?.name }
    art.goalNo = goalNo ?: 0
    art.assets = assets?.entries?.associate { (key, asset) ->
        key to asset?.let { AssetInfo(it.assetUrl, it.assetPath).apply { metadata = it.metadata } }
    }
    art.title = title
    art.titleUrl = titleUrl
    art.subtitle = subtitle
    art.hashtag = hashtag
    art.credits = credits
    art.creditsUrl = creditsUrl
    art.copyright = copyright
    art.copyrightUrl = copyrightUrl
    art.action = action
    art.actionUrl = actionUrl
    art.data = data
    art.frequency = frequency ?: 0
    art.adShowChance = adShowChance ?: 0
    art.showTimeStart = showTimeStart ?: 0
    art.showTimeEnd = showTimeEnd ?: 0
    art.animation = animation ?: 0
    art.fallback = fallback
    art.cached = cached ?: 0
    art.deleted = deleted ?: false
    art.hidden = hidden ?: false
}

// Each stored type has the model kind of the same name.
private fun ArtType?.toModel(): ArtKind? = ArtKind.entries.firstOrNull { it.name == this?.name }

private fun Map<String?, AssetInfo?>.toModel(): Map<String?, AssetInfoModel?> =
    mapValues { (_, asset) -> asset?.let { AssetInfoModel(it.assetUrl, it.assetPath, it.metadata) } }
