/*
 * Stand-in for androidx.wear.watchface.editor's EditorSession (not served; see androidx.wear.watchface.WatchFaceService):
 * the editor's session on the running face. A style set on its userStyle applies to the face at once (an interactive
 * instance's editor); its previews are drawn by the face's renderer.
 */
package androidx.wear.watchface.editor

import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import androidx.wear.watchface.RenderParameters
import androidx.wear.watchface.WatchFace
import androidx.wear.watchface.WatchFaceService
import androidx.wear.watchface.complications.data.ComplicationData
import androidx.wear.watchface.style.UserStyle
import androidx.wear.watchface.style.UserStyleSchema
import kotlinx.coroutines.flow.MutableStateFlow
import java.time.Instant
import java.time.ZoneId

class EditorSession private constructor(private val face: WatchFace) : AutoCloseable {
    val userStyleSchema: UserStyleSchema get() = face.renderer.currentUserStyleRepository.schema

    val userStyle: MutableStateFlow<UserStyle> get() = face.renderer.currentUserStyleRepository.userStyle

    val previewReferenceInstant: Instant = Instant.now()

    fun renderWatchFaceToBitmap(
        renderParameters: RenderParameters,
        instant: Instant,
        slotIdToComplicationData: Map<Int, ComplicationData>?
    ): Bitmap = face.renderer.takeScreenshot(instant.atZone(ZoneId.systemDefault()))

    override fun close() {}

    companion object {
        suspend fun createOnWatchEditorSession(activity: ComponentActivity, editIntent: Intent): EditorSession =
            EditorSession(checkNotNull(WatchFaceService.running) { "no watch face is running" })
    }
}
