package app.widget

import app.art2.ArtModel

/**
 * The arts that the app widgets show, as WidgetArtManager supplies them to the widget worker and the actions.
 */
interface ArtSource {
    fun findArt(artId: String?): ArtModel

    suspend fun getAdjacentArt(currentArtId: String?, direction: CycleDirection): ArtModel?

    suspend fun fetchArtsWithTimeout(): List<ArtModel>

    suspend fun refreshArts()
}
