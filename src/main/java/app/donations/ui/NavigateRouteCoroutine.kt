/*
 * Suspending step that sends the controller to the stored route; the coroutine scope argument is
 * ignored.
 */
package app.donations.ui

import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

class NavigateRouteCoroutine(val navController: NavController, val route: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        navController.navigate(route)
    }
}
