package app.ui

import androidx.compose.runtime.Composable
import app.cards.CardFilterInfo
import app.permission.PermissionContent
import app.theme.AppTheme
import app.ui4.SnackbarHostContent
import app.ui4.SnackbarHostLambda
import app.ui4.WatchFaceDetailsFragment
import app.ui4.WatchFaceManagerFragment
import com.samsung.sree.settings.PermissionActivity

// Composable content lambdas selected by [kind]; [target] is the value each one captured.
class ScreenContentLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : @Composable () -> Unit {
    // Each branch casts target to the type its kind expects, so a target paired with the wrong
    // kind fails with ClassCastException.
    @Composable
    override fun invoke() {
        when (kind) {
            1 -> CardFilterInfo(target as Int?)
            7 -> AppTheme.ApplyTheme(false) { PermissionContent(target as PermissionActivity)() }
            16 -> AppTheme.ApplyTheme(false, SnackbarHostLambda(target as WatchFaceDetailsFragment))
            17 -> AppTheme.ApplyTheme(false) { SnackbarHostContent(target as WatchFaceManagerFragment)() }
        }
    }
}
