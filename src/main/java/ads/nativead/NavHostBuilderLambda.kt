/*
 * Holds two unrelated jobs in one function object, chosen by the constructor that built it. Kind 0
 * keeps the ad state, scope, flags and lifecycle-owner State, and on invoke it attaches a
 * LifecycleStateObserver to the owner's lifecycle. Kind 1 keeps the donation flow's navigation
 * controller and the selected goal, amount, currency, email, donation type and UPI data. On invoke
 * it registers eight routes on a NavGraphBuilder, each with typed arguments and a content object
 * that receives some of those values. Fields of the other kind are never assigned, so every read
 * must stay inside the branch that matches kind.
 */
package ads.nativead

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import ads.model.AdPlacementSpec
import app.donations.navigation.ComposableSingletons
import app.donations.navigation.DonationGraphLambda
import app.donations.navigation.DonationRouteLambda
import app.donations.navigation.UpiNavigationData
import app.donations.navigation.asContent
import app.compose.ListenerDisposer
import curation.FeedAdCurator
import app.routes.RouteContentLambda
import app.ui.ComposableContentLambda
import kotlinx.coroutines.CoroutineScope
import store.NavArgumentConfigurer

/**
 * Kind 0 registers the ad lifecycle observer for a DisposableEffect,
 * kind 1 builds the donation navigation graph.
 */
internal class NavHostBuilderLambda : (Any?) -> Any {
    /**
     * Set once by the constructor: 1 for the donation constructor and 0 for the ad constructor.
     * invoke treats any value other than 0 as the donation graph.
     */
    private val kind: Int

    /**
     * Donation-kind captures. The nullable ones stay null when the caller has no value and are
     * passed on unchanged to the route content objects.
     */
    private var `$onClickCapture`: Activity? = null
    /**
     * lateinit. Only the donation constructor assigns `$navController` and `$donationType`, so
     * reading either on a kind 0 instance throws UninitializedPropertyAccessException.
     */
    private lateinit var `$navController`: NavHostController
    private var `$goalNo`: Int? = null
    private var `$selectedAmount`: Long? = null
    private lateinit var `$donationType`: String
    private var `$currency`: String? = null
    private var `$emailId`: String? = null
    private var `$upiPaymentData`: UpiNavigationData? = null

    /**
     * Ad-kind captures. All are lateinit and assigned only by the second constructor, and the when
     * on kind in invoke keeps a kind 1 instance from reading them.
     */
    private lateinit var `$adState`: AdViewState
    private lateinit var `$lifecycleScope`: CoroutineScope
    private lateinit var `$showAd`: MutableState<Boolean>
    private lateinit var `$headerView`: FeedAdCurator
    private lateinit var `$adSheetDetails`: AdPlacementSpec
    private lateinit var `$context`: Context
    private lateinit var `$shouldDestroy`: MutableState<Boolean>
    private lateinit var `$lifecycleOwner`: State<LifecycleOwner>

    /**
     * Builds the donation-graph kind and leaves every ad field unassigned.
     */
    constructor(
        onClickCapture: Activity?,
        navController: NavHostController,
        goalNo: Int?,
        selectedAmount: Long?,
        donationType: String,
        currency: String?,
        emailId: String?,
        upiPaymentData: UpiNavigationData?
    ) {
        kind = 1
        `$navController` = navController
        `$donationType` = donationType
        `$selectedAmount` = selectedAmount
        `$onClickCapture` = onClickCapture
        `$goalNo` = goalNo
        `$currency` = currency
        `$emailId` = emailId
        `$upiPaymentData` = upiPaymentData
    }

    /**
     * Builds the lifecycle-observer kind. The nullable donation fields keep null, and the two
     * lateinit donation fields stay unassigned.
     */
    constructor(
        adState: AdViewState,
        lifecycleScope: CoroutineScope,
        showAd: MutableState<Boolean>,
        headerView: FeedAdCurator,
        adSheetDetails: AdPlacementSpec,
        context: Context,
        shouldDestroy: MutableState<Boolean>,
        lifecycleOwner: State<LifecycleOwner>
    ) {
        kind = 0
        `$adState` = adState
        `$lifecycleScope` = lifecycleScope
        `$showAd` = showAd
        `$headerView` = headerView
        `$adSheetDetails` = adSheetDetails
        `$context` = context
        `$shouldDestroy` = shouldDestroy
        `$lifecycleOwner` = lifecycleOwner
    }

    /**
     * Kind 0 ignores the receiver and returns a ListenerDisposer. Kind 1 requires a
     * NavGraphBuilder receiver and returns Unit.
     */
    override fun invoke(receiver: Any?): Any {
        when (kind) {
            0 -> {
                // A new observer is created on every invoke, so each effect run attaches its own
                // instance holding the current captured objects.
                val observer = LifecycleStateObserver(
                    `$adState`,
                    `$lifecycleScope`,
                    `$showAd`,
                    `$headerView`,
                    `$adSheetDetails`,
                    `$context`,
                    `$shouldDestroy`
                )
                // The owner is read from the State at this moment, so if the State later holds
                // another owner, this observer stays on the old owner's lifecycle. A newly added
                // observer is brought up to the lifecycle's current state, so ON_CREATE and
                // ON_START can be delivered at once.
                `$lifecycleOwner`.value.lifecycle.addObserver(observer)
                // The same observer and owner State go into the returned ListenerDisposer, which
                // is the object the effect keeps for its disposal step.
                return ListenerDisposer(8, observer, `$lifecycleOwner`)
            }

            else -> {
                // The cast throws ClassCastException for any other receiver, including null.
                val navGraphBuilder = receiver as NavGraphBuilder
                // Argument names must match the brace placeholders in the route string, and
                // /donate declares only donation_type. A cast to a function type checks only the
                // arity at run time, because generic parameter types are erased.
                val arguments = listOf(
                    navArgument(
                        "donation_type",
                        builder = NavArgumentConfigurer(23) as NavArgumentBuilder.() -> Unit
                    )
                )
                // The /donate content receives the donation type captured at construction together
                // with the controller.
                val contentLambda = RouteContentLambda(
                    2,
                    `$navController`,
                    `$donationType`
                )
                // Each composable call adds one destination. composableLambdaInstance wraps the
                // content object as a tracked composable lambda, and asContent gives it the
                // content type that composable() expects.
                navGraphBuilder.composable(
                    route = "/donate?donation_type={donation_type}",
                    arguments = arguments,
                    content = composableLambdaInstance(
                        1959255804,
                        true,
                        contentLambda
                    ).asContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // /goal takes two arguments, donation_type and amount.
                val arguments2 = listOf(
                    navArgument(
                        "donation_type",
                        builder = NavArgumentConfigurer(9) as NavArgumentBuilder.() -> Unit
                    ),
                    navArgument(
                        "amount",
                        builder = NavArgumentConfigurer(15) as NavArgumentBuilder.() -> Unit
                    )
                )
                // The goal screen's content receives `$selectedAmount`, the controller and the
                // activity.
                val navHostControllerLambda =
                    ComposableContentLambda(
                        3,
                        `$selectedAmount`,
                        `$navController`,
                        `$onClickCapture`
                    )
                navGraphBuilder.composable(
                    route = "/goal?donation_type={donation_type}&amount={amount}",
                    arguments = arguments2,
                    content = composableLambdaInstance(
                        1956711461,
                        true,
                        navHostControllerLambda
                    ).asContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // /ads_earning declares only goal.
                val arguments3 = listOf(
                    navArgument(
                        "goal",
                        builder = NavArgumentConfigurer(16) as NavArgumentBuilder.() -> Unit
                    )
                )
                // This content gets only the controller, with 1 as DonationRouteLambda's second
                // argument, while the failure route uses 0.
                val adsEarningLambda = DonationRouteLambda(
                    `$navController`,
                    1
                )
                navGraphBuilder.composable(
                    route = "/ads_earning?goal={goal}",
                    arguments = arguments3,
                    content = composableLambdaInstance(
                        1822128772,
                        true,
                        adsEarningLambda
                    ).asContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                val navArgs = listOf(
                    navArgument(
                        "goal",
                        builder = NavArgumentConfigurer(17) as NavArgumentBuilder.() -> Unit
                    ),
                    navArgument(
                        "donation_type",
                        builder = NavArgumentConfigurer(18) as NavArgumentBuilder.() -> Unit
                    )
                )
                // The /amount content receives `$goalNo` rather than `$selectedAmount`, the
                // reverse of the /goal screen.
                val amountLambda = ComposableContentLambda(
                    2,
                    `$goalNo`,
                    `$navController`,
                    `$onClickCapture`
                )
                navGraphBuilder.composable(
                    route = "/amount?goal={goal}&donation_type={donation_type}",
                    arguments = navArgs,
                    content = composableLambdaInstance(
                        1687546083,
                        true,
                        amountLambda
                    ).asContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // /payment declares six arguments, one for each placeholder in its route, in the
                // same order.
                val args = listOf(
                    navArgument(
                        "goal",
                        builder = NavArgumentConfigurer(19) as NavArgumentBuilder.() -> Unit
                    ),
                    navArgument(
                        "amount",
                        builder = NavArgumentConfigurer(20) as NavArgumentBuilder.() -> Unit
                    ),
                    navArgument(
                        "reward_id",
                        builder = NavArgumentConfigurer(21) as NavArgumentBuilder.() -> Unit
                    ),
                    navArgument(
                        "currency",
                        builder = NavArgumentConfigurer(22) as NavArgumentBuilder.() -> Unit
                    ),
                    navArgument(
                        "donation_type",
                        builder = NavArgumentConfigurer(24) as NavArgumentBuilder.() -> Unit
                    ),
                    navArgument(
                        "price_id",
                        builder = NavArgumentConfigurer(25) as NavArgumentBuilder.() -> Unit
                    )
                )
                // The payment content is the only one given every donation capture, including the
                // email and UPI data.
                val donationGraphLambda = DonationGraphLambda(
                    `$onClickCapture`,
                    `$navController`,
                    `$goalNo`,
                    `$selectedAmount`,
                    `$currency`,
                    `$emailId`,
                    `$donationType`,
                    `$upiPaymentData`
                )
                navGraphBuilder.composable(
                    route = "/payment?goal={goal}&amount={amount}&reward_id={reward_id}&currency={currency}&donation_type={donation_type}&price_id={price_id}",
                    arguments = args,
                    content = composableLambdaInstance(
                        1552963394,
                        true,
                        donationGraphLambda
                    ).asContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // /donation_successful declares six arguments, and reward and payment_info appear
                // only on this route.
                val args2 = listOf(
                    navArgument(
                        "goal",
                        builder = NavArgumentConfigurer(26) as NavArgumentBuilder.() -> Unit
                    ),
                    navArgument(
                        "amount",
                        builder = NavArgumentConfigurer(27) as NavArgumentBuilder.() -> Unit
                    ),
                    navArgument(
                        "currency",
                        builder = NavArgumentConfigurer(28) as NavArgumentBuilder.() -> Unit
                    ),
                    navArgument(
                        "donation_type",
                        builder = NavArgumentConfigurer(29) as NavArgumentBuilder.() -> Unit
                    ),
                    navArgument(
                        "reward",
                        builder = NavArgumentConfigurer(5) as NavArgumentBuilder.() -> Unit
                    ),
                    navArgument(
                        "payment_info",
                        builder = NavArgumentConfigurer(6) as NavArgumentBuilder.() -> Unit
                    )
                )
                // This route and the next two also set an exitTransition, which is again a
                // NavArgumentConfigurer cast, this time to the exit-transition lambda type. The
                // content is a shared singleton and receives no captured values.
                navGraphBuilder.composable(
                    route = "/donation_successful?goal={goal}&amount={amount}&currency={currency}&donation_type={donation_type}&reward={reward}&payment_info={payment_info}",
                    arguments = args2,
                    exitTransition = NavArgumentConfigurer(7) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
                    content = ComposableSingletons.contentLambda.asContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // In /donation_upi_successful the query key goal binds to the argument named
                // goalNo, because Navigation matches arguments to the name inside the braces, not
                // to the query key.
                val paymentArguments = listOf(
                    navArgument(
                        "goalNo",
                        builder = NavArgumentConfigurer(8) as NavArgumentBuilder.() -> Unit
                    ),
                    navArgument(
                        "amount",
                        builder = NavArgumentConfigurer(10) as NavArgumentBuilder.() -> Unit
                    ),
                    navArgument(
                        "donor_email",
                        builder = NavArgumentConfigurer(11) as NavArgumentBuilder.() -> Unit
                    )
                )
                // This is a shared singleton like the success route's content, so no captured
                // values reach it.
                val donationSuccessfulOverlay = ComposableSingletons.overlayLambda.asContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()

                navGraphBuilder.composable(
                    route = "/donation_upi_successful?goal={goalNo}&amount={amount}&donor_email={donor_email}",
                    arguments = paymentArguments,
                    exitTransition = NavArgumentConfigurer(12) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
                    content = donationSuccessfulOverlay
                )
                // The failure content gets only the controller, with 0 as the second
                // DonationRouteLambda argument.
                val donationFailureLambda = DonationRouteLambda(
                    `$navController`,
                    0
                )
                // The failure route builds its one-argument list inline.
                navGraphBuilder.composable(
                    route = "/donation_failure?donation_type={donation_type}",
                    arguments = listOf(
                        navArgument(
                            "donation_type",
                            builder = NavArgumentConfigurer(13) as NavArgumentBuilder.() -> Unit
                        )
                    ),
                    exitTransition = NavArgumentConfigurer(14) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition,
                    content = composableLambdaInstance(
                        1149215327,
                        true,
                        donationFailureLambda
                    ).asContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // invoke's return type is Any, so the graph-building branch returns Unit
                // explicitly.
                return Unit
            }
        }
    }
}
