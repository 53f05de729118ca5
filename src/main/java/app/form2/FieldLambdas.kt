/*
 * Two-argument function class whose arity value, set at construction, selects one of sixteen
 * separate behaviours. Each behaviour casts both arguments to the types that branch expects. The
 * branches format text through a ContentRenderer, build BlockControllers, choose an error to show,
 * check payment eligibility, forward intrinsic measurements, resolve services by class, merge or
 * search identifier collections, and order content items. Passing arguments of the wrong type for
 * the chosen branch throws ClassCastException at the cast.
 */
package app.form2

import com.stripe.android.uicore.elements.IdentifierSpec as FieldIdentifier
import androidx.compose.ui.layout.IntrinsicMeasurable
import content.ContentImage
import content.ContentItem
import content.ContentVideo
import formvalues.BlockControllers
import holders.ItemListHolder
import kotlin.reflect.KClass
import payment.FieldValue
import payment.PaymentStatus
import paymenttypes.PaymentType
import registry.TypeRegistry
import resolution.ServiceVersion
import wrappers.Wrappers

/** Synthetic `kotlin.jvm.functions.Function2` implementations (field lambda bucket). */
class FieldLambdas(val arity: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (arity) {
            0 -> {
                val value = p1 as String
                val formatter = p2 as ContentRenderer
                formatter.format(value)
            }

            // Branches 1 and 3 build the same BlockControllers but take the string and the flag in
            // opposite argument order.
            1 -> {
                val rawFieldValue = p1 as String
                val mask = p2 as Boolean
                BlockControllers(first = rawFieldValue, flag = mask)
            }

            2 -> {
                val isTrailingIconVisible = p1 as Boolean
                val fieldState = p2 as FieldState
                run {
                    val errorMessage = fieldState.error()
                    // The error is returned only when the trailing icon is visible; otherwise the
                    // result is null even if the field has an error.
                    if (!isTrailingIconVisible || errorMessage == null) null else errorMessage
                }
            }

            3 -> {
                val forMask = p1 as Boolean
                val value = p2 as String
                BlockControllers(first = value, flag = forMask)
            }

            4 ->
                run {
                    // The first argument is only cast, never read, so only a wrong type matters.
                    p1 as ItemListHolder?
                    val payment = p2 as PaymentStatus?
                    payment?.enabled ?: false
                }

            5 ->
                run {
                    val paymentMethods = p1 as List<*>
                    val payment = p2 as PaymentStatus?
                    when {
                        payment ==
                            null -> false
                        else ->
                            when (paymentMethods.size) {
                                0 ->
                                    false
                                // With exactly one payment method the status must also allow
                                // single use; with two or more, a Full or Partial type alone
                                // suffices; an empty list or a null status gives false. Example:
                                // two methods, type Partial and singleAllowed false gives true.
                                1 -> payment.singleAllowed && (payment.type == PaymentType.Full || payment.type == PaymentType.Partial)
                                else -> payment.type == PaymentType.Full || payment.type == PaymentType.Partial
                            }
                    }
                }

            6 ->
                run {
                    val model = p1 as ItemListHolder?
                    val input = p2 as FieldValue?
                    val mv = input?.config
                    // The name is returned only when config.enabled is true; a null input, a null
                    // config or a false flag all give null.
                    if (mv?.enabled == true) model?.name else null
                }

            // Branches 7 to 10 each forward the Int to one intrinsic measurement of the measurable
            // and return its result.
            7 -> (p1 as IntrinsicMeasurable).maxIntrinsicHeight(p2 as Int)
            8 -> (p1 as IntrinsicMeasurable).minIntrinsicWidth(p2 as Int)
            9 -> (p1 as IntrinsicMeasurable).minIntrinsicHeight(p2 as Int)
            10 -> (p1 as IntrinsicMeasurable).maxIntrinsicWidth(p2 as Int)
            11 -> {
                val clazz = p1 as KClass<*>
                val types = p2 as List<*>
                // The !! throws NullPointerException if resolveAll returns null, before forClass
                // is reached.
                val resolved = ServiceVersion.resolveAll(TypeRegistry.DEFAULT, types, true)!!
                ServiceVersion.forClass(clazz, resolved, okhttp3.b_2(types, 2))
            }

            12 -> {
                val clazz = p1 as KClass<*>
                val types = p2 as List<*>
                val resolved = ServiceVersion.resolveAll(TypeRegistry.DEFAULT, types, true)!!
                // Same as branch 11 except for the second argument to okhttp3.b_2; a non-null
                // result is wrapped, and null stays null.
                ServiceVersion.forClass(clazz, resolved, okhttp3.b_2(types, 3))?.let { Wrappers.wrap(it) }
            }

            13 -> {
                val cardBillingIdentifiers = p1 as Set<FieldIdentifier>
                val externalHiddenIdentifiers = p2 as Set<FieldIdentifier>
                // The union is a new set, so an identifier present in both sets appears once.
                externalHiddenIdentifiers + cardBillingIdentifiers
            }

            14 -> {
                val hiddenIds = p1 as Set<*>
                // The result is null when the list is empty or every id is hidden.
                val textFieldControllerIds = p2 as List<FieldIdentifier>
                // Last controller id that is not hidden
                textFieldControllerIds.lastOrNull { it !in hiddenIds }
            }

            else ->
                run {
                    val first = p1 as ContentItem?
                    val second = p2 as ContentItem?
                    val force = (first as? ContentImage) != null || (first as? ContentVideo) != null
                    val mask =
                        (second as? ContentImage) != null || (second as? ContentVideo) != null
                    // A comparator-style result: 1 when the first item is an image or video,
                    // whatever the second is; -1 when only the second is; 0 otherwise. For
                    // example, image versus video gives 1, and text versus text gives 0.
                    when {
                        force -> 1
                        mask -> -1
                        else -> 0
                    }
                }
        }
}
