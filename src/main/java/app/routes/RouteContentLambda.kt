package app.routes

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.donations.navigation.composeWith
import app.donations.ui.DonationScreen

/**
 * Content of the donation graph's "/donate" route (kind 2, the only one its caller
 * NavHostBuilderLambda builds): the donate screen, for the route's donation type or else the one
 * the graph was built with.
 */
class RouteContentLambda(
    private val kind: Int,
    private val navController: NavHostController,
    private val donationType: String
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, changed: Int) {
        val type = backStackEntry.arguments?.getString("donation_type") ?: donationType
        composeWith(composer) { DonationScreen(navController, type) }
    }
}
