/*
 * Supplies the composable content for two donation destinations, picked by kind. Kind 0 reads the
 * donation type from the back-stack arguments and shows the failed-payment content for the current
 * activity. Any other kind reads the goal and shows the ad-earnings donation screen. Each branch
 * brackets its work with trace events only while tracing is on.
 */
package app.donations.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.activity.compose.LocalActivity
import app.donations.ui.AdsEarningDonationScreen
import app.donations.ui.FailedPaymentScreenContent

class DonationRouteLambda(
    val navController: NavHostController,
    val kind: Int
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * kind 0 shows the failed-payment screen. Any other kind shows the ad-earnings donation.
     */
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, content: Int) {
        when (kind) {
            0 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1149215327,
                        content,
                        -1,
                        "com.samsung.sree.donations.presentation.ui.navigation.DonationNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:475)"
                    )
                }
                // "direct_donation" is used when there are no arguments or no such key.
                val donationType = backStackEntry.arguments?.getString("donation_type") ?: "direct_donation"
                composeWith(composer) {
                    // This needs a current Activity in composition; the !! throws when there is
                    // none.
                    FailedPaymentScreenContent(donationType, navController, LocalActivity.current!!).Content()
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1822128772,
                        content,
                        -1,
                        "com.samsung.sree.donations.presentation.ui.navigation.DonationNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:257)"
                    )
                }
                // Bundle.getInt gives 0 for a missing key, so -1 appears only when the entry has
                // no arguments.
                val goal = backStackEntry.arguments?.getInt("goal") ?: -1
                composeWith(composer) { AdsEarningDonationScreen(navController, goal) }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
