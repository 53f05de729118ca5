/*
 * Left out of the build (README): the arities of DispatchingFunction2 that R8 merged in from library code
 * (Compose's saveable state, Media3's player state, Stripe's card widgets and form state, kotlinx.coroutines'
 * flow context check, Samsung Analytics' sender, a Collator comparison) under renamed names that no served
 * package exposes. Only Stripe's form factory app/factory/SwitchingProvider (out) passes one of them (2);
 * no app file passes the others. DispatchingFunction2 keeps the arities that the app builds.
 */
package androidx.lifecycle.viewmodel.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.ui.compose.state.PlayerStateObserver
import com.google.android.gms.internal.ads.pn0
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CardNumberEditText
import app.store.model.ScreenHolder
import app.store.model.ScreenItem
import java.text.Collator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the body chosen by arity on receiver, p1 and p2. Bodies that only act return Unit, and an
 * arity with no branch (13, 16, 17 or above 18) also returns Unit instead of failing.
 */
@Suppress("UNCHECKED_CAST")
internal fun runLibraryArity(receiver: Any?, arity: Int, p1: Any?, p2: Any?): Any {
        val unit = Unit
        return when (arity) {
            // Arity 0 passes the saver, the saver scope and the state to SavedStateHandleSaverKt.b
            // and returns its result.
            0 -> SavedStateHandleSaverKt.b(
                (receiver as Saver<Any?, Any?>),
                (p1 as SaverScope),
                (p2 as MutableState<*>))
            1 -> PlayerStateObserver.a(
                (receiver as PlayerStateObserver),
                (p1 as Player),
                (p2 as Player.Events))
            2 -> {
                // p1 may be null; it goes unchanged into each copy that the loop below tries to
                // store.
                val selection = p1 as hl.d?
                val flow = (receiver as co.t).g.f
                // Retries until the state copy is stored without a concurrent change
                do {
                    // Each pass reads flow.value again, so a retried copy is built from the newest
                    // state and not from the one that lost the race.
                    val value = flow.value
                } while (!flow.i(value, co.y_2.a(value as co.y_2, null, false, null, false, null, selection, 63)))
                unit
            }
            // Arity 3 returns the given state when state.e is null or the receiver's e gives null;
            // only when both exist does it return a copy whose rebuilt res carries the new
            // selection.
            3 -> {
                var state = p1 as cp.g
                val enabled = p2 as Boolean
                val res = state.e
                var selection: hl.d? = null
                if (res != null) {
                    selection = (receiver as cp.s0_2).e(res.h, enabled)
                }
                if (res != null && selection != null) {
                    state = cp.g.e(state, false,
                        cp.b_2(res.b, res.c, res.d, res.e, res.f, selection, res.h, res.i), 23)
                }
                state
            }
            4 -> {
                val vm = p2 as cr.o0_2
                // The string is stored before the launch, so the launched block already sees the
                // new vm.g.
                vm.g = receiver as String?
                vm.viewModelScope.launch(vm.d, block = cr.n0_2(vm, null) as suspend CoroutineScope.() -> Unit)
                unit
            }
            5 -> {
                val ml = p1 as LifecycleOwner
                val vm = p2 as cr.o0_2
                val widget = (receiver as CardMultilineWidget)
                val number = widget.v
                // A launch happens only when widget.v is non-null and differs from vm.g, so the
                // same value never starts a second job. The lifecycle launch below runs on every
                // call.
                if (number != null && vm.g != number) {
                    vm.g = widget.v
                    vm.viewModelScope.launch(vm.d, block = cr.n0_2(vm, null) as suspend CoroutineScope.() -> Unit)
                }
                // The block runs in the owner's lifecycleScope with Lifecycle.State.STARTED, so it
                // is tied to that owner. Each call adds another job.
                ml.lifecycleScope.launch(block = cr.v_2(ml, Lifecycle.State.STARTED, vm.f_2, null, widget) as suspend CoroutineScope.() -> Unit)
                unit
            }
            6 -> {
                // Arity 6 is arity 5's lifecycle launch alone, for a CardNumberEditText, and it
                // leaves vm.g as it is.
                val ml = p1 as LifecycleOwner
                val vm = p2 as cr.o0_2
                val text = (receiver as CardNumberEditText)
                ml.lifecycleScope.launch(block = cr.f0_2(ml, Lifecycle.State.STARTED, vm.f_2, null, text) as suspend CoroutineScope.() -> Unit)
                unit
            }
            // Arity 7 compares the two items' c fields with the receiver's Collator and returns a
            // negative, zero or positive Int.
            7 -> (receiver as Collator)
                .compare((p1 as dl.c)
                    .c, (p2 as dl.c).c)
            // The order is reversed here: p2 is the String and p1 the Boolean.
            8 -> listOf(
                (receiver as iq.m0_2).a to
                    vq.a_2(p2 as String, p1 as Boolean))
            9 -> {
                // The card's brand also supplies the last argument, its maxCvcLength, and the list
                // argument is always empty.
                val brand = p1 as com.stripe.android.model.CardBrand
                ((receiver as iq.c2_2).a as iq.a2_2)
                    .a(brand, emptyList<Nothing>(), p2 as String, brand.maxCvcLength)
            }
            10 -> {
                (receiver as kl.f1_2).i(
                    kl.z_2((p1 as hl.d?),
                        (p2 as Boolean)))
                unit
            }
            11 -> {
                var acc = (p1 as Int)
                // Arity 11 is one fold step over a context's elements. acc grows for each element
                // the receiver holds as the same instance and drops to Int.MIN_VALUE on a
                // mismatch. For example, acc 2 with a match gives 3; a mismatch gives
                // Int.MIN_VALUE, and later increments leave it far below zero.
                val elt = (p2 as CoroutineContext.Element)
                val key = elt.key
                val right = (receiver as kv.z_2)
                    .t_2.get(key)
                // The Job is not compared by identity. Instead, the emitting job's nearest
                // ancestor that is not a scope coroutine must be the collecting job.
                if (key === kotlinx.coroutines.Job.Key) {
                    val collectJob = right as kotlinx.coroutines.Job?
                    // Walks up from the emitting job to the nearest job that is not a scope coroutine
                    var e = elt as kotlinx.coroutines.Job?
                    var parent: kotlinx.coroutines.Job? = null
                    while (e != null) {
                        if (e === collectJob || e !is kotlinx.coroutines.internal.ScopeCoroutine<*>) {
                            parent = e
                            break
                        }
                        // When no handle is found, e becomes null, and the walk ends with parent
                        // still null.
                        e = (gv.q1_2.c_3.get(e) as kotlinx.coroutines.ChildHandle?)?.parent
                    }
                    // A launch made inside the collector emits from the launched job, so parent is
                    // that job and not collectJob, and the check throws.
                    if (parent !== collectJob)
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                "$parent, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                    // When both jobs are null the check passes, but acc is not increased.
                    if (collectJob != null) acc++
                } else if (elt !== right) {
                    acc = Int.MIN_VALUE
                } else {
                    acc++
                }
                acc
            }
            // Arity 12 maps each PaymentMethod in p1 through SenderHelpers.h0 with the same
            // receiver field and the same p2.
            12 -> (p1 as List<*>).map {
                com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.h0((it as com.stripe.android.model.PaymentMethod),
                    (receiver as pn0).d_3 as en.f0_2, p2 as String)
            }
            14 -> {
                val value = (p1 as String)
                // A null minimum counts as 0. With need 3, "ab" gives false unless the receiver's
                // c is true.
                val need = p2 as Int? ?: 0
                (value to ((value.length >= need) || (receiver as qq.a3).c))
            }
            15 -> {
                val phone = p1 as vq.a_2
                val config = receiver as qq.b3
                // Arity 15 returns two pairs: p1 under config.b, and config.c.u() wrapped with
                // true under qq.e2_2.F.
                listOf(
                    config.b to phone,
                    qq.e2_2.F to vq.a_2(config.c.u(), true))
            }
            18 -> {
                val showAll = p1 as Boolean
                val items = (p2 as List<*>)
                // When showAll is false, the result is true only if some ScreenItem matches. Other
                // entries are skipped, an empty list gives false, and flagProvider is invoked
                // again for each item checked.
                if (!showAll) {
                    items.filterIsInstance<ScreenItem>().any {
                        it.condition.matches(
                            (receiver as ScreenHolder).state.config.flagProvider.invoke() as Boolean)
                    }
                } else true
            }
            else -> unit
        }
}
