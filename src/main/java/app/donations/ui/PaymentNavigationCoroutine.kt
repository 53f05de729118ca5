/*
 * Suspending step that hands RouteBuilder.build the "/payment" path with a kind-0
 * DonationGoalLambda built from goal, currency, price id state and UI state, then navigates to the
 * result.
 */
package app.donations.ui

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import routing.RouteBuilder

/**
 * Opens the payment route for the selected goal once a currency is known.
 */
class PaymentNavigationCoroutine(
    val currency: String?,
    val navController: NavController,
    val goal: Int,
    val priceId: MutableState<*>,
    val uiState: State<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // An empty or null currency logs and stops before any route is built.
        if (TextUtils.isEmpty(currency)) {
            LogUtils.log("DonationPriceScreen", "No Currency set")
            return
        }
        val route = RouteBuilder.build("/payment", DonationGoalLambda(goal, currency, priceId, uiState))
        navController.navigate(route)
    }
}
