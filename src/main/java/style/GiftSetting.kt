package style

import com.samsung.sree.R
import o6.WatchFaceManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The gift that the gifts face shows: one of the owned faces that the phone selects, or the face without a gift.
 * Its page shows it; choosing the page sends the user to get more gifts.
 */
object GiftSetting : Setting("gift", R.string.gift_face_gift) {
    /** Told when the gifts change; static, so each listener removes itself. */
    val listeners: MutableList<Listener> = CopyOnWriteArrayList()

    var options: List<Option> = emptyList()
        private set

    /** The option of the selected face, else the first (the default). */
    val selectedOption: Option?
        get() = options.firstOrNull { it.id == WatchFaceManager.instance.getSelectedWatchFace() } ?: options.firstOrNull()

    fun setOptions(options: List<Option>) {
        this.options = options
        listeners.forEach { it.onStyleChanged() }
    }

    interface Listener {
        fun onStyleChanged()
    }
}
