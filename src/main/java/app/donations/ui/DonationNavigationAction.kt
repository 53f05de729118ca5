package app.donations.ui

import androidx.navigation.NavController
import xu.RouteBuilder

class DonationNavigationAction(
    private val navController: NavController,
    private val navigationKind: Int
) : () -> Any? {

    private fun invokeDonateNav() {
        navController.navigate(RouteBuilder.buildRoute("/goal", BannerAdHolder(4)))
    }

    private fun invokeInviteNav() {
        navController.navigate(RouteBuilder.buildRoute("/goal", BannerAdHolder(5)))
    }

    override fun invoke(): Any? {
        // Kinds 0 and 1 navigate and yield Unit. Kind 2 returns NavController.b's result, and
        // every other value falls through to NavController.e.
        return when (navigationKind) {
            0 -> invokeDonateNav()
            1 -> invokeInviteNav()
            2 -> NavController.b(navController)
            else -> NavController.e(navController)
        }
    }
}
