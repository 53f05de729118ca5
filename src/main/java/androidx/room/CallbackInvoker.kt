/*
 * Adapts one stored zero-argument callback to several single-argument call sites, with selector
 * choosing the behaviour. Depending on the branch, it fills inspector metadata, wraps the callback
 * in a dispose result or a semantics click action, or runs it after a throwable, a focus change, a
 * false flag or an offset. Each branch casts p0 to the type it expects, so a wrong argument type
 * throws ClassCastException.
 */
package androidx.room

import app.donations.ui.DelegatingAction
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.onClick
import app.ui2.DisposeCallbackResult
import kotlin.Function0

class CallbackInvoker(
    val callback: Function0<*>,
    val selector: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? = when (selector) {
        1 -> run {
            val inspectorInfo = p0 as InspectorInfo
            // The modifier is recorded under the name clickableOnce, with the callback itself as
            // its inspectable value.
            inspectorInfo.name = "clickableOnce"
            inspectorInfo.value = callback
            Unit
        }

        2 -> run {
            val throwable = p0 as Throwable
            callback.invoke()
            Unit
        }

        3 -> run {
            val disposableEffectScope = p0 as DisposableEffectScope
            DisposeCallbackResult(callback, 0)
        }

        4 -> run {
            val semanticsPropertyReceiver = p0 as SemanticsPropertyReceiver
            semanticsPropertyReceiver.onClick(
                action = DelegatingAction(callback, 25) as () -> Boolean
            )
            Unit
        }

        5 -> run {
            val focusState = p0 as FocusState
            // The callback runs only while this node or one of its children has focus; losing
            // focus does nothing.
            if (focusState.hasFocus) {
                callback.invoke()
            }
            Unit
        }

        6 -> run {
            val disposableEffectScope = p0 as DisposableEffectScope
            DisposeCallbackResult(callback, 1)
        }

        7 -> run {
            // Only false triggers the callback; true is ignored.
            if (!(p0 as Boolean)) {
                callback.invoke()
            }
            Unit
        }

        9 -> run {
            val offset = p0 as Offset
            callback.invoke()
            Unit
        }

        else -> run {
            val offset = p0 as Offset
            callback.invoke()
            Unit
        }
    }
}
