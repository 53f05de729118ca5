/*
 * Stand-in for the wearable support library's canvas watch-face service (android.support.wearable.watchface, not
 * served). The watch-face host of a watch is a device part that can't be had: this is the part of it that a face's
 * engine calls and overrides, on Android's own WallpaperService (a watch face is the watch's live wallpaper). invalidate()
 * draws a frame onto the engine's surface; the host's ambient, interruption-filter, property, tap and tick calls are
 * plain methods.
 */
package android.support.wearable.watchface

import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.service.wallpaper.WallpaperService

abstract class CanvasWatchFaceService : WallpaperService() {
    abstract override fun onCreateEngine(): Engine

    open inner class Engine : WallpaperService.Engine() {
        private var ambient = false
        var watchFaceStyle: WatchFaceStyle? = null
            private set

        fun setWatchFaceStyle(style: WatchFaceStyle) {
            watchFaceStyle = style
        }

        override fun isInAmbientMode(): Boolean = ambient

        open fun onAmbientModeChanged(inAmbientMode: Boolean) {
            ambient = inAmbientMode
        }

        open fun onInterruptionFilterChanged(interruptionFilter: Int) {}

        open fun onPropertiesChanged(properties: Bundle) {}

        open fun onTapCommand(tapType: Int, x: Int, y: Int, eventTime: Long) {}

        open fun onTimeTick() {}

        open fun onDraw(canvas: Canvas, bounds: Rect) {}

        /** Draws a new frame on the engine's surface, when it has one. */
        fun invalidate() {
            val holder = surfaceHolder ?: return
            val canvas = holder.lockCanvas() ?: return
            try {
                onDraw(canvas, holder.surfaceFrame)
            } finally {
                holder.unlockCanvasAndPost(canvas)
            }
        }
    }
}
