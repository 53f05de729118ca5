/*
 * Whatever the type, an invoke stores changed art in the shared Selection and then calls publish()
 * on the live data.
 */
package app.dispatch2

import app.art2.ArtModel

/**
 * Stores newly delivered art in [selection] and republishes [obj] when it changed.
 */
internal class ArtSelectionSetter(
    private val obj: CampaignWallpaperLiveData,
    private val selection: Selection,
    private val type: Int,
) : Function1<ArtModel?, Unit> {

    override fun invoke(art: ArtModel?) {
        when (type) {
            0 -> {
                // The check uses ==, so an equal value, including a second null, leaves the
                // selection unchanged and publishes nothing.
                if (selection.art == art) {
                    return
                }
                selection.art = art
                obj.publish()
            }
            else -> {
                if (selection.art == art) {
                    return
                }
                selection.art = art
                obj.publish()
            }
        }
    }
}
