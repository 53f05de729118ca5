/*
 * Left out of the build (README): the kinds of ValueCollector that R8 merged in from Stripe's activities and view models (internal classes and renamed names that no served Stripe version exposes; 13 is the passive-challenge warmer, which Stripe 20.47.3 doesn't have). No app caller passes them.
 */
package app.flow2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.core4.CurrencyFormats
import app.donations.DonationRepository2
import app.art.model.WallpaperCategoryModel
import app.payment5.AmountInputViewModel
import app.payment5.DonationViewModel
import app.payment5.EarningsEmpty
import app.payment5.EarningsSuccess
import app.payment5.EarningsUiState
import app.payment5.EarningsViewModel
import app.sync.SortComparator
import app.storage.StorageState
import app.ui.ArtViewModelState
import app.ui.PackViewModel
import app.util.LogUtils
import app.flow2.s
import app.flow2.s0_2
import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.db.UserEarnings
import com.stripe.android.attestation.AttestationActivity
import com.stripe.android.challenge.passive.PassiveChallengeActivity
import com.stripe.android.challenge.passive.warmer.activity.PassiveChallengeWarmerActivity
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherActivity
import com.stripe.android.payments.bankaccount.ui.CollectBankAccountActivity
import com.stripe.android.payments.paymentlauncher.PaymentLauncherConfirmationActivity
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.PaymentAuthWebViewActivity
import com.stripe.android.model.PaymentMethod
import app.content.u2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.form2.l5_2
import rb.j1_2
import app.payment2.e2_2
import app.payment2.g2_2

@Suppress("UNCHECKED_CAST")
internal suspend fun emitLibraryKind(target: Any, kind: Int, value: Any?) {
        when (kind) {
            // For kinds 0, 1, 2 and 17, a null value is skipped and the target is not called.
            0 -> (value as s?)?.let { (target as GooglePayLauncherActivity).q(it) }
            1 -> (value as s0_2?)?.let { (target as GooglePayPaymentMethodLauncherActivity).q(it) }
            2 -> (value as String?)?.let { (target as cp.s0_2).q.j.s(it) }
            // The value must be a non-null Boolean here, or the cast fails.
            3 -> (target as CardMultilineWidget).cardBrandView.cbcEligible = value as Boolean
            // Only true hides the view; false leaves its visibility as it was.
            4 -> if (value as Boolean) {
                with((target as PaymentAuthWebViewActivity).s()) { c.visibility = View.GONE }
            }
            // Kinds 5, 11 and 13 share one pattern: set a result code with the value under the
            // contract's extra key, then finish the activity.
            5 -> {
                val activity = target as AttestationActivity
                activity.setResult(
                    4851,
                    Intent().putExtras(
                        bundleOf("com.stripe.android.attestation.AttestationActivityContract.extra_result" to (value as fk.f)),
                    ),
                )
                activity.finish()
            }
            // The stored flag is the opposite of the emitted value.
            6 -> (target as fp.k0_2).b.update { it.copy(isConsentStateUnknown = !(value as Boolean)) }
            7 -> (target as gp.h0_2).d.update { it.copy((value as ev.a_2).b) }
            8 -> {
                // l_2 takes the first item's c only when a is non-empty. q gets b's brands with
                // repeats dropped in first-seen order, so [Visa, Visa, Amex] gives [Visa, Amex].
                val result = value as ik.e_2
                val first = (result.a as List<*>).firstOrNull() as hn.b_2?
                val holder = target as u2
                if (first != null) {
                    holder.l_2.value = first.c
                }
                holder.q.value = (result.b as Iterable<hn.b_2>).map { it.d.brand }.distinct()
            }
            // A null value is replaced with kv.c.b before it is sent.
            9 -> (target as iv.v_2).e.send(value ?: kv.c.b)
            10 -> {
                val activity = target as CollectBankAccountActivity
                // Only e_2 and d events are handled; any other event type throws NoWhenBranchMatchedException.
                when (val event = value as ko.f) {
                    is ko.e_2 -> activity.h.a(sl.f(event.b, event.a, event.c), event.d)
                    is ko.d -> {
                        val intent = Intent().putExtras(
                            bundleOf(
                                "com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract.extra_result" to
                                    jo.f(event.a),
                            ),
                        )
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            11 -> {
                val activity = target as PassiveChallengeActivity
                activity.setResult(
                    4638,
                    Intent().putExtras(
                        bundleOf("com.stripe.android.challenge.PassiveChallengeActivityContract.extra_result" to (value as lk.g)),
                    ),
                )
                activity.finish()
            }
            12 -> {
                (target as Function1<xo.a_2, Any?>)(value as xo.a_2)
            }
            13 -> {
                val activity = target as PassiveChallengeWarmerActivity
                activity.setResult(
                    4639,
                    Intent().putExtras(
                        bundleOf(
                            "com.stripe.android.challenge.warmer.activity.PassiveChallengeWarmerContract.extra_result" to
                                (value as nk.e_2),
                        ),
                    ),
                )
                activity.finish()
            }
            14 -> with(target as np.u_2) {
                // Suspends until the np.s block finishes in context j.
                withContext(j, np.s(this, null) as suspend CoroutineScope.() -> Unit)
            }
            17 -> (value as qo.d?)?.let { (target as PaymentLauncherConfirmationActivity).q(it) }
            18 -> {
                val state = value as rb.k0_2
                val repository = target as j1_2
                // The state is stored first, so c() below and the final call both see it.
                repository.h_2 = state
                if (repository.j) {
                    // Clearing j before calling c() limits c() to the first state after j was set.
                    repository.j = false
                    repository.c()
                }
                j1_2.a(repository, state.a.a, rb.c1_2.GENERAL)
            }
            20 -> {
                val selection = value as com.stripe.android.paymentsheet.model.PaymentSelection?
                val handler = target as ro.g
                // f receives every selection, null included; the code check below needs a non-null
                // selection.
                handler.f(selection)
                val code = selection?.let { xo.i.c(it) }
                if (code != null && handler.c(code) == ro.t.b) {
                    val handle = handler.j
                    // The code is recorded only when it differs from the saved one, so the same
                    // code emitted twice calls i.o once.
                    if (handle.get<String>("previously_completed_payment_form") != code) {
                        handler.i.o(code)
                        handle["previously_completed_payment_form"] = code
                    }
                }
            }
            21 -> {
                val selection = value as com.stripe.android.paymentsheet.model.PaymentSelection?
                val handler = target as ro.d0_2
                // The model is null when the selection is null.
                val model = selection?.f(handler.b, handler.d() as Boolean)
                // This is false when the selection is null or is not a saved one.
                val isSepaDebit = (selection as? com.stripe.android.paymentsheet.model.PaymentSelection.Saved)?.paymentMethod?.type == PaymentMethod.Type.SepaDebit
                handler.a(model, isSepaDebit)
            }
            22 -> {
                val handler = target as so.j1_2
                // Empty text removes the trailing icon; any other text shows the clear icon.
                if ((value as String).length == 0) {
                    handler.h.d.update { null }
                } else {
                    handler.h.d.update {
                        l5_2(R.drawable.stripe_ic_clear, true, qq.n_2(handler, 8), 2)
                    }
                }
            }
            23 -> {
                val selection = value as so.m_2?
                val element = target as e2_2
                // Only the address changes: a null selection keeps the current address, and the
                // other fields are copied from the current value.
                val current = element.j.value as so.b_2?
                val updatedAddress = so.b_2(
                    current?.b,
                    selection?.address ?: current?.c,
                    current?.d,
                    current?.e_3,
                )
                val fields = g2_2.e(updatedAddress, null)
                // A null selection skips the callback, but the updated value is still emitted
                // below.
                when (selection) {
                    is so.l -> element.e?.invoke(qq.a0_2(fields))
                    is so.k -> element.e?.invoke(qq.b0_2(fields))
                    null -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                element.j.emit(updatedAddress)
            }
            24 -> {
                val status = value as tm.w0_2
                (target as tm.l).i.update { it.copy(status) }
            }
            25 -> {
                val activity = target as FinancialConnectionsSheetLiteActivity
                // A URL event loads in the activity's web view, a result event finishes with
                // RESULT_OK, and an open event launches a custom tab with the title shown, sharing
                // off and the bookmarks button hidden; any other event throws.
                when (val event = value as ul.g) {
                    is ul.e_2 -> activity.g.loadUrl(event.a)
                    is ul.d -> {
                        val intent = Intent().putExtras(
                            bundleOf("com.stripe.android.financialconnections.ConnectionsSheetContract.extra_result" to event.a),
                        )
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                    is ul.f -> {
                        val session = CustomTabsIntent.Builder()
                            .setShowTitle(true)
                            .setShareState(CustomTabsIntent.SHARE_STATE_OFF)
                            .setBookmarksButtonEnabled(false)
                            .build()
                        launchCustomTabUrl(session, activity, Uri.parse(event.a))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {}
        }
}
