/*
 * Builds the content of one donation navigation destination as a composable function object.
 * Values given to the constructor win over the back-stack arguments. The donation type then picks
 * the screen: the UPI user-data form when the type is "upi_donation" and UPI data is present.
 * Otherwise it shows the payment-method screen with an activity-finishing callback that is kept
 * across recompositions.
 */
package app.donations.navigation

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.donations.ui.FinishActivityAction
import app.donations.ui.SetPaymentMethodScreen
import app.donations.ui.UpiUserDataFormScreen

class DonationGraphLambda(
    val activity: Activity?,
    val navController: NavHostController,
    val goal: Int?,
    val amount: Long?,
    val rewardId: String?,
    val currency: String?,
    val donationType: String?,
    val paymentOptions: UpiNavigationData?
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Start and end trace events bracket the whole body only while a trace is running.
     */
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry, composer: Composer, content: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                1552963394,
                content,
                -1,
                "com.samsung.sree.donations.presentation.ui.navigation.DonationNavigation.<anonymous>.<anonymous>.<anonymous> (Navigation.kt:323)"
            )
        }
        // The constructor value comes first, then the argument. Bundle.getInt gives 0 for a
        // missing key, so -1 appears only when the entry has no arguments at all. Example: a null
        // goal with argument goal 7 gives 7.
        val goal = this.goal ?: (backStackEntry.arguments?.getInt("goal") ?: -1)
        val amount = this.amount ?: (backStackEntry.arguments?.getLong("amount") ?: -1L)
        val rewardId = this.rewardId ?: backStackEntry.arguments?.getString("reward_id")
        val currency = this.currency ?: backStackEntry.arguments?.getString("currency")
        // The donation type comes only from the constructor, never from the arguments.
        val donationType = this.donationType

        if (donationType == "upi_donation" && paymentOptions != null) {
            // Each branch sits in its own replace group, so the composer can tell the two layouts
            // apart when the branch switches.
            composer.startReplaceGroup(-1602938370)
            composeWith(composer) {
                // For the UPI form the currency falls back to "INR", and rewardId is not passed.
                UpiUserDataFormScreen(
                    navController,
                    paymentOptions,
                    goal,
                    amount,
                    currency ?: "INR"
                )
            }
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1602629641)
            // Unlike the UPI branch, this type is read from the arguments, with "direct_donation"
            // as the default.
            val donationTypeArg = backStackEntry.arguments?.getString("donation_type") ?: "direct_donation"
            val priceId = backStackEntry.arguments?.getString("price_id")
            composer.startReplaceGroup(1472338236)
            // A new FinishActivityAction is built on first composition or when the activity
            // instance changes; otherwise the stored one is reused.
            val changedInstance = composer.changedInstance(activity)
            var remembered = composer.rememberedValue()
            if (changedInstance || remembered == Composer.Empty) {
                remembered = FinishActivityAction(activity, 10)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onFinishActivity = remembered as () -> Boolean
            composer.endReplaceGroup()
            composeWith(composer) {
                SetPaymentMethodScreen(
                    navController,
                    goal,
                    amount,
                    rewardId,
                    currency,
                    donationTypeArg,
                    priceId,
                    onFinishActivity
                )
            }
            composer.endReplaceGroup()
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
