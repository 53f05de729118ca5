/*
 * Fills the screen with the theme's secondary color and centers PermissionScreen on it, passing
 * the orientation and two PermissionButtonAction instances: index 0 supplies the button label and
 * index 1 runs on click.
 */
package app.permission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.core4.AppUtils
import com.samsung.sree.settings.PermissionActivity

class PermissionContent(val activity: PermissionActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.secondary),
            contentAlignment = Alignment.Center
        ) {
            val isLandscape = AppUtils.isLandscape(activity)
            // Keyed on activity, so recomposition reuses the same two instances and builds new
            // ones only for a different activity.
            val getButtonText = remember(activity) { PermissionButtonAction(activity, 0) }
            val onNextClicked = remember(activity) { PermissionButtonAction(activity, 1) }
            PermissionScreen(isLandscape, getButtonText, onNextClicked)
        }
    }
}
