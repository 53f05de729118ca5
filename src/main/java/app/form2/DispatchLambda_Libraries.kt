/*
 * Runs the library kinds of a DispatchLambda, picked by its kind, on the one argument p1 and the
 * lambda's target. Most kinds cast p1 and target to fixed types, then either return a value built
 * from them or make a call and return Unit. A kind whose target or argument has the wrong type
 * fails with ClassCastException. The kinds build form field pairs, register navigation routes,
 * launch view-model coroutines, fill serial descriptors or render collection and map elements as
 * text.
 */
package app.form2

// Lambdas of Stripe (its form elements, the address element's navigation and autocomplete, Link's sign-up form, the
// elements view model) and of libraries (Firebase sessions' DataStore, kotlinx.serialization's descriptors, Kotlin's
// collection toString) that R8 merged into DispatchLambda as its kinds 1 to 3, 7 to 11, 14, 15, 20 to 22, 26, 27
// and 29 up. The served SDKs run their own and the app never builds a DispatchLambda of these kinds, so these lines
// stay out of the build (README); DispatchLambda.kt keeps the app's kinds.

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.datastore.core.CorruptionException
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.paypal.checkout.error.ErrorInfo
import com.samsung.sree.R
import com.samsung.sree.db.Notification2
import com.samsung.sree.store.presentation.ui.StoreProductDetailsActivity
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import ads.model.NativeAdSlot
import app.checkout.ElementsViewModel
import app.confirm.PaymentFlowHandler
import app.content.ListMapper
import app.content.ZipFlow
import app.ui2.ThanksForWatchingDialog
import app.flows.MappedStateFlow
import app.flows.constantStateFlow
import app.store3.StoreDepartmentFragment
import store.ProductDetailViewModel
import app.input.FieldEntry
import app.layout.ItemPosition
import navigation.BottomNavItem
import app.notifications.NotificationsRepository
import app.payment.PaymentMethodUi
import app.payment.PromptMessage
import app.payment2.AddressNavContent
import app.payment2.QueryUpdateJob
import app.payment2.QueryViewModel
import app.payment2.ToggleUpdateJob
import app.payment2.ToggleViewModel
import app.posts.PostsController
import app.di.PrefKey
import app.cards.RedeemState
import app.signup.InputStep
import app.signupform.SignUpFormModel
import app.signupform.SignUpFormState
import navigation.bottombar.SelectedTab
import app.topic.EvneBexBaseActivity
import app.ui.MessagePresenter
import app.util.LogUtils
import app.ui4.WatchFaceActions
import app.ui4.WatchFaceDetailsFragment
import app.ui4.WatchFaceManagerFragment

/**
 * Returns Unit for kinds that only act, a value for the rest, and null for any kind not listed.
 */
@OptIn(InternalSerializationApi::class)
fun DispatchLambda.sdkKinds(p1: Any?): Any? {
        when (kind) {
            1 -> {
                (p1 as FieldEntry)
                // Returns a one-element list pairing the element's identifier with the entry. Kind
                // 2 does the same with its config.
                return listOf(Pair((target as SingleFieldElement).identifier, p1))
            }
            2 -> {
                (p1 as FieldEntry)
                return listOf(Pair((target as RowElement).config, p1))
            }
            3 -> {
                (p1 as androidx.datastore.core.CorruptionException)
                // Logs the corruption at warning level, then returns a new value built from three
                // arguments, two of them null, instead of throwing.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", p1)
                return rb.k0_2((target as rb.l0_2).a.a(null), null, null)
            }
            7 -> {
                (p1 as androidx.navigation.NavGraphBuilder)
                val thisActivity = target as AddressElementActivity
                // Registers two routes: the address input screen at InputAddress, and the
                // autocomplete screen, whose country travels as a query argument configured by
                // FormLambdas(26).
                p1.composable(route = "InputAddress", content = AddressNavContent(thisActivity, 0))
                p1.composable(
                    route = "Autocomplete?country={country}",
                    arguments = listOf(navArgument("country", FormLambdas(26))),
                    content = AddressNavContent(thisActivity, 1)
                )
                return Unit
            }
            8 -> {
                (p1 as String)
                val viewModel = target as QueryViewModel
                // Launches the update in the view model's scope and returns at once, and the job
                // is cancelled when the view model is cleared. Kind 9 does the same with a
                // Boolean.
                viewModel.viewModelScope.launch(block = QueryUpdateJob(viewModel, p1, null))
                return Unit
            }
            9 -> {
                (p1 as Boolean)
                val viewModel = target as ToggleViewModel
                viewModel.viewModelScope.launch(block = ToggleUpdateJob(viewModel, p1, null))
                return Unit
            }
            10 -> {
                (p1 as uv.a_2)
                // Adds a "type" element, then a "value" element whose descriptor is a contextual
                // one named kotlinx.serialization.Polymorphic<...> around the text of
                // serializer.a.g(). Then it copies serializer.b onto p1.b.
                uv.a_2.a(p1, "type", wv.o1_2.b)
                val serializer = target as sv.e_2
                uv.a_2.a(
                    p1,
                    "value",
                    buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializer.a.g() + ">", SerialKind.CONTEXTUAL)
                )
                p1.b = serializer.b
                return Unit
            }
            11 -> {
                val inputStep = p1 as InputStep
                val thisViewModel = target as SignUpFormModel
                // Any lookup still pending is cancelled before the step changes.
                thisViewModel.pendingLookup.cancel(null)
                val mutableFlowState = thisViewModel.state
                // Compare-and-set loop: the new state is computed from a snapshot and written only
                // if no other writer changed the value meanwhile. Otherwise it reads again and
                // recomputes, so buildFieldState can run more than once.
                do {
                    val oldValue = mutableFlowState.value
                    val oldState = oldValue as SignUpFormState
                    // The primary-field and email-check steps keep the field state. The
                    // remaining-fields step rebuilds it from the three inputs' current values and
                    // the old options.
                    val newFocusedField = when (inputStep) {
                        InputStep.InputtingPrimaryField,
                        InputStep.VerifyingEmail -> {
                            oldState.fieldState
                        }
                        InputStep.InputtingRemainingFields -> {
                            thisViewModel.buildFieldState(
                                thisViewModel.primaryInput.currentValue.invoke() as String?,
                                thisViewModel.secondaryInput.currentValue.invoke() as String?,
                                thisViewModel.tertiaryInput.currentValue.invoke() as String?,
                                oldState.fieldOptions
                            )
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val newValue = oldState.copy(fieldState = newFocusedField, signUpState = inputStep)
                } while (!mutableFlowState.compareAndSet(oldValue, newValue))
                return Unit
            }
            14 -> {
                (p1 as Int)
                val thisDescriptor = target as uv.h
                // Gives the text of element p1: the entry of f, then ": ", then g[p1].h(). An
                // index past either one throws. Kind 21 does the same through g(p1).
                return thisDescriptor.f[p1] + ": " + thisDescriptor.g[p1].h()
            }
            15 -> {
                (p1 as PaymentMethodUi?)
                // A chosen payment method gives a constant empty list. Without one, the elements'
                // primary flows are combined.
                val needsMoreState = p1 != null
                return if (needsMoreState) {
                    constantStateFlow(emptyList<Any?>())
                } else {
                    val thisViewModel = target as ElementsViewModel
                    val feeds = thisViewModel.elements.map { it.primary }
                    // No elements give a constant empty list. Three elements give one ZipFlow over
                    // three flows, mapped by ListMapper.
                    val combined: Flow<*> = if (feeds.isEmpty()) {
                        constantStateFlow(emptyList<List<Any?>>().flatten())
                    } else {
                        ZipFlow(feeds.toList().toTypedArray<Flow<*>>(), 11)
                    }
                    MappedStateFlow(combined, ListMapper(feeds, 10))
                }
            }
            20 -> {
                (p1 as uv.a_2)
                @Suppress("UNCHECKED_CAST")
                p1.b = (target as wv.y_2).c_3 as List<Annotation>
                return Unit
            }
            21 -> {
                (p1 as Int)
                val thisDescriptor = target as wv.c1_2
                return thisDescriptor.e[p1] + ": " + thisDescriptor.g(p1).h()
            }
            22 -> {
                (p1 as uv.a_2)
                val thisTriple = target as wv.p1_2
                // Adds three elements, first, second and third, taking the descriptors of target's
                // a, b and c in turn.
                uv.a_2.a(p1, "first", thisTriple.a.descriptor)
                uv.a_2.a(p1, "second", thisTriple.b.descriptor)
                uv.a_2.a(p1, "third", thisTriple.c.descriptor)
                return Unit
            }
            26 -> {
                // An element that is the collection itself prints as "(this Collection)", which
                // keeps toString from recursing. Null prints as "null".
                return (if (p1 === (target as kotlin.collections.AbstractCollection<*>)) "(this Collection)" else p1.toString())
            }
            27 -> {
                val entry = p1 as Map.Entry<*, *>
                val thisMap = target as kotlin.collections.AbstractMap<*, *>
                val key = entry.key
                val value = entry.value
                // Builds key=value, and either side that is the map itself is written as "(this
                // Map)". An entry from a to 1 gives "a=1".
                return buildString {
                    append(if (key === thisMap) "(this Map)" else key.toString())
                    append('=')
                    append(if (value === thisMap) "(this Map)" else value.toString())
                }
            }
            29 -> {
                (p1 as xv.m_2)
                (target as yv.o).j((target as yv.o).a.last() as String?, p1)
                return Unit
            }
        }
        // Every listed kind returns above, so only unlisted kinds reach this null.
        return null
}
