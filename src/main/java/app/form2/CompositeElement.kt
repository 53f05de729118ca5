/*
 * Groups child element controllers into one form element: enabling and raw values fan out to every
 * child, completeness needs all children complete, and the value flows zip the children's flows in
 * list order. getError is always null, and state simply returns the spec.
 */
package app.form2

import com.stripe.android.uicore.elements.IdentifierSpec as FieldIdentifier
import app.content.ListMapper
import app.content.ZipFlow
import app.contract.DescribedParcelable
import app.flow.CombinedFlow
import app.flow.FlowBuilders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class CompositeElement(
    identifier: FieldIdentifier,
    val elements: List<ElementController>,
    private val spec: FormSpec
)
    : FormElement(identifier) {

    override val state : ElementState
        get() = spec

    /**
     * Evaluated on every read. It is true when every child is complete and false for
     * an empty list.
     */
    private val complete: Boolean
        get() = elements.isNotEmpty() && elements.all { it.isComplete }

    override fun setEnabled(enabled: Boolean) {
        elements.forEach { it.setEnabled(enabled) }
    }

    override fun getError(): DescribedParcelable? {
        return null
    }

    override val isComplete : Boolean
        get() = complete

    override val valueFlow: StateFlow<*>
        get() {
            // Child order fixes the order of values in the zipped result.
            val flows: List<StateFlow<*>> = elements.map { it.valueFlow }
            val valuesFlow: Flow<*> =
                // Without child elements the section holds the flattened empty list
                if (flows.isEmpty())
                    FlowBuilders.stateOf(emptyList<List<Any?>>().toList().flatten())
                else ZipFlow(flows.toList().toTypedArray<Flow<*>>(), 8)

            // The same child flows also go to ListMapper alongside the zipped flow, and each read
            // of this property builds a new flow.
            return CombinedFlow(valuesFlow, ListMapper(flows, 7))
        }

    override val rawValueFlow: StateFlow<*>
        get() {
            val flows: List<StateFlow<*>> = elements.map { e -> e.rawValueFlow }
            // With no children this yields a flow of an empty list, matching valueFlow's empty
            // case.
            val valuesFlow: Flow<*> =
                if (flows.isEmpty()) FlowBuilders.stateOf(emptyList<Any?>())
                else ZipFlow(flows.toTypedArray<Flow<*>>(), 8)
            return CombinedFlow(valuesFlow, ListMapper(flows, 7))
        }

    override fun setRawValues(rawValuesMap: Map<FieldIdentifier, String>) {
        elements.forEach { it.setRawValues(rawValuesMap) }
    }

}
