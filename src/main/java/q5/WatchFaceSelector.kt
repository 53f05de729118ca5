package q5

import android.content.Context
import com.samsung.sree.app.db.entities.OwnedWatchFace

/** Selects the owned face that the gifts watch face shows (the phone's choice, through the data layer). */
class WatchFaceSelector {
    fun select(face: OwnedWatchFace) {
        prefs().edit().putString(SELECTED, face.id).apply()
        editor.FaceChangeNotifier.notifyFaceChanged()
    }

    companion object {
        const val SELECTED = "selected_watch_face"

        @JvmField
        val instance = WatchFaceSelector()

        fun prefs() = AppContextHolder.INSTANCE.context.getSharedPreferences("watch_faces", Context.MODE_PRIVATE)
    }
}
