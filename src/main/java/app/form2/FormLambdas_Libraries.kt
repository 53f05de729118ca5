/*
 * Runs the library kinds of a FormLambdas, picked by its arity, as one expression over the
 * argument p1. Most kinds cast p1 and read a field from it, mapping null to a fixed fallback. A
 * few return fixed transition values or Unit, and any arity not listed throws
 * IllegalArgumentException.
 */
package app.form2

// Lambdas of Stripe's payment forms (field state and values, checkout states, payment methods, element controllers,
// its animated-content transitions and parcelled item lists) and of Firebase Sessions' config store that R8 merged
// into FormLambdas as its kinds 1, 3, 10 to 12, 15 to 23 and 28. The served SDKs run their own and the app never
// builds a FormLambdas of these kinds, so these lines stay out of the build (README); FormLambdas.kt keeps the rest.

import android.util.Log
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.datastore.core.CorruptionException
import checkout.CheckoutIdle
import checkout.CheckoutKeyed
import checkout.CheckoutLoading
import checkout.CheckoutState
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


fun FormLambdas.libraryKinds(p1: Any?): Any? =
        when (arity) {
            1 -> {
                // Checks the type of p1 and reads the field local, then returns Unit. Kinds 18 and
                // 21 likewise only cast before returning Unit.
                p1 as FieldState?
                val local: ProvidableCompositionLocal<*> = FieldLocals.local
                Unit
            }
            3 -> {
                val ex = p1 as CorruptionException
                // Logs the corruption as a warning and falls back to SessionResult.DEFAULT rather
                // than throwing.
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex)
                SessionResult.DEFAULT
            }
            10 -> {
                // Kinds 10 to 12 ignore the transition scope and return fixed values from
                // NoOpResult.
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
            15 -> {
                // A null holder gives an empty list. Kind 16 maps a null status to false, and
                // kinds 17, 19 and 22 map null to null.
                val bundle = p1 as ItemListHolder?
                bundle?.items ?: emptyList()
            }
            16 ->
                run {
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
                    // Idle and loading states are true. A keyed state is false for a MappingKey or
                    // a DISABLED StatusKey, so a StatusKey with any other status is true.
                    when (state) {
                        is CheckoutIdle, is CheckoutLoading -> true
                        is CheckoutKeyed ->
                            state.key !is MappingKey &&
                                (state.key !is StatusKey || (state.key as StatusKey).status != KeyStatus.DISABLED)
                        else -> throw NoWhenBranchMatchedException()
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
                    // False for a null value, else its isActive flag.
                    val model = p1 as FieldValue?
                    model != null && model.isActive
                }
            28 ->
                run {
                    val entries = p1 as Map<*, *>
                    // Returns the map only when every value's flag is set: an empty map passes,
                    // and one cleared flag gives null. A value that is not BlockControllers
                    // throws.
                    if (entries.all { (it.value as BlockControllers).flag }) entries else null
                }
            else -> throw IllegalArgumentException()
        }
