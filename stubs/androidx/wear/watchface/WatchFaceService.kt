/*
 * Stand-in for androidx.wear.watchface's WatchFaceService (not served). The watch-face host of a watch is a device part
 * that can't be had: this is the part of it that a face's service overrides and is handed, on Android's own
 * WallpaperService (a watch face is the watch's live wallpaper). Its engine builds the face's style from the schema
 * (the host keeps the chosen style while the process lives), creates the face on its surface, draws a frame each
 * interactiveDrawModeUpdateDelayMillis while it is visible, hands a tap to the face's tap listener, and is the running
 * face that the editor (EditorSession) edits.
 */
package androidx.wear.watchface

import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder
import androidx.wear.watchface.style.CurrentUserStyleRepository
import androidx.wear.watchface.style.UserStyleSchema
import kotlinx.coroutines.runBlocking

abstract class WatchFaceService : WallpaperService() {
    protected open fun createUserStyleSchema(): UserStyleSchema = UserStyleSchema(emptyList())

    protected abstract suspend fun createWatchFace(
        surfaceHolder: SurfaceHolder,
        watchState: WatchState,
        complicationSlotsManager: ComplicationSlotsManager,
        currentUserStyleRepository: CurrentUserStyleRepository
    ): WatchFace

    override fun onCreateEngine(): Engine = FaceEngine()

    inner class FaceEngine : Engine() {
        var watchFace: WatchFace? = null
            private set
        private val handler = Handler(Looper.getMainLooper())
        private val tick = object : Runnable {
            override fun run() {
                val renderer = watchFace?.renderer ?: return
                renderer.invalidate()
                if (isVisible) handler.postDelayed(this, renderer.interactiveDrawModeUpdateDelayMillis)
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            val repository = styles.getOrPut(this@WatchFaceService.javaClass.name) {
                CurrentUserStyleRepository(createUserStyleSchema())
            }
            val face = runBlocking { createWatchFace(surfaceHolder, WatchState(false), ComplicationSlotsManager(), repository) }
            watchFace = face
            running = face
        }

        override fun onVisibilityChanged(visible: Boolean) {
            handler.removeCallbacks(tick)
            if (visible) tick.run()
        }

        override fun onTouchEvent(event: MotionEvent) {
            if (event.action == MotionEvent.ACTION_UP) {
                watchFace?.tapListener?.onTapEvent(WatchFace.TapType.UP, event.x.toInt(), event.y.toInt())
            }
        }

        override fun onDestroy() {
            handler.removeCallbacks(tick)
            if (running === watchFace) running = null
            super.onDestroy()
        }
    }

    companion object {
        /** Each face's style, by its service's class, as the host keeps it. */
        private val styles = HashMap<String, CurrentUserStyleRepository>()

        /** The face on the watch's screen, which the editor edits; null when none runs. */
        var running: WatchFace? = null
            private set
    }
}
