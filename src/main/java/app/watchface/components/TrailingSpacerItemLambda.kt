/*
 * Holds one shared lazy-row item lambda that draws an empty 23dp-wide spacer, used as the last
 * item of the pack card's watch face row.
 */
package app.watchface.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class TrailingSpacerItemLambda {
    companion object {
        val instance: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.width(23.dp))
        }
    }
}
