/*
 * Gives TaggedLambda a dispatcher that takes a kind and three captured values as parameters and
 * runs the matching body. Kinds 2 to 5, 10 and 11 forward directly to a lifecycle, Room,
 * WorkManager or OkHttp helper and return its result. The remaining kinds drive payment UI and
 * return Unit: kind 7 starts a card scan, kinds 8 and 9 open the manage screen and select or edit
 * a method, kinds 13 and 14 launch a job on a given scope, and kind 15 turns autocomplete fields
 * into an address result and delivers it. Kinds 0, 1, 6, 12 and anything above 15 yield null.
 */
package app.donations.ui

// Lambdas of Stripe (the payment form's card scan, the customer sheet's manage screen, Shop Pay, the address
// element) and of libraries (lifecycle, Room, WorkManager, OkHttp) that R8 merged into TaggedLambda as its kinds 2 to
// 5, 7 to 11, 13 and up. The served SDKs run their own and the app never builds a TaggedLambda of these kinds, so
// these lines stay out of the build (README); TaggedLambda.kt keeps the app's kinds.

import actions.ViewModelAction
import analytics.Amount
import analytics.ReportAddressJob
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.DropUnlessLifecycleKt
import androidx.room.BaseRoomConnectionManager
import billing.AddressDiff
import billing.AddressResult
import app.payment2.AutocompleteState
import billing.ResultEvent
import app.payment2.ToggleViewModel
import cardscan.CardScanState
import checkout.ShopPayCloseJob
import checkout.ShopPayResult
import com.google.android.gms.internal.ads.pn0
import com.samsung.sree.donations.data.remote.Price
import com.stripe.android.shoppay.ShopPayActivity
import customer.Address2
import customer.CustomerStateHolder
import customer.PaymentMethodUi
import app.payment5.DonationCheckoutViewModel
import app.payment5.RewardState
import com.stripe.android.uicore.elements.IdentifierSpec as FieldIdentifier
import forms.ValueWrapper
import host.NavigationHost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import manage.EditPaymentMethod
import manage.ManageState
import manage.MutatorAction
import manage.SelectPaymentMethod
import metadata.FieldValue
import navigation.ManageScreen
import navigation.NavigationJob
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import paymentsheet.PaymentViewModel
import app.cardscan.CardScanner
import validation.ValidationJob

/**
 * The kind and slots arrive as parameters; the receiver's own fields are not read.
 */
fun TaggedLambda.sdkKinds(kind: Int, first: Any?, second: Any?, third: Any?): Any? = when (kind) {
        2 -> {
            // Kind 2 gives the lifecycle helper the owner, the lifecycle state and the action, and
            // returns whatever the helper returns.
            val action = third as () -> Any?
            DropUnlessLifecycleKt.a(
                first as LifecycleOwner,
                second as Lifecycle.State,
                action
            )
        }
        3 -> androidx.room.BaseRoomConnectionManager.DriverWrapper.a(first as BaseRoomConnectionManager, second as BaseRoomConnectionManager.DriverWrapper, third as String)
        // Kind 4 passes third before first and second to match the helper's parameter order.
        4 -> androidx.work.impl.WorkerUpdater.a(third as androidx.work.WorkRequest, first as androidx.work.impl.WorkManagerImpl, second as String)
        5 -> androidx.work.impl.utils.WorkProgressUpdater.a(first as androidx.work.impl.utils.WorkProgressUpdater, second as java.util.UUID, third as androidx.work.Data)
        7 -> {
            val sc = first as CardScanState
            val scanner = second as CardScanner
            val cardScannerContext = third as Context
            // The saved-state flag is written only when the scan state has a view model, but the
            // scan starts in either case.
            val context = sc.viewModel
            if (context != null) {
                val prefManager = context.savedStateHandle
                // Storing the flag in the SavedStateHandle before startScan records the automatic
                // launch in state that survives process recreation.
                prefManager.set("KEY_HAS_AUTOMATICALLY_LAUNCHED_CARD_SCAN", true)
            }
            scanner.startScan(cardScannerContext)
            Unit
        }
        8 -> {
            val paymentViewModel = first as PaymentViewModel
            val values = second as FieldValue
            val suggestionProvider = third as CustomerStateHolder
            // The mutator supplies the editing flags, the default method id and the toggleEditing
            // reference. The view model supplies the current selection and the select and back
            // actions.
            val state = paymentViewModel.savedPaymentMethodMutator
            val toggleEditing = state::toggleEditing
            val onSelect = ViewModelAction(paymentViewModel, 2)
            val onUpdate = MutatorAction(state, 0)
            val onBack = ViewModelAction(paymentViewModel, 3)
            val interactor = pn0(
                suggestionProvider.paymentMethods,
                values,
                paymentViewModel.selection,
                state.editing,
                state.canEdit,
                toggleEditing,
                onSelect,
                onUpdate,
                onBack,
                state.defaultPaymentMethodId
            )
            val screen = ManageScreen(interactor)
            val navigationHandler = paymentViewModel.navigationHandler
            // The transition carries tag 8 together with the handler and the new manage screen.
            val transition = NavigationTransition(8, navigationHandler, screen)
            // Starts the transition only if none is already in progress
            if (!navigationHandler.isTransitioning.getAndSet(true)) {
                // The job gets both the transition and the handler, and it runs on the handler's
                // own coroutine scope rather than the caller's.
                navigationHandler.coroutineScope.launch(block = NavigationJob(transition, navigationHandler, null))
            }
            Unit
        }
        9 -> {
            // Editing mode is read at tap time. The same tap therefore wraps the method in
            // EditPaymentMethod while editing is on, and in SelectPaymentMethod otherwise.
            val isEditing = (first as MutableState<ManageState>).value.isEditing
            val taggedPN = second as pn0
            val pm = third as PaymentMethodUi
            val option = if (isEditing) EditPaymentMethod(pm) else SelectPaymentMethod(pm)
            taggedPN.c(option)
            Unit
        }
        10 -> CertificatePinner.a(first as CertificatePinner, second as List<*>, third as String)
        11 -> ConnectPlan.a(first as CertificatePinner, second as Handshake, third as Address)
        13 -> {
            // The validator and error handler go to a ValidationJob on the scope in first. The
            // lambda returns as soon as the job is launched.
            val validator = second as Function1<*, *>
            val errorHandler = third as Function1<*, *>
            val t1 = ValidationJob(validator, errorHandler, null)
            (first as CoroutineScope).launch(block = t1)
            Unit
        }
        14 -> {
            // Closing always reports Canceled. The close job receives the host, the activity and
            // that result, and it runs on the scope in first.
            val error = ShopPayResult.Canceled
            val activityKey = ShopPayActivity.k
            val navigationHost = second as NavigationHost
            val activity = third as ShopPayActivity
            (first as CoroutineScope).launch(block = ShopPayCloseJob(navigationHost, activity, error, null))
            Unit
        }
        15 -> {
            // The field map may be null. In that case every value read below is null and the
            // address is built from nulls only.
            val value = (second as MutableState<Map<FieldIdentifier, ValueWrapper>?>).value
            val isChecked = (third as MutableState<Boolean>).value
            val clickState = first as ToggleViewModel
            // The expanded state is collapsed first, before the result is built or reported.
            clickState.isExpanded.value = false
            val name = value?.get(FieldIdentifier.Name)?.value
            val street = value?.get(FieldIdentifier.City)?.value
            val city = value?.get(FieldIdentifier.Country)?.value
            val line1 = value?.get(FieldIdentifier.Line1)?.value
            val line2 = value?.get(FieldIdentifier.Line2)?.value
            val postalCode = value?.get(FieldIdentifier.PostalCode)?.value
            val region = value?.get(FieldIdentifier.State)?.value
            // Address2 takes the City, Country, Line1, Line2, PostalCode and State values in that
            // order, following the variables above.
            val avsCheckPassed = Address2(street, city, line1, line2, postalCode, region)
            val card = value?.get(FieldIdentifier.Phone)?.value
            val newResult = AddressResult(name, avsCheckPassed, card, isChecked)
            val originalStreet = city
            // The distance is computed and reported only when the Country value is non-null. The
            // result is delivered below in both cases.
            if (originalStreet != null) {
                // hadLine1 looks at the previous result's address, not the new one, and is false
                // when there is no previous result.
                val hadLine1 = clickState.lastResult.value?.address?.line1 != null
                // With no previous result, every field is compared against an empty string; a null
                // new value also counts as an empty string.
                val originalAvsInfo = clickState.lastResult.value?.address
                // Sum of the per-field differences to the previously entered address
                val currentAvsScore = AddressDiff.distance(street ?: "", originalAvsInfo?.street ?: "") +
                        AddressDiff.distance(originalStreet, originalAvsInfo?.city ?: "") +
                        AddressDiff.distance(line1 ?: "", originalAvsInfo?.line1 ?: "") +
                        AddressDiff.distance(line2 ?: "", originalAvsInfo?.line2 ?: "") +
                        AddressDiff.distance(postalCode ?: "", originalAvsInfo?.postalCode ?: "") +
                        AddressDiff.distance(region ?: "", originalAvsInfo?.region ?: "")
                val analytics = clickState.analytics
                val amount = Amount(originalStreet, hadLine1, currentAvsScore)
                // Reporting runs on a new scope over the analytics work context. It is therefore
                // not bound to any caller's scope, and the result delivery below does not wait for
                // it.
                CoroutineScope(analytics.workContext).launch(block = ReportAddressJob(analytics, amount, null))
            }
            val st = ResultEvent(newResult)
            val cb = clickState.callbacks
            // The cast throws ClassCastException when callbacks is not an AutocompleteState. A
            // null onResult means the result goes nowhere.
            cb as AutocompleteState
            cb.onResult?.invoke(st)
            Unit
        }
        else -> null
}
