/*
 * Supplies a placeholder form state that has no controller, is never ready and exposes an empty
 * list through both the primary and the secondary flows. setVisible does nothing, so an instance
 * keeps no state that changes. Equality and hashing use only config and controller.
 */
package app.content

import kotlinx.coroutines.flow.StateFlow
import flowutils.FlowUtils
import app.form2.CompanionRef
import com.stripe.android.uicore.elements.IdentifierSpec as FieldIdentifier
import forms.FormController
import app.form2.ScreenState
import app.contract.DescribedParcelable

class EmptyFormElement : ScreenState {
    val controller: FormController? = null

    override fun setVisible(visible: Boolean) {}

    override val config: FieldIdentifier = CompanionRef.fromValue("empty_form")
    override val settings: DescribedParcelable? = null

    override val isReady: Boolean = false

    /**
     * The getter calls FlowUtils.stateOf on each access rather than storing the flow in a field.
     */
    override val primary: StateFlow<*>
        get() = FlowUtils.stateOf(emptyList<Nothing>())

    override val secondary: StateFlow<*>
        get() = FlowUtils.stateOf(emptyList<Nothing>())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyFormElement) return false
        if (config != other.config) return false
        if (controller != other.controller) return false
        return true
    }

    /**
     * Combines the two fields with the usual multiplier of 31; controller adds 0 because it is
     * always null.
     */
    override fun hashCode(): Int = config.hashCode() * 31 + (controller?.hashCode() ?: 0)

    override fun toString(): String = "EmptyFormElement(identifier=$config, controller=$controller)"
}
