/*
 * Shows the no-connection error message as an item in a lazy list, over a transparent color, inset
 * 22dp at the sides and 138dp from the top.
 */
package app.wallpaper.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.compose2.ErrorScreen
import com.samsung.sree.R

object NoConnectionItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        ErrorScreen(
            modifier = Modifier
                .padding(start = 22.dp, top = 138.dp, end = 22.dp),
            text = stringResource(R.string.no_connection),
            color = Color.Transparent
        )
    }
}
