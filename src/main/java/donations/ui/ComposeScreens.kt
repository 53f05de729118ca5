/*
 * Wraps the donation flow's Compose content in the app theme, forwarding every argument unchanged,
 * and offers a helper for building configured kotlinx.serialization Json instances.
 */
package donations.ui

import androidx.compose.runtime.Composable
import app.donations.navigation.UpiNavigationData
import app.theme.AppTheme
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

@Composable
internal fun DonationActivityScreen(
    amount: Int?,
    timestamp: Long?,
    title: String?,
    message: String?,
    donationType: String,
    callback: UpiNavigationData?
) {
    AppTheme.ApplyTheme(false) {
        DonationSurfaceContent(amount, timestamp, title, message, donationType, callback)
    }
}

/**
 * Starts from the library's default Json settings and applies builderAction on top of them.
 */
fun createJson(
    builderAction: JsonBuilder.() -> Unit,
): Json = Json(builderAction = builderAction)
