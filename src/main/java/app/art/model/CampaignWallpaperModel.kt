/*
 * Read-only campaign record whose goals and wallpaperIds lists are untyped.
 */
package app.art.model

data class CampaignWallpaperModel(
    val id: String,
    val order: Int,
    val order2: Int,
    val goals: List<Any>,
    val screens: String,
    val wallpaperIds: List<Any>
)
