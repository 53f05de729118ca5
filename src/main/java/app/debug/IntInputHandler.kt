/*
 * Stores a text field's value in the Compose int state; text that isn't a valid Int, such as "" or
 * "12a", becomes 0.
 */
package app.debug

import androidx.compose.runtime.MutableIntState

class IntInputHandler(val state: MutableIntState, val kind: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        if (kind == 0) {
            state.intValue = value.toIntOrNull() ?: 0
        } else {
            state.intValue = value.toIntOrNull() ?: 0
        }
    }
}
