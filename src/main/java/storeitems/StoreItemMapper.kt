package storeitems

import com.samsung.sree.app.db.entities.OwnedWatchFace
import com.samsung.sree.app.server.StoreProductResponseBodyItem

/** The rows of the store's two tabs: the faces, then the buttons to the owned faces and the settings. */
class StoreItemMapper {
    private val footers get() = listOf(StoreItem(StoreItem.Kind.FOOTER_MANAGE_FACES, null), StoreItem(StoreItem.Kind.FOOTER_SETTINGS, null))

    fun mapAvailable(faces: List<StoreProductResponseBodyItem>): List<StoreItem> =
        faces.map { StoreItem(StoreItem.Kind.ITEM_AVAILABLE_WATCH_FACE_CARD, it) } + footers

    fun mapOwned(faces: List<OwnedWatchFace>): List<StoreItem> =
        faces.map { StoreItem(StoreItem.Kind.ITEM_OWNED_WATCH_FACE_CARD, it) } + footers
}
