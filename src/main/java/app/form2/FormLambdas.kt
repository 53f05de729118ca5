package app.form2

import com.stripe.android.uicore.elements.IdentifierSpec as FieldIdentifier
import android.util.Log
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import androidx.datastore.core.CorruptionException
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import checkout.CheckoutIdle
import checkout.CheckoutKeyed
import checkout.CheckoutLoading
import checkout.CheckoutState
import com.google.android.gms.internal.ads.hd_2
import donation.model.PriceEntity
import donation.model.SubscriptionEntity
import formvalues.BlockControllers
import holders.ItemListHolder
import keystatus.KeyStatus
import mapping.MappingKey
import payloads.Payload
import payloads.PayloadWrapper
import payment.FieldValue
import payment.PaymentStatus
import paymentmethods.PaymentMethod
import sessions.SessionResult
import status.StatusKey
import app.errors.NoOpResult

/** Synthetic `kotlin.jvm.functions.Function1` implementations (form lambda bucket). */
class FormLambdas(val arity: Int) : Function1<Any?, Any?> {
    /**
     * Each arity selects one single-argument body. p1 is cast to that body's type, so a mismatched
     * argument throws ClassCastException.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(p1: Any?): Any? =
        when (arity) {
            // This takes the node out of focus traversal.
            0 -> {
                (p1 as FocusProperties).canFocus = false
                Unit
            }
            1 -> {
                p1 as FieldState?
                val local: ProvidableCompositionLocal<*> = FieldLocals.local
                Unit
            }
            2 -> {
                (p1 as SemanticsPropertyReceiver)
                Unit
            }
            3 -> {
                // A corrupt session config store is logged and replaced by SessionResult.DEFAULT
                // instead of rethrowing.
                val ex = p1 as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex)
                SessionResult.DEFAULT
            }
            4 ->
                run {
                    val entityList = p1 as List<PriceEntity>
                    entityList.map { it.toPrice() }
                }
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
                    // The result is true when any subscription has both rewardAllowNoAds and
                    // active set. An empty list gives false.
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
            10 -> {
                p1 as AnimatedContentTransitionScope<*>
                NoOpResult.sizeTransform
            }
            11 -> {
                p1 as AnimatedContentTransitionScope<*>
                NoOpResult.targetContentEnter
            }
            12 -> {
                p1 as AnimatedContentTransitionScope<*>
                NoOpResult.initialContentExit
            }
            13 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "CircularProgressIndicator"
                Unit
            }
            14 -> {
                (p1 as SemanticsPropertyReceiver).testTag = "CompletedIcon"
                Unit
            }
            15 -> {
                // A null holder or null items give an empty list, never null.
                val bundle = p1 as ItemListHolder?
                bundle?.items ?: emptyList()
            }
            16 ->
                run {
                    // A null snapshot or null available gives false.
                    val snapshot = p1 as PaymentStatus?
                    snapshot?.available ?: false
                }
            17 ->
                run {
                    val target = p1 as FieldValue?
                    target?.config?.value
                }
            18 -> {
                (p1 as Payload?)
                Unit
            }
            19 ->
                run {
                    val model = p1 as PayloadWrapper?
                    model?.payload?.value
                }
            20 ->
                run {
                    val state = p1 as CheckoutState
                    // Idle and loading are always accepted. A keyed state is rejected for a
                    // MappingKey or for a StatusKey whose status is DISABLED. Any other state
                    // throws.
                    when (state) {
                        is CheckoutIdle, is CheckoutLoading -> true
                        is CheckoutKeyed ->
                            state.key !is MappingKey &&
                                (state.key !is StatusKey || (state.key as StatusKey).status != KeyStatus.DISABLED)
                        else -> throw hd_2(false)
                    }
                }
            21 -> {
                (p1 as PaymentMethod)
                Unit
            }
            22 ->
                run {
                    val model = p1 as FieldValue?
                    model?.config
                }
            23 ->
                run {
                    // The result is false for null.
                    val model = p1 as FieldValue?
                    model != null && model.isActive
                }
            24 -> {
                // The sheet value is ignored, and every value returns true.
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
                    // When a key repeats, the later pair overwrites the earlier one.
                    entries.toMap()
                }
            28 ->
                run {
                    val entries = p1 as Map<*, *>
                    // The map is returned only when every value's flag is set. An empty map
                    // passes, because all is true on empty. A value that is not a BlockControllers
                    // throws.
                    if (entries.all { (it.value as BlockControllers).flag }) entries else null
                }
            else ->
                run {
                    val textFieldControllerIds = p1 as List<*>
                    // An empty list throws NoSuchElementException, and a last element of another
                    // type throws ClassCastException.
                    textFieldControllerIds.last() as FieldIdentifier
                }
        }
}
