package app.donations.ui

import android.app.Activity
import androidx.navigation.NavController

// kind 0 closes the screen right away for subscriptions; otherwise a UPI donation
// opened as the first screen closes the activity instead of navigating up
internal class FinishOrNavigateUp(
    private val kind: Int,
    private val donationType: String?,
    private val navController: NavController,
    private val activity: Activity?

): ()-> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Subscriptions always finish the activity, whatever the back stack holds.
                if (donationType == "subscription") {
                    activity?.finish()
                } else if (navController.previousBackStackEntry != null) {
                    navController.navigateUp()
                } else {
                    activity?.finish()
                }
            }
            else -> {
                // With no previous entry, either branch finishes the activity. A null activity
                // makes this do nothing.
                if (donationType == "upi_donation" && navController.previousBackStackEntry == null) {
                    activity?.finish()
                } else if (navController.previousBackStackEntry != null) {
                    navController.navigateUp()
                } else {
                    activity?.finish()
                }
            }
        }
    }
}
