/*
 * Suspending block that loads the "image" and "icon" bitmaps named in a data map and applies them
 * to a notification builder. The image, if it loads, becomes the big-picture style. The large icon
 * is picked in order: the icon (optionally circle-cropped), then the image, then a bundled
 * drawable. Any exception is caught and discarded.
 */
package app.notification

import android.app.Notification
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import com.samsung.sree.R
import com.samsung.sree.notification.presentation.fcm.FcmService
import app.core4.AppUtils
import kotlinx.coroutines.CoroutineScope

class NotificationIconLoader(
    private val service: FcmService,
    private val data: HashMap<String, String>,
    private val builder: Notification.Builder,
    private val flags: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val imageBitmap = FcmService.loadBitmap(service, data["image"])
            if (imageBitmap != null) {
                builder.setStyle(Notification.BigPictureStyle().bigPicture(imageBitmap).bigLargeIcon(null as Bitmap?))
            }

            var iconBitmap = FcmService.loadBitmap(service, data["icon"])
            // parseBoolean gives false for null or anything other than "true" in any case, so a
            // missing key means no crop.
            val wantsCircleCrop = java.lang.Boolean.parseBoolean(data["iconCircleClip"])
            if (wantsCircleCrop && iconBitmap != null) {
                iconBitmap = AppUtils.circleCropBitmap(iconBitmap)
            }

            when {
                iconBitmap != null -> builder.setLargeIcon(iconBitmap)
                imageBitmap != null -> builder.setLargeIcon(imageBitmap)
                // Reached only when neither bitmap loaded; if flags passes isValidGoalNumber, no
                // large icon is set at all.
                !AppUtils.isValidGoalNumber(flags) -> builder.setLargeIcon(
                    Icon.createWithResource(service, R.drawable.ic_gg_wheel),
                )
            }
        } catch (e: Exception) {
            e.message
        }
    }
}
