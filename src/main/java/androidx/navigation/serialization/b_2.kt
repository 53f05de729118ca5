/*
 * A three-argument callback whose branch is picked by an integer selector fixed at construction,
 * with one captured value cast to whatever that branch needs. Most branches cast the arguments,
 * combine them with fields of the captured object, and return the value built by a constructor or
 * helper. The largest branch builds a bank or Link payment selection from form state and billing
 * details, and returns null when the state holds no account. The arguments and captured value must
 * match the branch, or the casts throw.
 */
package androidx.navigation.serialization

import androidx.navigation.NavType
import com.samsung.sree.R
import app.compose.j
import app.compose.s0_2
import hn.a8_2
import hn.d6_2
import hn.l7
import hn.n7_2
import com.stripe.android.model.PaymentMethod
import hn.s7_2
import kl.f1_2
import kl.j0_2
import kl.l0_2
import app.ui3.n1_2
import app.ui3.u_2
import zo.k
import zo.l
import zo.m_2
import com.stripe.android.paymentsheet.model.PaymentSelection

/** Three-argument function whose body is chosen by [b], working on the captured [c]. */
@Suppress("UNCHECKED_CAST")
class b_2(captured: Any?, index: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Values 0 to 7 pick their own branch, and any other value falls to the final branch.
     */
    @JvmField
    val b: Int = index

    @JvmField
    val c: Any? = captured

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (b) {
            0 -> {
                val intValue = p1 as Int
                val argName = p2 as String
                val type = p3 as NavType<*>
                // Forwards the route builder, the integer, the argument name and the nav type to
                // d, and returns its result.
                d(c as RouteBuilder<*>, intValue, argName, type)
            }
            1 -> {
                val state = p1 as cp.g
                val billingDetails = p2 as d6_2
                val formModel = c as s0_2
                val account = state.e
                val result: m_2?
                if (account == null) {
                    result = null
                } else {
                    val input = formModel.g()
                    val args = formModel.b
                    val config = args.d
                    val methodData = com.samsung.sree.R(input, config.h)
                    val source = account.b
                    // The source type decides the params. A cp.d source builds Link creation
                    // params, a cp.e_2 source builds US bank account params from its session id,
                    // and any other type throws NoWhenBranchMatchedException.
                    val isLinked = source is cp.d
                    val createParams: n7_2
                    if (isLinked) {
                        val productUsage = setOf("PaymentSheet")
                        val clientAttributionMetadata = args.t
                        val code = PaymentMethod.Type.Link.code
                        val emptyValue = emptyMap<Any?, Nothing>()
                        createParams = n7_2(code, true, null, methodData, productUsage, clientAttributionMetadata, emptyValue, 458748)
                    } else {
                        if (source !is cp.e_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        val linkAccountSessionId = source.b
                        val bankAccountParams = l7(linkAccountSessionId, null, null, null, null)
                        val clientAttributionMetadata = args.t
                        val type = PaymentMethod.Type.USBankAccount
                        createParams = n7_2(type, null, bankAccountParams, null, null, billingDetails, methodData, null, clientAttributionMetadata, 1392126)
                    }
                    // Link details exist only for a cp.d source, and bank-account details only for
                    // a cp.e_2 source, so at most one of them is non-null.
                    val linkedSource: cp.d? = if (isLinked) source as cp.d else null
                    val linkDetails: l?
                    if (linkedSource != null) {
                        val paymentDetails = PaymentMethod.e(linkedSource.b, billingDetails, null, false, 1048543)
                        val linkConfig = args.c
                        linkDetails = l(paymentDetails, linkConfig)
                    } else {
                        linkDetails = null
                    }
                    val bankAccount: a8_2?
                    if (source is cp.e_2) {
                        val accountInfo = xo.i.d(input, args.d.h)
                        bankAccount = a8_2(accountInfo)
                    } else {
                        bankAccount = null
                    }
                    val lastDigits = account.d
                    val formatted: String?
                    if (lastDigits != null) {
                        formatted = formModel.c.getString(R.string.stripe_paymentsheet_payment_method_item_card_number, lastDigits)
                    } else {
                        formatted = null
                    }
                    // Without last digits, the label falls back to a fixed string instead of the
                    // formatted card-number resource.
                    val label = formatted ?: "\u2022\u2022\u2022\u2022"
                    val iconRes = j.a(R.drawable.stripe_ic_fc_bank, account.c)
                    val currentState = formModel.A.c.invoke() as cp.g
                    // A missing billing name becomes an empty string before it is packed with the
                    // email, phone, address and save-checkbox value.
                    val name = billingDetails.d ?: ""
                    val saveSelected = formModel.x.value as Boolean
                    val address = billingDetails.b
                    val email = billingDetails.c
                    val phone = billingDetails.e_3
                    val details = k(name, email, phone, address, saveSelected)
                    val linkState = formModel.y
                    val extras: s7_2?
                    if (linkState != null) {
                        val flag = linkState.f.d.c.invoke() as Boolean?
                        extras = s7_2(flag)
                    } else {
                        extras = null
                    }
                    result = m_2(label, iconRes, details, currentState, linkDetails, createParams, input, bankAccount, extras)
                }
                result
            }
            2 -> {
                val cause = p1 as Throwable
                (c as Function1<Throwable, Any?>).invoke(cause)
                Unit
            }
            3 -> {
                val select = p1 as pv.i
                val owner = c as iv.h
                iv.b_2(0, p3, owner, select)
            }
            4 -> {
                val customerState = p1 as j0_2
                val selectionConfirmationState = p2 as l0_2
                val booleanValue = p3 as Boolean
                // Editing needs both the argument flag and customerState.h. For example, p3 = true
                // and h = false give editing = false, and if sheetModel.b differs from the
                // selection, selectionChanged is true.
                val editing = booleanValue && customerState.h
                val sheetModel = c as f1_2
                val selection = customerState.b
                val selectionChanged = !editing && sheetModel.b != selection
                val label = sheetModel.e.d
                val canEdit = sheetModel.j()
                val permissions = customerState.c
                val removable: Boolean
                // Removal is allowed only when permissions exist with r_2 set and q is either null
                // or has e false.
                if (permissions != null && permissions.r_2) {
                    val options = permissions.q
                    removable = options == null || !options.e
                } else {
                    removable = false
                }
                val isPending = customerState.g is hq.a_2
                var message = selection?.f(sheetModel.e.g, false)
                // The message is kept only when it is non-null and the selection changed;
                // otherwise it is cleared.
                if (message == null || !selectionChanged) {
                    message = null
                }
                val methods = customerState.a
                val customerFlag = customerState.f
                val confirmationText = selectionConfirmationState.b
                val confirming = selectionConfirmationState.a
                val editingAllowed = customerState.h
                kl.i1_2(label, methods, selection, canEdit, confirming, editing, removable, selectionChanged, editingAllowed, customerFlag, confirmationText, message, isPending)
            }
            5 -> {
                val method = p1 as PaymentSelection
                val paymentDetails = p2 as PaymentMethod
                val list = p3 as List<*>
                lp.i1_2.a(method, paymentDetails, list)
            }
            6 -> {
                val booleanValue = p1 as Boolean
                val cardState = p2 as zo.c?
                val booleanValue1 = p3 as Boolean
                val params = c as u_2
                val key = params.a
                val base = params.g
                // Only a non-null params.g is rebuilt, using the c value of the card state's entry
                // for the key. A null card state or a missing entry passes null.
                val updated = if (base != null) {
                    val match = cardState?.e(key)
                    val value = match?.c
                    cn.a_2.a(base, null, value, 383)
                } else {
                    null
                }
                val entries = params.c
                val mode = params.e
                val config = params.b
                n1_2(key, booleanValue, booleanValue1, mode, config, entries, updated)
            }
            7 -> {
                val owner = c as qv.f
                // Delegates to c with a fixed first argument, the owner and the second argument,
                // leaving p1 and p3 unused.
                androidx.navigation.serialization.c(2, owner, p2)
            }
            else -> {
                (c as qv.k).c()
                Unit
            }
        }
    }
}
