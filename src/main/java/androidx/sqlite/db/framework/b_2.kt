/*
 * Bundles several unrelated four-argument computations in one function object, with captured
 * holding the receiver a branch needs and selector choosing the branch. Selector 0 forwards a
 * support query and four SQLite arguments to FrameworkSQLiteDatabase.e. Selectors 1 and 2 derive a
 * Boolean and an r0_2 value from flags, and selector 3 builds a list through bw.a_2.p. Selector 4
 * builds or suppresses a p4_2 value, and any other selector gathers Google Pay and Link settings
 * from f5_2 state and passes them to oa.d.g. Every branch casts its arguments, so a mismatched
 * type throws ClassCastException.
 */
package androidx.sqlite.db.framework

import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import ap.f
import ap.g
import ap.s
import app.flow2.k
import app.flow2.o0_2
import com.samsung.sree.R
import app.compose.s0_2
import dk.c
import dk.h
import dk.i
import en.f0_2
import en.w0_2
import app.contract.e_2
import com.stripe.android.model.SetupIntent
import app.lazy.keys.p4_2
import kotlin.jvm.functions.Function4
import app.ui3.r0_2
import op.d
import ro.d2_2
import ro.f5_2
import com.stripe.android.paymentsheet.PaymentSheet.GooglePayConfiguration.ButtonType
import com.stripe.android.paymentsheet.model.GooglePayButtonType
import ro.l
import com.stripe.android.paymentsheet.PaymentSheet.BillingDetailsCollectionConfiguration.AddressCollectionMode
import com.stripe.android.paymentsheet.PaymentSheet.BillingDetailsCollectionConfiguration.CollectionMode
import wa.q

class b_2(
    val captured: Any,
    val selector: Int,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any? = when (selector) {
        0 -> {
            FrameworkSQLiteDatabase.e(
                captured as SupportSQLiteQuery,
                p0 as SQLiteDatabase,
                p1 as SQLiteCursorDriver,
                p2 as String,
                p3 as SQLiteQuery
            )
        }
        1 -> {
            val isPaypalReadyToStart = p0 as Boolean
            val isFinished = p1 as Boolean
            val isCancelled = p2 as Boolean
            val general = p3 as Boolean
            val holder = captured as s0_2
            val skipRender = holder.b.a
            // When holder.b.a is true, only isFinished counts; otherwise both flags must hold, so
            // ready = false with finished = true gives false.
            val localShowFinished = if (skipRender) isFinished else (isPaypalReadyToStart && isFinished)
            val segment = holder.g
            // Each part blocks only when its mode demands it: if c_3 is CollectionMode.Always,
            // isCancelled must be true, and if e is AddressCollectionMode.Full, general must be
            // true.
            val nameRuleSatisfied = (isCancelled || segment.c_3 != CollectionMode.Always) &&
                (general || segment.e != AddressCollectionMode.Full)
            (localShowFinished && nameRuleSatisfied) as Boolean
        }
        2 -> {
            val source = p0 as List<*>
            val target = p1 as l?
            val isNameFull = p2 as Boolean
            val isAddressFull = p3 as Boolean
            val visitor = captured as np.r
            // A null target or an empty source gives NONE. One entry gives MANAGE_ONE only if
            // target.d(isAddressFull) or isNameFull is true. Two or more entries give MANAGE_ALL
            // whatever the flags, for example with size 3.
            val result = if (target == null) {
                r0_2.NONE
            } else {
                when (source.size) {
                    0 -> r0_2.NONE
                    1 -> {
                        if (target.d(isAddressFull) || isNameFull) r0_2.MANAGE_ONE
                        else r0_2.NONE
                    }
                    else -> r0_2.MANAGE_ALL
                }
            }
            result
        }
        3 -> {
            val payload = p0 as kp.a_2?
            val localized = p1 as Boolean?
            val isSetup = p2 as Boolean
            val visibilityState = p3 as en.r?
            val empty = emptyList<Nothing>()
            val rules = if (payload != null) payload.b else empty
            // mode is taken from payload.c only when visibilityState is present with e set and a
            // payload exists; otherwise it is null.
            val mode = if (visibilityState != null && visibilityState.e && payload != null) {
                payload.c
            } else null
            val data = captured as d
            // A null localized yields null here, and the elvis below turns it into an empty list,
            // so this branch never returns null.
            val final = if (localized != null) {
                val enabled = data.f
                // data.f gates both flags, so isSetup = true with data.f = false still passes
                // dynamic = false.
                val dynamic = isSetup && enabled
                val localizedDynamic = localized && enabled
                val extra = data.g.invoke() as Boolean
                bw.a_2.p(rules, dynamic, localizedDynamic, data.e, extra, mode)
            } else {
                null
            }
            final ?: empty
        }
        4 -> {
            val screen = p0 as s
            val isVisible = p1 as Boolean
            val anchor = p2 as com.stripe.android.paymentsheet.model.PaymentSelection?
            val error = p3 as p4_2?
            val holder = captured as q
            // The value is true only for screens of type ap.r, f or g, and only while isVisible is
            // true.
            val adLayoutActive = when (screen) {
                is ap.r,
                is f,
                is g -> true
                else -> false
            } && isVisible
            var result = error
            // A non-null error is returned unchanged, and no new value is built.
            if (error == null) {
                val labelText = (holder.b as d2_2).j
                // A stored label text wins; otherwise the Stripe continue-button string resource
                // is used.
                val label = if (labelText != null) {
                    e_2.b(labelText)
                } else {
                    e_2.a(R.string.stripe_continue_button_label)
                }
                val enabled = isVisible && anchor != null
                val capability = op.f(adLayoutActive, holder, 0)
                val callback = holder.d as kotlin.Function0<Unit>
                result = p4_2(label, adLayoutActive, callback, capability, enabled, false)
                val encoded = anchor != null && anchor.e() && screen.f()
                // The built value is dropped to null unless screen.i() is true or there is a
                // non-null anchor with e() true while screen.f() is true.
                if (!screen.i() && !encoded) result = null
            }
            result
        }
        else -> {
            val available = p0 as Boolean?
            val text = p1 as String?
            val flag = p2 as Boolean
            val metadata = p3 as f0_2?
            var methodsEnabled = false
            // methodsEnabled is true only when metadata exists with r_2 set; a null metadata also
            // leaves methods empty.
            if (metadata != null && metadata.r_2) {
                methodsEnabled = true
            }
            val empty = emptyList<Nothing>()
            val methods = (if (metadata != null) metadata.l0() else null) ?: empty
            val viewModel = captured as f5_2
            val state = viewModel.D
            val googlePay = state.c.d
            // Missing googlePay settings give no config. A missing d together with a SetupIntent
            // in viewModel.m is reported through viewModel.F.a and also gives null.
            val googlePayConfig = if (googlePay == null) {
                null
            } else if (googlePay.d == null && (viewModel.m.value as f0_2?)?.b is SetupIntent) {
                // A Setup Intent cannot use Google Pay without a currency code
                viewModel.F.a("GooglePayConfiguration.currencyCode is required in order to use Google Pay when processing a Setup Intent")
                null
            } else {
                // Only an environment named exactly Production maps to k.Production; any other
                // name falls back to k.Test.
                val environment = when (googlePay.b.name) {
                    "Production" -> k.Production
                    else -> k.Test
                }
                val merchantName = viewModel.b.b
                val details = state.c
                val checkFlag = details.k.f()
                val options = details.k.q()
                // A null details.d gives an empty network list rather than null.
                val networks = details.d?.h ?: empty
                val countryCode = googlePay.c
                o0_2(environment, countryCode, merchantName, checkFlag, options, networks)
            }
            val buttonSetting = viewModel.D.c.d?.g
            val buttonType = when (buttonSetting) {
                ButtonType.Buy -> GooglePayButtonType.Buy
                ButtonType.Book -> GooglePayButtonType.Book
                ButtonType.Checkout -> GooglePayButtonType.Checkout
                ButtonType.Donate -> GooglePayButtonType.Donate
                ButtonType.Order -> GooglePayButtonType.Order
                ButtonType.Subscribe -> GooglePayButtonType.Subscribe
                ButtonType.Plain -> GooglePayButtonType.Plain
                // A missing setting defaults to Pay; an unlisted value throws NoWhenBranchMatchedException.
                ButtonType.Pay, null -> GooglePayButtonType.Pay
                else -> throw NoWhenBranchMatchedException()
            }
            // Each action gets viewModel, the class f5_2, a method name and the JVM descriptor
            // ()V, which denotes a method that takes no arguments and returns nothing.
            val googlePayAction = an.p1_2(0, viewModel, f5_2::class.java, "checkoutWithGooglePay", "checkoutWithGooglePay()V", 0, 28)
            val linkAction = an.p1_2(0, viewModel, f5_2::class.java, "checkoutWithLink", "checkoutWithLink()V", 0, 29)
            val isSetupIntent = metadata?.b is SetupIntent
            val entries = w0_2.entries
            // Missing metadata or filters fall back to i.b and h.b, so oa.d.g always receives
            // non-null filters.
            val cardBrandFilter: c = metadata?.z ?: i.b
            val cardFundingFilter: dk.a_2 = metadata?.y ?: h.b
            oa.d.g(
                available, text, methodsEnabled, buttonType, flag, methods, googlePayConfig, googlePayAction,
                linkAction, isSetupIntent, entries, null, false, cardBrandFilter, cardFundingFilter, 14336
            )
        }
    }
}
