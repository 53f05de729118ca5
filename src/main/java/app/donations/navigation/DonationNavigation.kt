/*
 * Hosts the donation flow in a NavHost whose start route is built from the values the caller
 * already has, so steps already answered are skipped. The graph comes from NavHostBuilderLambda,
 * remembered against every input so it is rebuilt only when one of them changes. It also holds a
 * sign-in guard that closes the screen and opens sign-in when no account is present, and a helper
 * that logs each activity start.
 */
package app.donations.navigation

import account.sync.SamsungAccountManager
import android.app.Activity
import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.safedk.android.utils.Logger
import ads.nativead.NavHostBuilderLambda
import transitions.TransitionLambda

/**
 * Содержит функции для навигации по экранам процесса пожертвования (Donations).
 */
object DonationNavigation {
    @Composable
    fun DonationNavHost(
        goal: Int?,
        amount: Long?,
        currency: String?,
        rewardId: String?,
        donationType: String,
        paymentOptions: UpiNavigationData?
    ) {
        val navController = rememberNavController()
        val activity = LocalActivity.current as Activity?
        val startDestination = if (donationType == "upi_donation") {
            // In the UPI flow, goal and amount together go straight to payment, goal alone goes to
            // amount choice, and anything else goes to goal choice. Example: goal 2, amount 500
            // and currency "INR" give
            // "/payment?goal=2&amount=500&currency=INR&reward_id=&donation_type=upi_donation".
            when {
                goal != null && amount != null -> "/payment?goal=$goal&amount=$amount&currency=$currency&reward_id=&donation_type=upi_donation"
                goal != null -> "/amount?goal=$goal&donation_type=upi_donation"
                else -> "/goal?donation_type=upi_donation"
            }
        } else {
            // Order matters here: an amount without a goal goes to goal choice and keeps the
            // amount, and this is checked before the goal-only case. Example: goal 4, no amount
            // and type "direct_donation" give "/amount?goal=4&donation_type=direct_donation".
            when {
                goal != null && amount != null -> "/payment?goal=$goal&amount=$amount&reward_id=$rewardId&currency=$currency&donation_type=$donationType"
                amount != null -> "/goal?donation_type=$donationType&amount=$amount"
                goal != null -> "/amount?goal=$goal&donation_type=$donationType"
                // Ad-earnings and subscription flows start at goal choice; any other type without
                // a goal or amount starts at "/donate".
                donationType == "ads_earnings_donation" -> "/goal?donation_type=$donationType"
                donationType == "subscription" -> "/goal?donation_type=$donationType"
                else -> "/donate?donation_type=$donationType"
            }
        }

        @Suppress("UNCHECKED_CAST")
        val enterTransition = remember {
            TransitionLambda(4) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition
        }
        @Suppress("UNCHECKED_CAST")
        val builder = remember(navController, donationType, amount, activity, goal, rewardId, currency, paymentOptions) {
            NavHostBuilderLambda(activity, navController, goal, amount, donationType, rewardId, currency, paymentOptions) as NavGraphBuilder.() -> Unit
        }

        NavHost(
            navController = navController,
            startDestination = startDestination,
            enterTransition = enterTransition,
            builder = builder
        )
    }

    fun requireLogin(activity: Activity?): Boolean {
        // Without a signed-in account, closes the screen and opens the sign-in flow.
        val login: String = SamsungAccountManager.getInstance().login
        // An empty login counts as signed out. In that case the method returns false, and
        // otherwise true; with a null activity it only returns false.
        return if (login.isEmpty()) {
            activity?.finish()
            if (activity != null) {
                startActivityLogged(activity, SamsungAccountManager.createSignInPopupIntent)
            }
            false
        } else {
            true
        }
    }

    fun startActivityLogged(activity: Activity, intent: Intent?) {
        // The log line is written before the null check, so it appears even when no activity is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        activity.startActivity(intent)
    }
}
