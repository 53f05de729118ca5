/*
 * Renders a post-video card's Compose content inside the app theme, with keepScreenOn applied.
 */
package app.cards

import androidx.compose.runtime.Composable
import app.compose2.keepScreenOn
import app.theme.AppTheme
import com.samsung.sree.cards.CardPostVideo

internal class CardPostVideoContent(private val video: CardPostVideo) {

    @Composable
    operator fun invoke() {
        AppTheme.ApplyTheme(false) {
            keepScreenOn()

            // Both checks must pass; otherwise only the theme and keepScreenOn are composed, with
            // no video shown.
            if (video.onCardPostVideoClicked != null && video.videoUrl.value.isNotEmpty()) {
                PostVideoContent(
                    video.videoUrl.value,
                    video.onCardPostVideoClicked!!,
                    video.imageId.value,
                    video.imageBitmap.value
                )
            }
        }
    }
}
