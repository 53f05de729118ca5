/*
 * Plain data holder for one art entry, with every field nullable and exposed through @JvmField so
 * Java callers read and write the fields directly. Only data, frequency, showTimeStart and
 * showTimeEnd are var. The assets map links keys to AssetInfoModel entries, and either a key or a
 * value may be null.
 */
package app.art2

data class ArtModel(
    @JvmField val id: String?,
    @JvmField val family: String?,
    @JvmField val type: ArtKind?,
    @JvmField val goalNo: Int?,
    @JvmField val assets: Map<String?, AssetInfoModel?>?,
    @JvmField val title: String?,
    @JvmField val titleUrl: String?,
    @JvmField val subtitle: String?,
    @JvmField val hashtag: String?,
    @JvmField val credits: String?,
    @JvmField val creditsUrl: String?,
    @JvmField val copyright: String?,
    @JvmField val copyrightUrl: String?,
    @JvmField val action: String?,
    @JvmField val actionUrl: String?,
    @JvmField var data: String?,
    @JvmField var frequency: Int?,
    @JvmField val adShowChance: Int?,
    @JvmField var showTimeStart: Long?,
    @JvmField var showTimeEnd: Long?,
    @JvmField val animation: Int?,
    @JvmField val fallback: String?,
    @JvmField val cached: Int?,
    @JvmField val deleted: Boolean?,
    @JvmField val hidden: Boolean?,
)
