package b6

import com.samsung.sree.app.db.entities.OwnedWatchFace

/** What the owned-faces list (OwnedFacesAdapter) tells its screen. */
interface OwnedFaceListener {
    /** The row at position (of size rows) came into view; the last row hides the screen's "more below" label. */
    fun updateLastItemLabel(position: Int, size: Int)

    fun openFaceDetails(ownedWatchFace: OwnedWatchFace)

    fun onFaceRemove(ownedWatchFace: OwnedWatchFace)
}
