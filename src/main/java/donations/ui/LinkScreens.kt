/*
 * Compose screens that read their view models' state flows and pass that state, with the models'
 * handlers, to the content composables. UpdateCardScreen shows loading until its UI state has a
 * value, then fills a scaffold with the update-card content. VerificationScreen passes the
 * verification view state to VerificationView.Content.
 */
package donations.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalFocusManager
import app.lazy.keys.UiStateIdle
import components.FlagHolder
import components.SingleIntHolder
import androidx.compose.runtime.collectAsState
import updatecard.UpdateCardState
import updatecard.UpdateCardViewModel
import verification.VerificationView
import verification.VerificationViewModel

@Composable
internal fun UpdateCardScreen(viewModel: UpdateCardViewModel) {
    val cardState = viewModel.cardState.collectAsState()
    val uiState = viewModel.uiState.collectAsState().value
    // The early return leaves the body out until the UI state is non-null. collectAsState
    // recomposes the screen when a value arrives.
    if (uiState == null) {
        FlagHolder.showLoading()
        return
    }
    UpdateCardScreenBody(
        uiState,
        cardState.value,
        viewModel::onUpdateClicked,
        viewModel::onDisabledUpdateClicked
    )
}

@Composable
internal fun UpdateCardScreenBody(
    uiState: UiStateIdle?,
    state: UpdateCardState,
    onUpdateClicked: () -> Unit,
    onDisabledButtonClicked: () -> Unit
) {
    // Read during composition, so the content gets the focus manager of its place in the tree.
    val focusManager = LocalFocusManager.current
    SingleIntHolder.Scaffold(null) {
        UpdateCardContent(
            state,
            focusManager,
            onUpdateClicked,
            onDisabledButtonClicked,
            uiState
        )
    }
}

@Composable
internal fun VerificationScreen(viewModel: VerificationViewModel) {
    val paymentIntentState =
        viewModel.viewState.collectAsState().value
    VerificationView.Content(
        paymentIntentState,
        viewModel.codeElement,
        viewModel::onBack,
        viewModel::onFocusRequested,
        viewModel::didShowCodeSentNotification,
        viewModel::onChangeEmailButtonClicked,
        viewModel::resendCode,
        viewModel::onConsentShown,
    )
}
