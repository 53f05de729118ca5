/*
 * Shows the no-connection error screen as a single list item, pushed 138 dp down from the top with
 * a transparent color.
 */
package app.ui4

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.compose2.ErrorScreen
import com.samsung.sree.R

class NoConnectionItem(private val fragment: WatchFaceManagerFragment) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Despite its name this holds the fragment's Resources, used only to look up the message
        // string.
        val context = fragment.resources
        ErrorScreen(
            modifier = Modifier.padding(
                start = 22.dp,
                top = 138.dp,
                end = 22.dp,
                bottom = 0.dp
            ),
            text = context.getString(R.string.no_connection),
            color = Color.Transparent
        )
    }
}
