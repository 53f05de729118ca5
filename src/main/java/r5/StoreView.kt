package r5

import com.samsung.sree.app.db.entities.OwnedWatchFace
import com.samsung.sree.app.server.StoreProductResponseBodyItem

/** A screen that shows the store's watch faces (StoreActivity, ManageFacesActivity): what a watch-face sync tells it. */
interface StoreView {
    fun onLoadingStarted() {}

    fun onWatchFacesLoaded(availableWatchFaces: List<StoreProductResponseBodyItem>, ownedWatchFaces: List<OwnedWatchFace>)

    fun onContentNotAvailable() {}

    fun onFailure(t: Throwable)

    fun onError(e: Exception)
}
