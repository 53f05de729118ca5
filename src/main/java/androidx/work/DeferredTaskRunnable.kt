package androidx.work

import app.art.binding2.LockscreenViewModel
import app.art2.ArtModel
import com.samsung.sree.lockscreen.presentation.LockscreenActivity
import java.util.concurrent.Executor

/** App runnables that R8 merged under WorkManager's package name; [kind] picks the body. */
class DeferredTaskRunnable(val a: Any?, val b: Any?, val c: Any?, val e: Any?, val f: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // LockscreenActivity.showWallpaper: the art's card is built off the main thread, then handed back on it as
            // the pending card, which the screen shows now unless it is on screen (then at its next idle stop).
            6 -> {
                val model = a as LockscreenViewModel
                val activity = b as LockscreenActivity
                val card = com.bumptech.glide.ArtCards.create(activity, c as ArtModel)
                (f as Executor).execute {
                    model.pendingArtUi = card
                    model.artChanged = false
                    activity.showWallpaper()
                }
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
