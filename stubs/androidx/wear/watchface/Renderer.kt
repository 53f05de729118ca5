/*
 * Stand-in (see WatchFaceService): a face's renderer. invalidate() draws a frame on the face's surface, when it has
 * one; takeScreenshot draws one into a bitmap of the surface's size (the editor's preview).
 */
package androidx.wear.watchface

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.SurfaceHolder
import androidx.wear.watchface.style.CurrentUserStyleRepository
import java.time.ZonedDateTime

abstract class Renderer(
    val surfaceHolder: SurfaceHolder,
    val currentUserStyleRepository: CurrentUserStyleRepository,
    val watchState: WatchState,
    val interactiveDrawModeUpdateDelayMillis: Long
) {
    abstract fun render(canvas: Canvas, bounds: Rect, zonedDateTime: ZonedDateTime)

    fun invalidate() {
        val canvas = surfaceHolder.lockCanvas() ?: return
        try {
            render(canvas, surfaceHolder.surfaceFrame, ZonedDateTime.now())
        } finally {
            surfaceHolder.unlockCanvasAndPost(canvas)
        }
    }

    fun takeScreenshot(zonedDateTime: ZonedDateTime): Bitmap {
        val frame = surfaceHolder.surfaceFrame?.takeUnless { it.isEmpty } ?: Rect(0, 0, 450, 450)
        val bitmap = Bitmap.createBitmap(frame.width(), frame.height(), Bitmap.Config.ARGB_8888)
        render(Canvas(bitmap), Rect(0, 0, frame.width(), frame.height()), zonedDateTime)
        return bitmap
    }

    /** A renderer that draws with a Canvas (canvasType: the host's software or hardware canvas). */
    abstract class CanvasRenderer(
        surfaceHolder: SurfaceHolder,
        currentUserStyleRepository: CurrentUserStyleRepository,
        watchState: WatchState,
        val canvasType: Int,
        interactiveDrawModeUpdateDelayMillis: Long
    ) : Renderer(surfaceHolder, currentUserStyleRepository, watchState, interactiveDrawModeUpdateDelayMillis)
}
