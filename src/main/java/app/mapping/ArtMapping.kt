package app.mapping

import app.art2.ArtModel
import app.art2.ArtType2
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

// A stored type with no model kind of the same name (UNKNOWN, LOTTIE, PICTURE, MOVABLE) has none.
private fun ArtType?.toModel(): ArtType2? = ArtType2.entries.firstOrNull { it.name == this?.name }

private fun Map<String?, AssetInfo?>.toModel(): Map<String?, AssetInfoModel?> =
    mapValues { (_, asset) -> asset?.let { AssetInfoModel(it.assetUrl, it.assetPath, it.metadata) } }
