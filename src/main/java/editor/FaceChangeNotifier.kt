package editor

import java.util.concurrent.CopyOnWriteArrayList

/** Tells the running gifts faces that the selected face changed (the phone selected another). */
object FaceChangeNotifier {
    /** Static, so each listener removes itself. */
    val listeners: MutableList<Listener> = CopyOnWriteArrayList()

    fun notifyFaceChanged() {
        listeners.forEach { it.onFaceChanged() }
    }

    interface Listener {
        fun onFaceChanged()
    }
}
