/*
 * Left out of the build (README): the kinds of app.flow.CollectorDispatcher that R8 merged in from library
 * code (kotlinx.coroutines' map, catch, first and sharing-start collectors; Stripe's Google Pay launcher,
 * embedded manage screen, Link, payment sheet and Link sign-up form collectors) under renamed names that no
 * served package exposes, with the constructors and helpers that only they use. No app file passes these
 * kinds; CollectorDispatcher keeps the app's (12 watch-face packs, 13 PayPal amount, 14 store product details).
 */
package app.flow

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import app.form.FormInput
import app.signup.FormState
import app.signup.SignUpViewModel
import app.ui3.InitStripeState
import app.ui3.PaymentHost
import com.google.android.gms.tasks.Task
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.link.LinkActivity
import com.stripe.android.paymentelement.embedded.manage.ManageActivity
import com.stripe.android.paymentsheet.PaymentOptionsActivity
import com.stripe.android.paymentsheet.PaymentSheetActivity
import kotlinx.coroutines.flow.SharingCommand
import op.PaymentViewModel
import java.io.Closeable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * kind picks what emit does, and delegate and host change meaning with it; a value or slot of the
 * wrong type for the kind throws a cast exception.
 */
internal class CollectorDispatcherLibrary(
    val kind: Int,
    val delegate: Any?,
    val host: Any?,
) : FlowCollector<Any?> {

    /**
     * Kind 8: the started flag goes in host and the downstream collector in delegate.
     */
    constructor(started: Ref.BooleanRef, downstream: FlowCollector<Any?>) : this(8, downstream, started)

    /**
     * Kind 6: the predicate goes in delegate and the holder for the matched value in host.
     */
    constructor(result: Ref.ObjectRef<Any?>, predicate: suspend (Any?) -> Boolean) : this(6, predicate, result)

    /**
     * Sends [SharingCommand.START] once, when the subscriber count first becomes positive.
     */
    suspend fun emitStartState(value: Int) {
        // Counts of zero or less never reset the flag, so START goes out at most once: for counts
        // 0, 1, 2, 0, 1 it is sent only at the first 1.
        if (value > 0) {
            host as Ref.BooleanRef
            if (!host.element) {
                host.element = true
                @Suppress("UNCHECKED_CAST")
                delegate as FlowCollector<Any?>
                delegate.emit(SharingCommand.START)
            }
        }
    }

    /**
     * Calls the delegate's b(), then returns the result under the Link extra key and closes the
     * activity.
     */
    suspend fun finishWithLinkResult(result: gm.v_2) {
        delegate as rq.r
        delegate.b()
        host as LinkActivity
        host.setResult(
            73563,
            Intent().putExtras(bundleOf("com.stripe.android.link.LinkActivityContract.extra_result" to result))
        )
        host.finish()
    }

    suspend fun finishWithPaymentResult(result: com.stripe.android.paymentsheet.PaymentOptionResult) {
        delegate as PaymentOptionsActivity
        val options = bundleOf("extra_activity_result" to result)
        val resultIntent = Intent().putExtras(options)
        delegate.setResult(result.resultCode, resultIntent)
        host as rq.r
        host.b()
        (delegate.q().n.f.value as Iterable<*>).forEach { item -> if (item is Closeable) item.close() }
        delegate.finish()
    }

    suspend fun finishWithPaymentSheetResult(result: com.stripe.android.paymentsheet.PaymentSheetResult) {
        delegate as PaymentSheetActivity
        delegate.s(result)
        host as rq.r
        host.b()
        (delegate.q().n.f.value as Iterable<*>).forEach { item -> if (item is Closeable) item.close() }
        delegate.finish()
    }


    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 maps each value through the function in host before passing it
                // downstream.
                val transform = host as (Any?) -> Any?
                (delegate as FlowCollector<Any?>).emit(transform(value))
            }
            1 -> {
                // A null task is skipped. Otherwise it is launched and "has_launched" is saved in
                // the view model's state.
                val task = value as Task<*>?
                if (task != null) {
                    (delegate as ActivityResultLauncher<Task<*>>).launch(task)
                    val viewModel = (host as GooglePayLauncherActivity).r()
                    viewModel.i.set("has_launched", true)
                    viewModel.n.b(null)
                }
            }
            2 -> {
                // A null value counts as not completed.
                val paymentCompleted = (value as Boolean?) == true
                val activity = delegate as ManageActivity
                ManageActivity.r(activity, paymentCompleted)
                activity.finish()
                (host as MutableState<Boolean>).value = true
            }
            3 -> finishWithLinkResult(value as gm.v_2)
            4 -> {
                val state = value as gm.f
                val observer = host as hm.z_2
                // The flag is false only when c is LoggedOut and observer.b.y is true.
                val finishAnimation = state.c != gm.e_2.LoggedOut || !observer.b.y
                val downstream = delegate as FlowCollector<Any?>
                downstream.emit(observer.f(state.b, finishAnimation))
            }
            5 -> {
                // Remembers the exception thrown downstream before rethrowing it.
                try {
                    (delegate as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (host as Ref.ObjectRef<Throwable?>).element = e
                    // The failure is kept in host before being rethrown, so the code that owns
                    // host can inspect it after collection ends.
                    throw e
                }
            }
            6 -> {
                val predicate = delegate as suspend (Any?) -> Boolean
                // The first value that matches is stored, and the throw keeps any later value from
                // reaching this collector.
                if (predicate(value)) {
                    (host as Ref.ObjectRef<Any?>).element = value
                    throw kv.a_2(this)
                }
            }
            7 -> {
                val predicate = delegate as suspend (Any?) -> Boolean
                if (predicate(value)) {
                    (host as Ref.ObjectRef<Any?>).element = value
                    throw kv.a_2(this)
                }
            }
            // Any Number is accepted and truncated to Int before the start check.
            8 -> emitStartState((value as Number).toInt())
            9 -> {
                // The boolean itself is not read; each emission pushes the host's current config
                // into the view model with the flag true.
                value as Boolean
                val viewModel = delegate as PaymentViewModel
                val config = ((host as PaymentHost).stateSource.provider.invoke() as InitStripeState).config
                viewModel.configHandler.update(config, true)
            }
            10 -> finishWithPaymentResult(value as com.stripe.android.paymentsheet.PaymentOptionResult)
            11 -> finishWithPaymentSheetResult(value as com.stripe.android.paymentsheet.PaymentSheetResult)
            else -> {
                // Every kind above 11 lands here. When the form does not require validation, every
                // input is reported valid.
                val input = value as FormInput
                val formState = (host as SignUpViewModel).form.state.value as FormState
                val valid = if (formState.validationRequired) input.isValid() else true
                (delegate as FlowCollector<Any?>).emit(valid)
            }
        }
    }
}
