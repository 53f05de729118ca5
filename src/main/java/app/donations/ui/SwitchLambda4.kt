/*
 * Provides one two-argument function object whose behaviour is picked by id, so a single class can
 * stand in for many unrelated callbacks. These include draw and size callbacks, coroutine-context
 * folds, HTTP connection setup, and form-field filtering and validation. Each branch casts its
 * arguments to the types it expects, so a caller must pair every id with matching argument types
 * or a ClassCastException is thrown. Any id outside 0 to 28 falls to the else branch. The only
 * state a branch touches is what the caller passes in, as case 24 does with its state argument.
 */
package app.donations.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntSize
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.Message
import androidx.datastore.core.okio.OkioStorage
import com.samsung.sree.R
import java.net.HttpURLConnection
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import okio.FileSystem
import okio.Path
import app.form2.b4_2
import app.form2.n4_2
import app.form2.n5_2
import app.form2.r4_2
import app.payments.core.HttpMethod
import app.payments.core.HttpRequest
import app.payments.core.HttpTimeouts

/**
 * Length in milliseconds of the tween returned by case 5.
 */
const val DURATION_MILLIS = 300

/**
 * Two-argument lambdas, the one to run being chosen by [id].
 */
class SwitchLambda4(val id: Int) : (Any?, Any?) -> Any? {

    /**
     * Generic casts such as List<n4_2> cannot be checked at runtime, so a wrongly typed element
     * fails only later, when it is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (id) {
            0 -> {
                p1 as DrawScope
                p2 as Offset
                Unit
            }
            // Forwards the update and the throwable to DataStoreImpl.c unchanged.
            1 -> DataStoreImpl.c(p1 as Message.Update<*>, p2 as Throwable)
            2 -> {
                val path = p1 as Path
                // The arguments arrive as path, then file system, but OkioStorage.c takes them the
                // other way round.
                OkioStorage.c(p2 as FileSystem, path)
            }
            3 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Joins element names with ", ". Folding A and then B from "" gives "A" and then
                // "A, B".
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            4 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // The element's key is removed first, so a duplicate key ends up with the newer
                // element.
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    // The continuation interceptor is kept last in the combined context
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        `as`.c(element, removed)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            `as`.c(interceptor, element)
                        } else {
                            `as`.c(interceptor, `as`.c(element, left))
                        }
                    }
                }
            }
            5 -> {
                p1 as IntSize
                p2 as IntSize
                // Both sizes are ignored, and every size change gets the same 300 ms FastOutSlowIn
                // tween.
                tween<IntSize>(DURATION_MILLIS, easing = FastOutSlowInEasing)
            }
            6 -> {
                val connection = p1 as HttpURLConnection
                val request = p2 as HttpRequest
                connection.apply {
                    connectTimeout = HttpTimeouts.CONNECT_TIMEOUT
                    readTimeout = HttpTimeouts.READ_TIMEOUT
                    useCaches = request.useCaches()

                    // Each property has to be set before outputStream is opened. Opening it
                    // connects, and later property or header changes are then rejected.
                    requestMethod = request.method().code

                    // Configuration des headers
                    request.headers().forEach { (key, value) ->
                        setRequestProperty(key, value)
                    }

                    // Configuration pour POST
                    if (HttpMethod.POST == request.method()) {
                        doOutput = true
                        request.postHeaders()?.forEach { (key, value) ->
                            setRequestProperty(key, value)
                        }
                        // use closes the stream even if writeBody throws.
                        outputStream.use { request.writeBody(it) }
                    }
                }
                Unit
            }
            7 -> {
                val result = p1 as Boolean
                p2 as CoroutineContext.Element
                result
            }
            8 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            9 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            10 -> {
                val fields = p1 as List<n4_2>
                val hiddenIdentifiers = p2 as Set<Any?>
                // A b4_2 is flattened into the items in its b list, and any item whose c() is in
                // the hidden set is dropped. Any other field is kept only if its own c() is not
                // hidden.
                fields.flatMap { field ->
                    if (field is b4_2) {
                        (field.b as Iterable<*>).filter { !hiddenIdentifiers.contains((it as r4_2).c()) }
                    } else {
                        listOf(field).takeIf { !hiddenIdentifiers.contains(field.c()) } ?: emptyList()
                    }
                }
            }
            11 -> {
                val showError = p1 as Boolean
                val fieldState = p2 as n5_2
                val error = fieldState.g()
                // The error is exposed only when showError is true. Otherwise the result is null.
                if (error == null || !showError) null else error
            }
            12 -> {
                val flag = p1 as Boolean
                val value = p2 as String
                // The argument order is reversed for vq.a_2, which takes the value first and the
                // flag second.
                vq.a_2(value, flag)
            }
            13 -> {
                val flag = p1 as Boolean
                val value = p2 as String
                vq.a_2(value, flag)
            }
            14 -> {
                val choices = p1 as List<*>
                val selected = p2 as com.stripe.android.model.CardBrand
                (choices.singleOrNull() as com.stripe.android.model.CardBrand?) ?: selected
            }
            15 -> {
                val showError = p1 as Boolean
                val fieldState = p2 as n5_2
                val error = fieldState.g()
                if (error == null || !showError) null else error
            }
            16 -> {
                val flag = p1 as Boolean
                val value = p2 as String
                vq.a_2(value, flag)
            }
            17 -> {
                val flag = p1 as Boolean
                val value = p2 as String
                vq.a_2(value, flag)
            }
            // Uses structural equality, so two nulls compare as equal.
            18 -> p1 == p2
            19 -> {
                val count = p1 as Int
                p2 as CoroutineContext.Element
                // Counts elements one at a time. Folding three elements from 0 gives 3.
                count + 1
            }
            20 -> {
                p1 as String
                p2 as Throwable
                Unit
            }
            21 -> {
                val first = p1 as String
                p2 as String
                first
            }
            22 -> {
                // Counts thread context elements; 0 is replaced by the single element found
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // Once the accumulator holds an element rather than an Int, it counts as 1.
                    // Starting from 0, the first thread element is returned itself, and a second
                    // one gives 2.
                    val count = p1 as? Int ?: 1
                    if (count == 0) element else count + 1
                } else {
                    p1
                }
            }
            23 -> {
                val found = p1 as ThreadContextElement<*>?
                val element = p2 as CoroutineContext.Element
                // Keeps the first ThreadContextElement found and ignores all later ones.
                found ?: element as? ThreadContextElement<*>
            }
            24 -> {
                val state = p1 as mv.y_2
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    val threadElement = element as ThreadContextElement<Any?>
                    // updateThreadContext is called with state.a. The returned old value is stored
                    // in state.b and the element in state.c, both at index state.d, which then
                    // moves up by one.
                    val oldValue = threadElement.updateThreadContext(state.a)
                    val index = state.d
                    state.b[index] = oldValue
                    state.d = index + 1
                    state.c[index] = threadElement
                }
                state
            }
            25 -> {
                val first = p1 as Boolean
                val second = p2 as Boolean
                // True only when both flags are false.
                first.not() && second.not()
            }
            26 -> {
                val flag = p1 as Boolean
                val value = p2 as String
                vq.a_2(value, flag)
            }
            27 -> {
                val element = p1 as qq.c
                val flag = p2 as Boolean
                // Calls b with the flag and returns the same element, so the call can be chained.
                element.b(flag)
                element
            }
            28 -> {
                val required = p1 as Boolean
                val value = p2 as Int?
                if (required && value == null) qq.v1_2(R.string.stripe_blank_and_required, null) else null
            }
            else -> {
                val flag = p1 as Boolean
                val value = p2 as String
                vq.a_2(value, flag)
            }
        }
    }
}
