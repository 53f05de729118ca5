package app.art2

/**
 * Every field is nullable, so readers must handle absence. Only data, frequency and the show-time
 * bounds can be reassigned after construction.
 */
data class ArtModel(
    val id: String?,
    val family: String?,
    val type: ArtType2?,
    val goalNo: Int?,
    val assets: Map<String?, AssetInfoModel?>?,
    val title: String?,
    val titleUrl: String?,
    val subtitle: String?,
    val hashtag: String?,
    val credits: String?,
    val creditsUrl: String?,
    val copyright: String?,
    val copyrightUrl: String?,
    val action: String?,
    val actionUrl: String?,
    var data: String?,
    var frequency: Int?,
    val adShowChance: Int?,
    var showTimeStart: Long?,
    var showTimeEnd: Long?,
    val animation: Int?,
    val fallback: String?,
    val cached: Int?,
    val deleted: Boolean?,
    val hidden: Boolean?,
)
