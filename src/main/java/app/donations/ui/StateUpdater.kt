/*
 * Implements many Compose callbacks as one Function1 over a shared MutableState. Most branches
 * cast the argument, sometimes transform it, store it, and return Unit. Branches 5, 6, 7, 8 and 10
 * instead return a result computed from the state or argument. If the argument does not match the
 * type a branch expects, the cast throws ClassCastException.
 */
package app.donations.ui

import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.media3.ui.compose.PlayerSurfaceKt
import app.form.FormState
import app.lazy.keys.ScreenState
import app.sheet.SheetLock
import app.status.Status
import app.status.StatusState

// Several single-argument callbacks share this class; idx selects which one runs.
internal class StateUpdater(private val state: MutableState<Any?>, private val idx: Int) :
    Function1<Any, Any> {

    override fun invoke(p1: Any): Any {
        when (idx) {

            27 -> state.value = p1 as String
            28 -> state.value = p1 as String

            17 -> state.value = p1 as String
            18 -> state.value = p1 as String
            19 -> state.value = p1 as String
            20 -> state.value = p1 as String
            21 -> state.value = p1 as String
            16 -> state.value = p1 as String
            26 -> state.value = p1 as String
            25 -> state.value = p1 as String
            24 -> state.value = p1 as String

            23 -> state.value = p1 as String
            22 -> state.value = p1 as Boolean
            11 -> state.value = p1 as TextLayoutResult
            9 -> state.value = p1 as Boolean
            // This returns false only when the requested value is Hidden while the status is
            // Active. For example, Hidden with Active gives false, and Hidden with any other
            // status gives true. The state must hold a StatusState here.
            10 -> return (p1 as ModalBottomSheetValue) != ModalBottomSheetValue.Hidden || ((state.value as StatusState).status != Status.Active)
            0 -> state.value = p1 as String
            1 -> state.value = p1 as String
            // Kotlin's uppercase() is locale-invariant, so "abc" is always stored as "ABC".
            2 -> state.value = (p1 as String).uppercase()
            3 -> state.value = p1 as String
            4 -> state.value = p1 as Boolean
            5 -> return PlayerSurfaceKt.f(state, p1 as Context)
            6 -> return PlayerSurfaceKt.e(state, p1 as View)
            // This allows the action only while the form is not processing.
            7 -> return !(state.value as FormState).processing
            // This allows the action only while the lock is not held.
            8 -> return !(state.value as SheetLock).isLocked()
            // Pixels are converted to dp with the system display density, so a height of 300 px at
            // density 2.0 is stored as 150.dp.
            12 -> state.value =
                ((p1 as IntSize).height / Resources.getSystem().displayMetrics.density).dp
            13 -> (p1 as SemanticsPropertyReceiver).apply {
                role = Role.Button
                // A null screen state or a false enabled flag both mark the node as disabled.
                if (!((state.value as ScreenState?)?.enabled
                        ?: false)
                ) disabled()
            }

            14 -> {
                (state.value as ScreenState?)?.onClick?.invoke()
            }

            15 -> {
                // Only an exact 0f sets the flag. Other values leave the stored value unchanged
                // rather than resetting it.
                if ((p1 as Float) == 0f) state.value = true
            }

            else -> state.value = p1 as Boolean
        }
        // Every storing branch, and branches 13 to 15, return Unit.
        return Unit
    }
}
