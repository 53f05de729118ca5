/*
 * Routes one untyped event to a callback and a mutable state, picking the behaviour by the integer
 * mode fixed at construction. Modes 0 to 4 cast the event to one fixed type, forward it, and
 * either store it or reset the state to false. Any other mode treats the event as a tap offset and
 * resolves it against the TextLayoutResult held in the same state, which mode 4 is the one to
 * store.
 */
package app.donations.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import com.samsung.sree.reactions.domain.model.Reaction
import app.lazy.keys.ShareableItem
import app.form2.MatchingData

class ComposeEventHandler(
    val onTextLayoutReady: MutableState<Any?>,
    val onButtonClickedIsVisibleChanged: ((Any?) -> Unit),
    val mode: Int
) : (Any) -> Unit {

    /**
     * Same fields with the first two parameters swapped, so callers can pass the callback first.
     */
    constructor(
        onButtonClickedIsVisibleChanged: ((Any?) -> Unit),
        onTextLayoutReady: MutableState<Any?>,
        mode: Int
    ) : this(onTextLayoutReady, onButtonClickedIsVisibleChanged, mode)

    override fun invoke(event: Any) {
        when (mode) {
            0 -> {
                onButtonClickedIsVisibleChanged(event as Boolean)
                // Mode 0 stores the same Boolean it forwarded, so the state mirrors the last
                // value.
                onTextLayoutReady.value = event
            }
            1 -> {
                onButtonClickedIsVisibleChanged(event as Reaction)
                onTextLayoutReady.value = false
            }
            2 -> {
                val item = event as ShareableItem
                onTextLayoutReady.value = false
                onButtonClickedIsVisibleChanged(
                    item
                )
            }
            3 -> {
                onButtonClickedIsVisibleChanged(event as MatchingData)
                onTextLayoutReady.value = false
            }
            4 -> {
                // The layout is stored before forwarding, so the callback already sees it in the
                // state.
                onTextLayoutReady.value = event as TextLayoutResult
                onButtonClickedIsVisibleChanged(event)
            }
            else -> {
                var offset = event as Offset
                // A tap inside an inline placeholder is moved just past its right edge.
                (onTextLayoutReady.value as TextLayoutResult?)?.let {
                    // Only x is compared, and strictly, so a tap exactly on a placeholder edge is
                    // left unchanged.
                    it.placeholderRects?.filterNotNull()?.firstOrNull { parent ->
                        event.x > parent.topLeft.x && event.x < parent.topRight.x
                    }?.let { placeholder ->
                        offset = placeholder.topRight.copy(
                            x = placeholder.topRight.x + 0.1f
                        )
                    }
                }
                (onTextLayoutReady.value as TextLayoutResult?)?.let {
                    // If the state holds no layout, nothing is forwarded; otherwise a position
                    // that maps to character offset 5 reaches the callback as 4.
                    onButtonClickedIsVisibleChanged(it.getOffsetForPosition(offset) - 1)
                }
            }
        }
    }
}
