/*
 * Wraps an always-enabled EvdaLinButton, whose click does nothing, in a surface-coloured box with
 * 12 dp padding.
 */
package evdalin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object EvdaLinContainer {

    @Composable
    fun Container() {
        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.surface)
                .padding(12.dp)
        ) {
            EvdaLinButton(enabled = true, onClick = { })
        }
    }

}
