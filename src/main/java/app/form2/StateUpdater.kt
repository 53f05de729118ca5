/*
 * Writes a Compose callback's argument into one shared MutableState, with kind choosing the
 * conversion; kinds 3 and 4 instead return the negated current Boolean without writing.
 */
package app.form2

import android.content.res.Resources
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

class StateUpdater(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> Unit.also {
                val p1 = p1 as IntSize
                // Converts a pixel height to dp with the system display density; for example, 300
                // px at density 2.0 gives 150.dp.
                state.value = Dp(p1.height / Resources.getSystem().displayMetrics.density)
            }

            1 -> Unit.also { val value = p1 as Function3<*, *, *, *>; state.value = value }
            2 -> Unit.also { val value = p1 as IntSize; state.value = value }
            3 -> { p1 as ModalBottomSheetValue; !(state.value as Boolean) }
            4 -> { p1 as ModalBottomSheetValue; !(state.value as Boolean) }
            // Kinds 5 and 6 and every other kind store whether the focus target is focused.
            5 -> Unit.also { state.value = (p1 as FocusState).isFocused }
            6 -> Unit.also { (p1 as androidx.compose.ui.focus.FocusState); state.value = p1.isFocused }
            else -> Unit.also { (p1 as androidx.compose.ui.focus.FocusState); state.value = p1.isFocused }
        }
    }
}
