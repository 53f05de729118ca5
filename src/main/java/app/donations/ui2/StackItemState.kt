package app.donations.ui2

import androidx.compose.ui.unit.IntOffset

/** One item of the goal stack: its place in the stack, tilt in degrees and offset from the base. */
data class StackItemState(val index: Int, val rotation: Float, val x: Int, val y: Int) {
    val offset: IntOffset
        get() = IntOffset(x, y)
}
