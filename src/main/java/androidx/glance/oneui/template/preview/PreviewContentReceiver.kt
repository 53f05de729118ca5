/*
 * Turns a suspending preview provider into a flow of composable content. runGlance puts a receiver
 * into the coroutine context and runs providePreview. providePreviewContent then finds that
 * receiver and passes it the content. Each content is emitted to the flow, and the calling
 * coroutine stays suspended until it is cancelled, at which point null is emitted.
 */
package androidx.glance.oneui.template.preview

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.oneui.template.GlanceTemplateAppWidget
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicReference

/**
 * Provide the content for the Preview.
 *
 * @param content The content to be used.
 */
public suspend fun GlanceTemplateAppWidget.providePreviewContent(content: @Composable () -> Unit): Nothing {
    // Throws IllegalStateException when called from a coroutine context without a
    // PreviewContentReceiver, such as one not started through runGlance.
    val receiver =
        coroutineContext[PreviewContentReceiver.Key]
            ?: throw IllegalStateException(
                "provideContent requires a ContentReceiver and should only be called " +
                    "from GlanceAppWidget.provideGlance"
            )
    receiver.providePreviewContent(content)
}

/**
 * Run the glance with provided context and get Flow of the composable content.
 *
 * @param context Context to be provided in [GlanceTemplateAppWidget.providePreview].
 */
public fun GlanceTemplateAppWidget.runGlance(context: Context): Flow<(@Composable () -> Unit)?> =
    channelFlow {
        val contentCoroutine = AtomicReference<CancellableContinuation<Nothing>?>(null)
        val receiver =
            object : PreviewContentReceiver {
                override suspend fun providePreviewContent(content: @Composable () -> Unit): Nothing {
                    suspendCancellableCoroutine<Nothing> {
                        it.invokeOnCancellation { trySend(null) }
                        // Cancels the previously suspended call, if there is one, so only the
                        // latest content keeps a live continuation. That cancellation first sends
                        // null through its handler, and then the new content follows.
                        contentCoroutine.getAndSet(it)?.cancel(null)
                        trySend(content)
                    }
                }
            }

        withContext(receiver) { providePreview(context) }
    }
