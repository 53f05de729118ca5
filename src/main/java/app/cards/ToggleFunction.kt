/*
 * Applies one checked state and change callback either to a view ToggleButton (kind 0) or to a
 * Compose Modifier (any other kind), where it becomes a checkbox-role toggleable.
 */
package app.cards

import androidx.compose.foundation.selection.toggleable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.samsung.sree.widget.ToggleButton

class ToggleFunction(
    private val kind: Int,
    private val checked: Boolean,
    private val onChange: (Boolean) -> Unit,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 changes the button and returns Unit; other kinds return a new Modifier,
                // so callers use the result only in the Compose case.
                val button = p1 as ToggleButton
                button.setOnCheckedChangeListener(
                    com.paypal.pyplcheckout.ui.feature.billingagreements.view.customview.SwitchListeners(onChange, 1)
                )
                button.setCheckedDirect(checked)
                Unit
            }

            else -> {
                (p1 as Modifier).toggleable(
                    value = checked,
                    role = Role.Checkbox,
                    onValueChange = onChange,
                )
            }
        }
    }
}
