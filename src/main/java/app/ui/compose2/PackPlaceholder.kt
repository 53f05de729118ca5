/*
 * Fills all available space with a plain gray box that has no content, semantics or input
 * handling.
 */
package app.ui.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun packPlaceholder() {
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Gray),
    )
}
