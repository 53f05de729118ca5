package app.form2

// Stripe's address element lambda (merging the collected field values into the address form's state) that R8 merged
// into SelectionCallback as its kind 0. The served Stripe SDK runs its own and the app never builds a
// SelectionCallback of this kind, so these lines stay out of the build (README); SelectionCallback.kt keeps the app's
// pack-selection kind.

import com.stripe.android.uicore.elements.IdentifierSpec as FieldIdentifier
import analytics.AnalyticsManager
import android.os.Bundle
import androidx.compose.runtime.State
import packs.PackViewModel
import app.values.ValueWrapper
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam

fun SelectionCallback.stripeKinds(kind: Int, state: Any?, source: Any?, callback: Any?, p1: String?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val p2 = p2 as List<Pair<FieldIdentifier, Any?>>
                val c2 = state as AddressFormState
                // The country is stored before the merge, so a country entry in the second
                // argument overrides it.
                p1?.let { c2.pendingValues[FieldIdentifier.Country] = p1 }
                c2.pendingValues += p2.associate { (key, value) ->
                    key to (value as ValueWrapper).value
                }
                // True when every collected value equals its reference value ("" when none is given)
                val allPresent = c2.pendingValues.all { (k, v) ->
                    ((callback as Map<FieldIdentifier, String?>?)?.get(k) ?: "") == v
                }
                c2.validated = allPresent

                val context = source as FormContext?
                return context?.let { ctx ->
                    val rawValue = mapOf(ctx.identifier to allPresent.toString())[ctx.identifier]
                    rawValue?.let { ctx.field.onRawValueChange(it) }
                    Unit
                }
            }
        }
        return null
}
