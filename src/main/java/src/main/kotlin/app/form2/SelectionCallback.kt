package app.form2

import com.stripe.android.uicore.elements.IdentifierSpec as FieldIdentifier
import analytics.AnalyticsManager
import android.os.Bundle
import androidx.compose.runtime.State
import packs.PackViewModel
import app.values.ValueWrapper
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam

/**
 * Kind 0 merges collected values into an AddressFormState. Any other kind changes a pack selection
 * and logs it.
 */
class SelectionCallback(
    private val kind: Int,
    private val state: Any?,
    private val source: Any?,
    private val callback: Any?,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val p1 = p1 as String?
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

            else -> {
                val p1 = p1 as String
                val p2 = p2 as Boolean

                val isLoading = (state as State<*>).value == true
                // The selection is forwarded only while the state holds true. Otherwise the
                // callback runs instead.
                if (isLoading) (source as PackViewModel).setPackSelected(p1, p2)
                else (callback as () -> Unit)()

                val event = Event.PACK_SELECTION_CHANGED
                val a = AnalyticsManager
                val params = Bundle().apply {
                    putString(EventParam.ID.name, p1)
                    putBoolean(EventParam.SELECTED.name, p2)
                }
                // The event is logged whichever branch ran above.
                event?.let { a.logEvent(it, params) }
            }
        }
        return Unit
    }
}
