/*
 * Nullable URL, path and metadata strings for one entry in ArtModel.assets.
 */
package app.art2

data class AssetInfoModel(
    val assetUrl: String?,
    val assetPath: String?,
    val metadata: String?,
)
