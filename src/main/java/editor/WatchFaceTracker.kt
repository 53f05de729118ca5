package editor

import android.util.Log

/** The watch app's usage log of the gifts face: when a face is on screen, and which gift its settings leave. */
object WatchFaceTracker {
    fun setActive(active: Boolean) {
        Log.i("WSGG::Analytics", "gifts face active: $active")
    }

    fun trackSelection(id: String, title: String, goal: Int, variant: String, theme: String) {
        Log.i("WSGG::Analytics", "gift selected: $id ($title, goal $goal, $variant, $theme)")
    }
}
