/*
 * Shows one step of the donation flow, chosen by the payment state read from the State passed in.
 * Success and failure navigate to a result route. Loading shows a centered spinner, and idle shows
 * the donation form fed by the view model's message and error flows. Each result route is built
 * from a fixed path plus a remembered details object. Navigation runs in a LaunchedEffect keyed on
 * uiState, so it does not repeat on every recomposition. Any other state value throws, and the
 * call always returns Unit.
 */
package app.donations.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import routing.RouteBuilder
import app.payment5.DonationViewModel
import app.payment5.PaymentError as PaymentFailure
import app.payment5.InitialDonationState as PaymentIdle
import app.payment5.IdleState as PaymentLoading
import app.payment5.PaymentSuccess

class AdsEarningDonationContent(
    private val donationType: Int,
    private val donationFlow: DonationViewModel,
    private val uiState: State<Any?>,
    private val navController: NavController
) {
    @Composable
    operator fun invoke(p1: Any?): Any {
        // The argument must be a Compose State; anything else fails here with ClassCastException.
        val stateUpdaterResult = p1 as State<*>
        val paymentState = stateUpdaterResult.value
        // Success and failure are matched by type, while loading and idle are matched by equality
        // below, so those two must be single shared values.
        if (paymentState is PaymentSuccess) {
            val details =
                remember(donationType, paymentState, donationFlow) {
                    DispatchingLambda(donationType, paymentState, donationFlow, 0)
                }
            val stateUpdaterDetailRoute = RouteBuilder.build("/donation_successful", details)
            val stateUpdaterNavRouter =
                remember(navController, stateUpdaterDetailRoute) {
                    NavigateRouteCoroutine(navController, stateUpdaterDetailRoute)
                }
            // The key is uiState, not paymentState, so this effect starts when the branch enters
            // composition and restarts only if a different uiState object is supplied.
            LaunchedEffect(uiState, block = stateUpdaterNavRouter)
        } else if (paymentState is PaymentFailure) {
            // No keys, so the failure details object is created once and kept for as long as this
            // branch stays in composition.
            val failureDetails = remember { SwitchLambda2(0) }
            val stateUpdaterDetailRoute1 = RouteBuilder.build("/donation_failure", failureDetails)
            val stateUpdaterNavRouter1 =
                remember(navController, stateUpdaterDetailRoute1) {
                    NavigateRouteAltCoroutine(navController, stateUpdaterDetailRoute1)
                }
            LaunchedEffect(uiState, block = stateUpdaterNavRouter1)
        } else {
            if (paymentState == PaymentLoading) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else if (paymentState == PaymentIdle) {
                // Both flows are collected only while the lifecycle is at least STARTED, so the
                // form shows the last values collected before that.
                val formTextState = donationFlow.messageFlow.collectAsStateWithLifecycle()
                val stateUpdaterFormError = donationFlow.errorFlow.collectAsStateWithLifecycle()
                AdsEarningDonationScreenBody(
                    formTextState.value,
                    stateUpdaterFormError.value,
                    remember(donationFlow, donationType) {
                        // The remembered action is rebuilt only when the view model or donation
                        // type changes, which keeps the form's callback stable across
                        // recompositions.
                        ContextAction(donationFlow, donationType, 2)
                    } as () -> Unit
                )
            } else {
                // Reached when the state is none of the four known kinds, for example a null
                // value.
                throw NoWhenBranchMatchedException()
            }
        }
        return Unit
    }
}
