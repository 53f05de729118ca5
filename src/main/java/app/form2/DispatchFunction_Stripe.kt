/*
 * Handles a one-argument call on a DispatchFunction by switching on its constant. The branches
 * cover focus changes that scroll a field into view, sync a focus flag or start and stop autofill;
 * toggles that write the negation of a Compose state into a flow; text input passed to an updater;
 * a recollection launch; a URL check that picks a submit, cancel or check coroutine; and builders
 * of confirm actions. Each branch casts captured, extra and p1 to the types it needs, so a
 * DispatchFunction built with the wrong objects for its constant fails with ClassCastException.
 * Kinds 22 and 23 return what the builder makes; every other constant returns Unit.
 */
package app.form2

// Stripe's own lambdas (Link's sign-up form focus and fields, the CVC recollection launcher, the bank-account web
// flow, the confirm-intent builders, text-field autofill) that R8 merged into DispatchFunction as its kinds 1 to 6,
// 13, 14, 16, 22, 23 and 28. The served Stripe SDK runs its own and the app never builds a DispatchFunction of these
// kinds, so these lines stay out of the build (README); DispatchFunction.kt keeps the app's kinds.

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.selection.selectable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.firebase.perf.util.c
import com.samsung.sree.R
import com.samsung.sree.SreeApplication
import com.samsung.sree.db.DbConverters
import com.samsung.sree.db.DonationRecord
import com.samsung.sree.lockscreen.presentation.ChargescreenActivity
import com.samsung.sree.store.presentation.cards.CardStoreProduct
import com.samsung.sree.store.presentation.cards.CardStoreProductDetails
import app.art.binding.WallpaperArtData
import app.art2.ArtModel
import app.art.mapping.ChargescreenArtMapper
import app.art.model.WallpaperCategoryModel
import app.art.model.WallpaperPackItemModel
import app.art.model.WallpaperPackModel
import app.compose.ListenerDisposer
import app.core4.AppExecutors
import app.card.CardViewModel
import app.card.DataSubmitCoroutine
import app.card.InstantDebitsCancelCoroutine
import app.card.InstantDebitsSubmitCoroutine
import app.card.TokenSubmitCoroutine
import app.card.UrlCheckCoroutine
import app.card.UrlState
import app.card.helper.ProductCardBinder
import app.card.helper.StoreProductCardBinder
import app.checkout.PaymentFlow
import app.checkout.PaymentFlowAlt
import app.checkout.RecollectionScope
import app.donations.ui.IndexedListAccessor
import app.donations.ui.ListItemContent
import app.lazy.items.ItemComposable
import app.lazy.items.MButtonItem
import app.lazy.items.PreviewHolderTwo
import app.lazy.keys.ItemKeyLambda
import app.nav.NavRouteOptions
import app.nav.NoPopUpTarget
import app.notifications.NotificationsRepository
import app.notify.TypedPayload
import app.payment.confirm.ConfirmActionBuilder
import app.payment.flow.PaymentContext
import app.payment.model.ConfirmPayment
import app.payment.model.PaymentIdentifier
import app.payment.model.PaymentOptions
import app.payment2.ToggleViewModel
import app.payment3.PaymentKindMapper
import app.payment3.PaymentTokenType
import app.recollection.RecollectionData
import app.recollection.RecollectionInput
import app.recollection.RecollectionLauncher
import app.store.ZenEarningsLiveData
import app.store.model.RewardType
import app.store.model.StoreProduct
import app.store2.StoreDao
import app.store3.StoreCollectionsFragment
import app.store3.StorefrontFragment
import app.sync4.QueuedSyncStarter
import app.wallpaper.ui.PackDetailsFragment
import app.wallpaper.viewmodel.ArtLoadCoroutine
import app.work.DispatchRunnable
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * captured and extra are read once into locals, and their roles change by kind: captured is a
 * CoroutineScope for kind 1 but the URL String for kind 16.
 */
fun DispatchFunction.stripeKinds(p1: Any?): Any? {
        val captured = captured
        val extra = extra
        when (constant) {
            1 -> {
                val it = p1 as FocusState
                // Only gaining focus launches ContinueClickLambda with the requester in the
                // captured scope; losing focus does nothing.
                if (it.isFocused)
                {
                    val requester = extra as BringIntoViewRequester
                    (captured as CoroutineScope).launch(block = ContinueClickLambda(requester, null))
                }
            }
            2 -> {
                val it = p1 as FocusState
                val isFocused = extra as MutableState<Boolean>
                // The account's focusedFlow is written only when the focus differs from the
                // remembered value, while the remembered state is updated on every event, so the
                // two stay in step.
                if (isFocused.value != it.isFocused) {
                    (captured as LinkAccount).focusedFlow.value = it.isFocused
                }
                isFocused.value = it.isFocused
            }
            3 -> {
                val state = extra as MutableState<Boolean>
                // The flow gets the negation of the state's current value, so false becomes true;
                // the state itself is not written here.
                val checked = !state.value
                val obj = captured as CheckboxStateHolder
                obj.checkedFlow.value = checked
            }
            4 -> {
                val it = p1 as String
                val obj0 = captured as SignUpParams
                val t = obj0.autofillType
                // With an autofill type, its name goes to the listener before updateValue runs;
                // with a null type only updateValue runs.
                if (t != null) {
                    val nextListener = extra as Function1<String, Unit>
                    nextListener.invoke(t.name)
                }
                obj0.updateValue(it)
            }
            5 -> {
                val it = p1 as FocusState
                val isFocused = captured as MutableState<Boolean>
                // This mirrors kind 2 with the roles swapped: captured holds the remembered focus
                // and extra the params whose onFocusChange is called on a change.
                if (isFocused.value != it.isFocused) {
                    (extra as SignUpParams).onFocusChange(it.isFocused)
                }
                isFocused.value = it.isFocused
            }
            6 -> {
                val owner = (extra as qv.b_2).c
                (captured as qv.f).unlock(owner)
            }
            13 -> {
                val it = p1 as RecollectionData
                val recollectionScope = extra as RecollectionScope
                val appearance = recollectionScope.config.appearance
                val recollectionHelperController = recollectionScope.helperController
                // The favourite selection is negated into the input, so a selected favourite
                // passes false as the last argument.
                val isFavoriteSelected = recollectionHelperController.isFavoriteSelected()
                val eventSender = captured as RecollectionLauncher
                // A null productId is replaced with an empty string instead of skipping the
                // launch.
                val productId = it.productId ?: ""
                eventSender.launcher.launch(RecollectionInput(productId, it.mode, appearance, !isFavoriteSelected))
            }
            14 -> {
                val state = extra as MutableState<Boolean>
                val checked = !state.value
                val vm = captured as ToggleViewModel
                vm.checkedFlow.value = checked
            }
            16 -> {
                val state = p1 as UrlState
                val url = captured as String
                // The URL is tested against successUrl first and cancelUrl second, so a URL that
                // passes both tests takes the success path.
                val matchesSuccessUrl = dv.s.i0(url, state.successUrl, false)
                val vm = extra as CardViewModel
                val selection = vm.configuration

                val dispatcher = vm.ioDispatcher
                if (matchesSuccessUrl) {
                    // kindOf maps the view model's configuration to one of three token types, and
                    // each type picks its own coroutine; the cancel branch below makes the same
                    // three-way choice.
                    when (PaymentKindMapper.kindOf(selection)) {
                        PaymentTokenType.ForData -> {
                            // Data and token submits run on the view model's ioDispatcher. The
                            // boolean is false here and true in the cancel branch.
                            vm.viewModelScope.launch(dispatcher, block = DataSubmitCoroutine(vm, false, null))
                        }
                        PaymentTokenType.ForToken -> {
                            vm.viewModelScope.launch(dispatcher, block = TokenSubmitCoroutine(vm, false, null))
                        }
                        PaymentTokenType.ForInstantDebits -> {
                            // Instant-debit submit and cancel are launched without a dispatcher,
                            // so they run on viewModelScope's own context.
                            vm.viewModelScope.launch(block = InstantDebitsSubmitCoroutine(null, url, vm))
                        }
                    }
                } else if (dv.s.i0(url, state.cancelUrl, false)) {
                    when (PaymentKindMapper.kindOf(selection)) {
                        PaymentTokenType.ForData -> {
                            vm.viewModelScope.launch(dispatcher, block = DataSubmitCoroutine(vm, true, null))
                        }
                        PaymentTokenType.ForToken -> {
                            vm.viewModelScope.launch(dispatcher, block = TokenSubmitCoroutine(vm, true, null))
                        }
                        PaymentTokenType.ForInstantDebits -> {
                            vm.viewModelScope.launch(block = InstantDebitsCancelCoroutine(vm, null))
                        }
                    }
                } else {
                    // A URL that passes neither test is handed, with the view model, to
                    // UrlCheckCoroutine on viewModelScope's own context.
                    vm.viewModelScope.launch(block = UrlCheckCoroutine(null, url, vm))
                }
            }
            22 -> {
                val confirmPaymentBuilder = p1 as ConfirmActionBuilder
                val obj = captured as PaymentFlow
                val paymentMethod = obj.paymentMethod
                // The captured flow's identifier is wrapped and paired with paymentValue to form
                // the ConfirmPayment given to the builder.
                val paymentIdentifier = PaymentIdentifier(obj.identifier)
                val confirmPayment = ConfirmPayment(obj.paymentValue, paymentIdentifier)

                val context = extra as PaymentContext
                // The context's options must be PaymentOptions; any other type throws
                // ClassCastException before the builder is called.
                val options = context.options as PaymentOptions
                // requireNotNull throws IllegalArgumentException when the payment method has no
                // type, so no confirm action is built for it.
                val type = requireNotNull(paymentMethod.type)
                // The built action is returned instead of Unit, with both null arguments passed as
                // they are.
                return confirmPaymentBuilder.createForPaymentMethod(paymentMethod.id, type,
                    obj.details, null, null, confirmPayment, options)
            }
            23 -> {
                val confirmPaymentBuilder = p1 as ConfirmActionBuilder
                var obj = captured as PaymentFlowAlt
                val context = extra as PaymentContext
                // Unlike kind 22, the action comes from the flow's create params and extra
                // options, and no ConfirmPayment is built.
                return confirmPaymentBuilder.createForPaymentFlow(obj.createParams, obj.details, obj.extraOptions, null, context.options as PaymentOptions)
            }
            28 -> {
                var it = p1 as FocusState
                var obj = captured as AutofillNode
                // Autofill is requested on focus and cancelled on blur, but only when the node has
                // a bounding box and an Autofill is present; otherwise the focus change is
                // ignored.
                if (obj.getBoundingBox() != null) {
                    var autofill = extra as Autofill?
                    if (autofill != null) {
                        if (it.isFocused) {
                            autofill.requestAutofillForNode(obj)
                        } else {
                            autofill.cancelAutofillForNode(obj)
                        }
                    }
                }
            }
        }
        // Every kind except 22 and 23 ends here, as does any constant with no branch.
        return Unit
}
