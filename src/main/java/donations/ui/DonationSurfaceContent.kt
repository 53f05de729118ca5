/*
 * Hosts the donation navigation graph inside a full-screen transparent surface, passing every
 * argument through unchanged.
 */
package donations.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.donations.navigation.UpiNavigationData
import app.donations.navigation.DonationNavigation

@Composable
internal fun DonationSurfaceContent(
    amount: Int?,
    timestamp: Long?,
    title: String?,
    message: String?,
    donationType: String,
    callback: UpiNavigationData?
) {
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .safeDrawingPadding(),
        color = Color.Transparent
    ) {
        DonationNavigation.DonationNavHost(amount, timestamp, title, message, donationType, callback)
    }
}
