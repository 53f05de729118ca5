/*
 * Suspending block that reads a string from the payload, parses it as a URI and runs
 * FcmImageFetcher with it on the IO dispatcher, treating the result as a nullable Bitmap. When a
 * bitmap comes back, it becomes both the builder's large icon and its big-picture image. Any
 * exception is caught and dropped, so the builder keeps whatever was set before the failure.
 */
package app.notification

import android.app.Notification
import android.graphics.Bitmap
import android.net.Uri
import com.google.android.gms.internal.ads.u30
import com.samsung.sree.notification.presentation.fcm.FcmService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BigPictureNotifier(
    private val service: FcmService,
    private val payload: u30,
    private val builder: Notification.Builder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A null field leaves uri null, and that null is still handed to the fetcher.
            val uri = (payload.j as String?)?.let { Uri.parse(it) }
            val bitmap = withContext(Dispatchers.IO, FcmImageFetcher(uri, service, null) as suspend CoroutineScope.() -> Any?) as Bitmap?
            if (bitmap != null) {
                builder.setLargeIcon(bitmap)
                // Passing null to bigLargeIcon hides the large icon while the notification is
                // expanded, so the picture is not shown twice.
                builder.setStyle(Notification.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null as Bitmap?))
            }
        } catch (e: Exception) {
            e.message
        }
    }
}
