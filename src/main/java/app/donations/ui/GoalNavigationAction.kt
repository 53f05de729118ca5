/*
 * Navigates to the /goal route for the stored goal id, with the kind choosing which
 * DbQueryFunction variant the route is built from.
 */
package app.donations.ui

import androidx.navigation.NavController
import appwidget.ui.DbQueryFunction
import routing.RouteBuilder

class GoalNavigationAction(
    private val navController: NavController,
    private val goalId: String?,
    private val goalKind: Int
) : () -> Unit {

    private fun invokeEdit() {
        val route = RouteBuilder.build("/goal", DbQueryFunction(goalId, 3))
        navController.navigate(route)
    }

    private fun invokeShare() {
        val route = RouteBuilder.build("/goal", DbQueryFunction(goalId, 2))
        navController.navigate(route)
    }

    override fun invoke() {
        // Kind 0 builds variant 3 and kind 1 builds variant 2. Every other value, including
        // negative ones, falls through to variant 4.
        when (goalKind) {
            0 -> invokeEdit()
            1 -> invokeShare()
            else -> invokeInvite()
        }
    }

    private fun invokeInvite() {
        val route = RouteBuilder.build("/goal", DbQueryFunction(goalId, 4))
        navController.navigate(route)
    }
}
