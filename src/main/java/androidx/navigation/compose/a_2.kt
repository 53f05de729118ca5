/*
 * A one-argument callback whose branch is fixed by an integer selector at construction, with three
 * captured values cast to whatever that branch needs. Depending on the selector, it runs a
 * disposable effect for a back-stack entry, sets up a pay button, sets semantics properties,
 * launches a coroutine built from a bring-into-view requester on focus, or opens the first link in
 * a list. The captured values must match the selected branch, or the casts throw.
 */
package androidx.navigation.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.editableText
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavBackStackEntry
import com.google.android.gms.wallet.button.PayButton
import com.safedk.android.utils.Logger
import gp.l0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineScope
import app.lazy.keys.g2_2
import app.focus.i0_2
import kotlinx.coroutines.launch

/** One-argument function whose body is chosen by [b], working on the captured [d], [c] and [e]. */
@Suppress("UNCHECKED_CAST")
class a_2 : Function1<Any?, Any?> {
    /**
     * Values 0 to 3 pick their own branch, and any other value takes the link-opening branch.
     */
    @JvmField
    val b: Int

    @JvmField
    val d: Any?

    @JvmField
    val c: Boolean

    @JvmField
    val e: Any?

    constructor(first: Any?, flag: Boolean, second: Any?, index: Int) {
        b = index
        d = first
        c = flag
        e = second
    }

    /**
     * Sets the same fields as the first constructor, with the flag and first value swapped in the
     * parameter order.
     */
    constructor(flag: Boolean, first: Any?, second: Any?, index: Int) {
        b = index
        c = flag
        d = first
        e = second
    }

    companion object {
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent is logged and then skipped instead of starting an activity.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (b) {
            0 -> {
                val scope = p1 as DisposableEffectScope
                a(d as NavBackStackEntry, this.c, e as List<NavBackStackEntry>, scope)
            }
            1 -> {
                val button = p1 as PayButton
                val view = g2_2.c(button, 2)
                if (view != null) {
                    // A null captured height keeps the view's current minimum height.
                    val minHeight = d as Int?
                    view.minimumHeight = minHeight ?: view.minimumHeight
                }
                val enabled = this.c
                // A disabled button gets alpha 0.5 and no click listener, so taps do nothing.
                button.alpha = if (enabled) 1.0f else 0.5f
                button.isEnabled = enabled
                if (enabled) {
                    button.setOnClickListener(l0_2(e as Function0<*>, 1))
                } else {
                    button.setOnClickListener(null)
                }
                Unit
            }
            2 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = ((e as MutableState<*>).value as hl.d).z(d as Context)
                // A false flag also sets empty editable text on the node.
                if (!this.c) {
                    receiver.editableText = AnnotatedString("")
                }
                Unit
            }
            3 -> {
                val state = p1 as FocusState
                // The coroutine is launched only when focus is held and the flag is set.
                if (state.hasFocus && this.c) {
                    val block = i0_2(e as BringIntoViewRequester, null)
                    (d as CoroutineScope).launch(block = block as suspend CoroutineScope.() -> Unit)
                }
                Unit
            }
            else -> {
                val list = p1 as List<*>
                // A false flag ignores the list. Otherwise the captured callback runs first, only
                // the first range is used, and an empty list opens nothing.
                if (this.c) {
                    (d as Function0<*>).invoke()
                    val range = list.firstOrNull() as AnnotatedString.Range<*>?
                    if (range != null) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        // The range item must be a String, which is parsed as the intent's URI.
                        intent.data = Uri.parse(range.item as String)
                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(e as Context, intent)
                    }
                }
                Unit
            }
        }
    }
}
