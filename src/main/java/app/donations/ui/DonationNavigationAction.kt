package app.donations.ui

import androidx.navigation.NavController
import routing.RouteBuilder

class DonationNavigationAction(
    private val navController: NavController,
    private val navigationKind: Int
) : () -> Any? {

    private fun invokeDonateNav() {
        navController.navigate(RouteBuilder.build("/goal", SwitchLambda2(4)))
    }

    private fun invokeInviteNav() {
        navController.navigate(RouteBuilder.build("/goal", SwitchLambda2(5)))
    }

    override fun invoke(): Any? {
        // Kinds 0 and 1 navigate and yield Unit. Kind 2 pops the back stack, and every other value
        // navigates up; both return whether they did.
        return when (navigationKind) {
            0 -> invokeDonateNav()
            1 -> invokeInviteNav()
            2 -> navController.popBackStack()
            else -> navController.navigateUp()
        }
    }
}
