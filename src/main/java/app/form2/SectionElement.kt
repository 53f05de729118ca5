/*
 * Groups form fields into one section that exposes combined state. Each getter builds a fresh flow
 * that zips every field's primary or secondary flow and maps the result through ListMapper. When
 * there are no fields, it uses a constant flow of an empty list instead. Readiness and the first
 * message come from the fields when the object is built, and visibility changes are passed down to
 * every field.
 */
package app.form2

import com.stripe.android.uicore.elements.IdentifierSpec as FieldIdentifier
import app.content.ListMapper
import app.content.ZipFlow
import app.flows.MappedStateFlow
import app.flows.constantStateFlow
import app.contract.DescribedParcelable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

data class SectionElement(val identifier: FieldIdentifier, val fields: List<FormField>, val controller: SectionController) : ScreenState
{
    override val config: FieldIdentifier
        get() = this.identifier

    override val settings: DescribedParcelable?
        get() = this.firstMessage

    override val primary: StateFlow<*>
        get() {
            // Each access builds new flow objects, so callers that need one stable instance should
            // keep it.
            val flows = this.fields.map { it.primary }
            val combined: Flow<*> = if (flows.isEmpty()) {
                // With no fields, the flattened empty list gives a constant empty value.
                constantStateFlow(emptyList<List<Any?>>().toList().flatten())
            } else {
                ZipFlow(flows.toList().toTypedArray<Flow<*>>(), 9)
            }
            return MappedStateFlow(combined, ListMapper(flows, 8))
        }

    override val secondary: StateFlow<*>
        get() {
            val flows = this.fields.map { it.secondary }
            val combined: Flow<*> = if (flows.isEmpty()) {
                constantStateFlow(emptyList<List<Any?>>().toList().flatten())
            } else {
                ZipFlow(flows.toList().toTypedArray<Flow<*>>(), 10)
            }
            return MappedStateFlow(combined, ListMapper(flows, 9))
        }

    // Computed once at construction, so later changes to a field's isReady are not reflected here.
    val hasErrors: Boolean = this.fields.any { it.isReady }

    override val isReady: Boolean
        get() = this.hasErrors

    // Null when no field has settings; otherwise the first non-null value in field order.
    val firstMessage: DescribedParcelable? = this.fields.firstNotNullOfOrNull { it.settings }

    override fun setVisible(visible: Boolean) {
        // Fields are updated in list order.
        for (field in this.fields) {
            field.setVisible(visible)
        }
    }
}
