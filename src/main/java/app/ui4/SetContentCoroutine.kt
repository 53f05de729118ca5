/*
 * After a 200 ms delay, fills the compose_packs ComposeView inside the given view with the
 * composable that ScreenContentLambda builds for the fragment.
 */
package app.ui4

import android.view.View
import androidx.compose.ui.platform.ComposeView
import app.ui.ScreenContentLambda
import com.samsung.sree.R
import kotlinx.coroutines.delay

internal suspend fun setContentCoroutine(
    view: View,
    fragment: WatchFaceManagerFragment
) {
    delay(200)
    val composeView = view.findViewById<ComposeView>(R.id.compose_packs)
    composeView.setContent {
        ScreenContentLambda(fragment, 17)()
    }
}
