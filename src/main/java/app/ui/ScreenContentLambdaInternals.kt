/*
 * Renders one of several Compose screens or pieces of UI, chosen by kind, from a single captured
 * target that each branch casts to the type it needs. It is called like a composable lambda, with
 * a Composer and a changed value, and it may skip the whole body before dispatching. Branches that
 * keep callbacks or state across recompositions read them through rememberedValue inside replace
 * groups. They rebuild those values when the captured instance changes. Every branch returns Unit
 * except kind 11, which returns a label string and is kept out of the skip path.
 */
package app.ui

import app.payment2.AddressElementBackHandler
import address.AddressElementViewState
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.compose.rememberNavController
import navigation.bottombar.BottomNavigationKt
import callbacks.SheetCallback
import cardviews.FilterInfoView
import cardviews.SubscriptionBenefitsView
import app.core3.BridgeEventsEffect
import challenge.ChallengeAction
import challenge.ChallengeScreenUi
import challenge.ChallengeViewState
import com.samsung.sree.R
import com.samsung.sree.cards.CardSubscriptionBenefits
import com.samsung.sree.donations.presentation.ui.DonationActivity
import com.samsung.sree.impact.presentation.ImpactVideosActivity
import com.samsung.sree.settings.PermissionActivity
import com.samsung.sree.settings.settings_debug.DebugNotificationActivity
import com.samsung.sree.ui.WatchTutorialActivity
import com.stripe.android.challenge.confirmation.IntentConfirmationChallengeActivity
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import compose.ScopeHelpers
import cvc.CvcRecollectionState
import app.debug.DebugNotificationContent
import donations.ui.ComposeScreens
import elements.CheckboxFieldState
import elements.ItemAction
import elements.ItemCallback
import elements.TextFieldUi
import impact.video.ImpactVideosContent
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import linkcontent.FullScreenBodyContent
import app.theme2.FullScreenScaffold
import navigation.BottomNavigationScreen
import payment.BankAccountInfoState
import payment.CvcFieldState
import app.permission.PermissionContent
import sheet.SheetStates
import sheetui.TopBarLabel
import sheetui.TopBarState
import sheetui.UpdateCardForm
import sheetui.UpdateCardState
import app.theme.AppTheme
import tutorial.WatchTutorialContent
import app.ui4.SnackbarHostContent
import app.ui4.SnackbarHostLambda
import watchface.WatchFaceDetailsScreen
import watchface.WatchFaceManagerScreen

// Composable content lambdas selected by [kind]; [target] is the value each one captured.
/**
 * The kinds of app.ui.ScreenContentLambda that no file builds (previews, payment sheets, challenges, donation screens,
 * debug and tutorial screens), moved here unchanged in their compiled (Composer, changed) form; the kinds that the
 * filter card, the permission screen and the watch-face screens build stay in ScreenContentLambda. Nothing in the app
 * builds this class, so this file stays out of the build (README).
 */
class ScreenContentLambdaInternals(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * The suppressed warnings come from the casts of remembered values to generic function and
     * state types in kinds 6, 12, 13 and 14.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // p1 must be the Composer and p2 a Number; any other argument fails with
        // ClassCastException before any branch runs.
        val composer = p1 as Composer
        val changedSlot = (p2 as Number).toInt()
        // The body is skipped only when the low two bits of the changed value equal 2 and the
        // composer reports skipping. For example, changed 6 gives 6 and 3 = 2, so a skipping
        // composer jumps to the group end. Kind 11 is excluded because it must hand back its
        // string, and the skip path returns Unit.
        if (kind != 11 && (changedSlot and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        when (kind) {
            // Kind 0 shows a preview built from the bank account's label, with the other arguments
            // passed as fixed values.
            0 -> PreviewContentFive.render(0, composer, null, (target as BankAccountInfoState).accountLabel)
            2 -> {
                val benefits = target as CardSubscriptionBenefits
                // collectAsState starts from null, so the first composition passes a null checked
                // value until adsFreeEnabledState emits; the cast to Boolean? accepts that null.
                SubscriptionBenefitsView.Content(
                    false,
                    benefits.adsFreeEnabledState
                        .collectAsState(null, composer, 0, 1)
                        .value as Boolean?,
                    benefits.onCheckedChange,
                    composer,
                    0,
                )
            }
            // Kind 3 draws the CVC text field bound to the recollection state's controller.
            3 ->
                TextFieldUi.TextField(
                    (target as CvcRecollectionState).cvcController,
                    false,
                    null,
                    composer,
                    48,
                    4,
                )
            // Kinds 4, 5 and 10 each wrap an activity's screen content in AppTheme.
            // rememberComposableLambda with a fixed key keeps one lambda instance across
            // recompositions and updates it with the new content object.
            4 -> {
                AppTheme.Content(
                    false,
                    rememberComposableLambda(
                        -395793166,
                        true,
                        ImpactVideosContent(target as ImpactVideosActivity),
                        composer,
                        54,
                    ),
                    composer,
                    48,
                )
            }
            5 -> {
                AppTheme.Content(
                    false,
                    rememberComposableLambda(
                        1820298506,
                        true,
                        WatchTutorialContent(target as WatchTutorialActivity),
                        composer,
                        54,
                    ),
                    composer,
                    48,
                )
            }
            6 -> {
                // The MutableState is created once, starting at true, and has no key, so it
                // survives recompositions. It is shared by the bridge-events effect and the
                // screen's visible flag.
                composer.startReplaceGroup(221193187)
                var rememberedState = composer.rememberedValue()
                if (rememberedState === Composer.Empty) {
                    rememberedState = mutableStateOf(true)
                    composer.updateRememberedValue(rememberedState)
                }
                val isAnimatingOut = rememberedState as MutableState<Boolean>
                composer.endReplaceGroup()
                composer.startReplaceGroup(221195781)
                val activity = target as IntentConfirmationChallengeActivity
                // The bridge-events block is rebuilt on first composition, when the slot holds
                // Composer.Empty, or whenever a different activity instance is seen.
                val changedInstance = composer.changedInstance(activity)
                var bridgeEvents = composer.rememberedValue()
                if (changedInstance || bridgeEvents === Composer.Empty) {
                    bridgeEvents = BridgeEventsEffect(activity, isAnimatingOut, null)
                    composer.updateRememberedValue(bridgeEvents)
                }
                composer.endReplaceGroup()
                // LaunchedEffect is keyed by a constant string, so it starts once when this
                // content enters the composition. It is not restarted when bridgeEvents is
                // rebuilt, and the running coroutine keeps the block it started with.
                LaunchedEffect("BridgeEvents", bridgeEvents as suspend CoroutineScope.() -> Unit, composer, 6)
                // The content is read from the activity's h state on each composition. visible
                // comes from the same state the effect receives, so changes the effect makes reach
                // the screen on the next recomposition.
                val content = (activity.h.value as ChallengeViewState).content
                val visible = isAnimatingOut.value
                composer.startReplaceGroup(221207800)
                val changedInstance1 = composer.changedInstance(activity)
                var onCloseClick = composer.rememberedValue()
                // The close action is remembered the same way, so Screen receives the same lambda
                // until the activity instance changes.
                if (changedInstance1 || onCloseClick === Composer.Empty) {
                    onCloseClick = ChallengeAction(activity, 1)
                    composer.updateRememberedValue(onCloseClick)
                }
                composer.endReplaceGroup()
                ChallengeScreenUi.Screen(content, visible, onCloseClick as () -> Unit, null, composer, 6)
            }
            // Kind 8 shows the CVC field's icon painter with no content description.
            8 ->
                Image(
                    painterResource((target as CvcFieldState).cvcIcon, composer, 0),
                    null,
                    null,
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    48,
                    124,
                )
            9 -> {
                // Kind 9 emits the label only when showLabel is true; otherwise this branch draws
                // nothing.
                if ((target as TopBarState).showLabel) {
                    TopBarLabel.Label(composer, 0)
                }
            }
            10 -> {
                AppTheme.Content(
                    false,
                    rememberComposableLambda(
                        1543984484,
                        true,
                        DebugNotificationContent(target as DebugNotificationActivity),
                        composer,
                        54,
                    ),
                    composer,
                    48,
                )
            }
            11 -> {
                // Kind 11 builds the mandate label text. If the checkbox has a label, its format
                // args are copied into a new array and formatted into the mandate string resource.
                // A null label yields the empty string, so the caller always gets a String.
                composer.startReplaceGroup(-67320510)
                val label = (target as CheckboxFieldState).label
                var text: String? =
                    if (label == null) {
                        null
                    } else {
                        val formatArgs = label.formatArgs
                        stringResource(
                            R.string.stripe_bacs_confirm_mandate_label,
                            formatArgs.copyOf(formatArgs.size),
                            composer,
                            0,
                        )
                    }
                if (text == null) {
                    text = ""
                }
                composer.endReplaceGroup()
                // Returning here bypasses the Unit return at the end, because this branch's result
                // is the text itself.
                return text
            }
            12 -> {
                // Kind 12 places the captured three-argument content function, wrapped as the
                // body, inside the full-screen scaffold.
                FullScreenScaffold.Content(
                    null,
                    rememberComposableLambda(
                        -1052613098,
                        true,
                        FullScreenBodyContent(target as (Any?, Any?, Any?) -> Any?),
                        composer,
                        54,
                    ),
                    composer,
                    48,
                )
            }
            13 -> {
                // The coroutine scope comes from the remembered slot when one is present.
                // Otherwise it is created for this composition through the canceller helper.
                // Either way, the scope used below is the canceller's coroutineScope.
                val rememberedScope = composer.rememberedValue()
                val coroutineScope =
                    (
                        if (rememberedScope === Composer.Empty) {
                            ScopeHelpers.rememberScopeCanceller(
                                createCompositionCoroutineScope(EmptyCoroutineContext, composer),
                                composer,
                            )
                        } else {
                            rememberedScope
                        } as CompositionScopedCoroutineScopeCanceller
                    ).coroutineScope
                val navController = rememberNavController(arrayOf(), composer, 0)
                val activity = target as AddressElementActivity
                // The nav controller is written into the activity's navigator on every
                // composition, so the navigator refers to the controller remembered for the
                // current composition.
                AddressElementActivity.n(activity).navigator.navigationController = navController
                val sheetState = SheetStates.rememberSheetState(null, composer, 3)
                composer.startReplaceGroup(-897730999)
                val changedInstance = composer.changedInstance(activity)
                var onBack = composer.rememberedValue()
                // The back callback is rebuilt only on first composition or when the activity
                // instance changes.
                if (changedInstance || onBack === Composer.Empty) {
                    onBack = AddressElementBackHandler(activity, 4)
                    composer.updateRememberedValue(onBack)
                }
                composer.endReplaceGroup()
                BackHandler(false, onBack as () -> Unit, composer, 0, 1)
                val resultHandler = (activity.h.value as AddressElementViewState).resultHandler
                composer.startReplaceGroup(-897727473)
                // Using or rather than || makes all three changedInstance calls run on every
                // composition, which keeps the composer's slot reads in the same order each time.
                val changed =
                    composer.changedInstance(coroutineScope) or composer.changedInstance(sheetState) or
                        composer.changedInstance(activity)
                var onResult = composer.rememberedValue()
                if (changed || onResult === Composer.Empty) {
                    onResult = SheetCallback(2, coroutineScope, sheetState, activity)
                    composer.updateRememberedValue(onResult)
                }
                composer.endReplaceGroup()
                // onResult is reassigned on each composition, so sheet results reach the callback
                // built from the current scope, sheet state and activity.
                resultHandler.onResult = onResult as (Any?) -> Any?
                activity.m(sheetState, navController, composer, 8)
            }
            14 -> {
                // Kind 14 remembers two callbacks in separate groups and rebuilds both when the
                // screen instance changes. It then passes them to the bottom navigation together
                // with the screen's navigation state.
                val screen = target as BottomNavigationScreen
                composer.startReplaceGroup(-413107412)
                val changedInstance = composer.changedInstance(screen)
                var function = composer.rememberedValue()
                if (changedInstance || function === Composer.Empty) {
                    function = ItemCallback(screen, 13)
                    composer.updateRememberedValue(function)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-413101436)
                val changedInstance1 = composer.changedInstance(screen)
                var function2 = composer.rememberedValue()
                if (changedInstance1 || function2 === Composer.Empty) {
                    function2 = ItemAction(screen, 14)
                    composer.updateRememberedValue(function2)
                }
                composer.endReplaceGroup()
                BottomNavigationKt.BottomNavigation(
                    screen.navigationState,
                    function as (Any?) -> Any?,
                    function2 as () -> Unit,
                    composer,
                    0,
                )
            }
            15 -> {
                // Kind 15 draws the donation screen from the activity's four state holders and its
                // donate and close callbacks.
                val activity = target as DonationActivity
                ComposeScreens.DonationScreen(
                    activity.donationState,
                    activity.paymentState,
                    activity.campaignState,
                    activity.userState,
                    activity.onDonate,
                    activity.onClose,
                    composer,
                    0,
                )
            }
            else ->
                UpdateCardForm.Content(
                    target as UpdateCardState,
                    16.dp,
                    composer,
                    48,
                    0,
                )
        }
        // Every branch except kind 11 ends here with Unit. Any kind without its own branch, such
        // as 1 or 7, has already been drawn as the update-card form, with its target cast to
        // UpdateCardState and 16 dp passed in.
        return Unit
    }
}
