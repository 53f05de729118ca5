/*
 * Single-argument function class whose arity value selects one behaviour. It can set focus,
 * semantics or navigation properties on a receiver and return Unit, map price or subscription
 * entity lists, test a list or value, or pick the last identifier from a list. The branch numbers
 * have gaps, and any unlisted number, such as 1 or 3, falls to the last-identifier branch.
 */
package app.form2

import com.stripe.android.uicore.elements.IdentifierSpec as FieldIdentifier
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import donation.model.PriceEntity
import donation.model.SubscriptionEntity

/** Synthetic `kotlin.jvm.functions.Function1` implementations (form lambda bucket). */
class FormLambdas(val arity: Int) : Function1<Any?, Any?> {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(p1: Any?): Any? =
        when (arity) {
            0 -> {
                (p1 as FocusProperties).canFocus = false
                Unit
            }
            // The receiver is only cast and nothing is set, but an argument of another type still
            // throws.
            2 -> {
                (p1 as SemanticsPropertyReceiver)
                Unit
            }
            4 ->
                run {
                    val entityList = p1 as List<PriceEntity>
                    entityList.map { it.toPrice() }
                }
            // Branches 4 and 5 behave identically.
            5 ->
                run {
                    val entityList = p1 as List<PriceEntity>
                    entityList.map { it.toPrice() }
                }
            6 ->
                run {
                    val entityList = p1 as List<SubscriptionEntity>
                    entityList.map { it.toSubscription() }
                }
            7 ->
                run {
                    val entityList = p1 as List<SubscriptionEntity>
                    // True only if at least one subscription is both active and has
                    // rewardAllowNoAds; an empty list gives false.
                    entityList.any { it.rewardAllowNoAds && it.active }
                }
            8 -> {
                (p1 as SemanticsPropertyReceiver).role = Role.Checkbox
                Unit
            }
            9 -> {
                (p1 as SemanticsPropertyReceiver).invisibleToUser()
                Unit
            }
            13 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "CircularProgressIndicator"
                Unit
            }
            14 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "CompletedIcon"
                Unit
            }
            24 -> {
                // Every sheet state is accepted once the cast succeeds.
                p1 as ModalBottomSheetValue
                true
            }
            25 ->
                run {
                    val target = p1 as Long
                    // Zero and negative values give false.
                    target > 0
                }
            26 -> {
                (p1 as NavArgumentBuilder).type = NavType.StringType
                Unit
            }
            27 ->
                run {
                    val entries = p1 as List<Pair<Any?, Any?>>
                    // When keys repeat, the later pair wins, so [(a,1),(a,2)] gives {a=2}.
                    entries.toMap()
                }
            else ->
                run {
                    val textFieldControllerIds = p1 as List<*>
                    // last() throws NoSuchElementException on an empty list, and the cast throws
                    // if the last element is not an identifier.
                    textFieldControllerIds.last() as FieldIdentifier
                }
        }
}
