package o6

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Drives a list of watch faces: scrolls it to the first position given, takes the focus (rotary input) and tells its
 * listener when the list's content changes; a retry view, when there is one, asks the listener to load again.
 */
class FaceListController(
    private val list: RecyclerView,
    firstPosition: Int,
    private val listener: Callbacks.Listener,
    retryView: View? = null,
) {
    class Callbacks {
        interface Listener {
            fun onListChanged()

            fun onRetry()
        }
    }

    init {
        list.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = listener.onListChanged()
        })
        list.scrollToPosition(firstPosition)
        list.requestFocus()
        retryView?.setOnClickListener { listener.onRetry() }
    }
}
