/*
 * Supplies the composable content for the two thank-you destinations, picked by kind, and the
 * companion holds one shared instance of each. Kind 0 rebuilds the reward and checkout info from
 * JSON arguments and shows the checkout thank-you screen. Kind 1 shows the UPI thank-you screen
 * from the goal number, amount and donor email. Defaults fill in for missing goal, amount,
 * currency and type, so those values are never null.
 */
package app.donations.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import app.donations.ui.ThanksForUpiDonationScreen
import app.model.Reward
import checkout.DonationThanksScreen
import com.samsung.sree.donations.domain.model.CheckoutInfo

/**
 * Лямбда для построения UI экранов в графе навигации.
 */
class NavigationLambda(val kind: Int) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, content: Int) {
        // Each branch brackets its own work with trace events while a trace is running.
        when (kind) {
            0 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1418380705,
                        content,
                        -1,
                        "com.samsung.sree.donations.presentation.ui.navigation.ComposableSingletons\$NavigationKt.lambda-1.<anonymous> (Navigation.kt:410)"
                    )
                }
                // Gson returns null for a null JSON string, which is how a missing argument
                // becomes a null reward or payment info.
                val args = backStackEntry.arguments
                // reward and payment_info are read as strings and turned into objects by
                // Gson. Either may come out null.
                val reward = com.google.gson.Gson().fromJson(
                    args?.getString("reward"),
                    Reward::class.java
                ) as Reward?

                val paymentInfo = com.google.gson.Gson().fromJson(
                    args?.getString("payment_info"),
                    CheckoutInfo::class.java
                ) as CheckoutInfo?

                val goal = args?.getInt("goal") ?: -1
                // Bundle getters give 0 for a missing numeric key, so -1 and -1L appear only when
                // there are no arguments at all, while the string defaults apply key by key.
                val amount = args?.getLong("amount") ?: -1L
                // Currency defaults to "USD" here.
                val currency = args?.getString("currency") ?: "USD"
                val donationType = args?.getString("donation_type") ?: "direct_donation"

                composeWith(composer) {
                    DonationThanksScreen.showCheckout(goal, amount, currency, donationType, reward, paymentInfo)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1283798016,
                        content,
                        -1,
                        "com.samsung.sree.donations.presentation.ui.navigation.ComposableSingletons\$NavigationKt.lambda-2.<anonymous> (Navigation.kt:451)"
                    )
                }
                val args = backStackEntry.arguments
                // This branch reads the key "goalNo", not "goal".
                val goalNo = args?.getInt("goalNo") ?: -1
                val amount = args?.getLong("amount") ?: -1L
                composeWith(composer) {
                    // A missing donor email becomes an empty string.
                    ThanksForUpiDonationScreen(goalNo, amount, args?.getString("donor_email") ?: "")
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    /**
     * These are two prebuilt instances, one per kind, so callers reuse the same function objects.
     */
    companion object {
        @JvmField
        val checkoutContent = NavigationLambda(0)

        @JvmField
        val thanksContent = NavigationLambda(1)
    }
}
