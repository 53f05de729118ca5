package app.history

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.role
import app.cards.SamsungMatchingData
import java.util.Objects

/**
 * Each instance runs one body picked by caseIndex. Any index not listed, negatives included,
 * falls to the last branch and sets the Button role. A wrong input type throws ClassCastException.
 */
class FunctionDispatcher(private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when (caseIndex) {
            // Returns the input unchanged and only checks its type. Null passes through.
            0 -> p as SamsungMatchingData?
            // True for any non-null list, including an empty one.
            3 -> Objects.nonNull(p as List<*>?)
            27 -> {
                val receiver = p as SemanticsPropertyReceiver
                receiver.hideFromAccessibility()
                Unit
            }
            else -> {
                val receiver = p as SemanticsPropertyReceiver
                receiver.role = Role.Button
                Unit
            }
        }
    }
}
