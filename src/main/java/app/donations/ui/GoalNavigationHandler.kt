/*
 * Turns a tap or list build into one of two actions chosen by kind. Kind 0 takes a Goal: it starts
 * a coroutine to hide the sheet, then navigates to the ads-earning route for one special key, to
 * payment when an amount is preset, or to amount entry otherwise. Any other kind takes a
 * LazyListScope and adds one item showing the price chips.
 */
package app.donations.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SheetState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.navigation.NavController
import app.donations.ui2.Goal
import com.samsung.sree.donations.data.remote.Price
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import routing.RouteBuilder

// One handler for several callbacks; what each captured value holds depends on [kind].
class GoalNavigationHandler(
    val subject: Any?,
    val key: Any?,
    val target: Any?,
    val option: Any?,
    val extra: Any?,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(multiParameter: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val goal = multiParameter as Goal
                val sheetState = this.extra as SheetState
                (this.subject as CoroutineScope).launch(block = HideSheetCoroutine(sheetState))
                val goalKey = this.key as String
                val navController = this.target as NavController
                // This key skips amount entry and payment and goes to the ads-earning route.
                if (goalKey == "ads_earnings_donation") {
                    navController.navigate(RouteBuilder.build("/ads_earning", LambdaDispatcher(goal, 0)))
                } else {
                    // The amount route is built here but used only when no preset amount exists.
                    val amountRoute = RouteBuilder.build("/amount", DonationLambda(1, goal, goalKey))
                    // A null option leads to amount entry; a value such as 500 goes straight to
                    // payment with that amount.
                    val amount = this.option as Long?
                    navController.navigate(
                        if (amount != null) RouteBuilder.build("/payment", SwitchLambda(0, goal, amount, goalKey)) else amountRoute
                    )
                }
                Unit
            }
            else -> {
                val listScope = multiParameter as LazyListScope
                val selectedPriceId = this.target as String
                val haptics = this.option as HapticFeedback
                val onPriceSelected = this.extra as Function1<*, *>
                val allPrices = this.subject as List<*>
                val currencyCode = this.key as String
                listScope.item {
                    with(PriceChipsItem(allPrices as List<Price>, selectedPriceId, currencyCode, haptics, onPriceSelected as (Price) -> Unit)) { Content() }
                }
                Unit
            }
        }
    }
}
