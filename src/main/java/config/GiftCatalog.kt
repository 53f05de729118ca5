package config

import com.samsung.sree.R
import com.samsung.sree.app.db.AppRepository
import model.GiftOption
import o6.WatchFaceManager
import q5.AppContextHolder

/** The gifts that the gifts face can show: the faces that the account owns (the watch's database), after the default. */
object GiftCatalog {
    /** The face without a gift; its id is the selection's before the phone selects a face. */
    fun defaultOption(): GiftOption =
        GiftOption("", AppContextHolder.INSTANCE.context.getString(R.string.gift_face_no_gift), 0, "", "")

    fun options(): List<GiftOption> = AppRepository.getInstance().ownedWatchFaces().map {
        GiftOption(it.id, it.name, it.goalTags.firstOrNull() ?: 0, it.assetType, it.collection.orEmpty())
    }

    /** The gift of the face that the phone selected, else the default. */
    fun selected(): GiftOption =
        options().firstOrNull { it.id == WatchFaceManager.instance.getSelectedWatchFace() } ?: defaultOption()
}
