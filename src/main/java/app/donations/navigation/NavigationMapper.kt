/*
 * Maps one value according to kind. Kind 0 turns a map entry into "key=value" text, so key "a"
 * with value 1 gives "a=1". Kind 1 turns CardData into a name-value Pair, and the other kinds only
 * cast the input and return Unit.
 */
package app.donations.navigation

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextLayoutResult
import cards.CardData

class NavigationMapper(val kind: Int) : Function1<Any, Any> {

    override fun invoke(p: Any): Any {
        return when (kind) {
            0 -> {
                val entry = p as Map.Entry<*, *>
                "${entry.key}=${entry.value}"
            }
            1 -> {
                val pair = p as CardData
                Pair(pair.name, pair.value)
            }
            2 -> {
                // The cast throws ClassCastException when the input has another type, so each kind
                // must receive its matching input.
                p as SemanticsPropertyReceiver
                Unit
            }
            else -> {
                p as TextLayoutResult
                Unit
            }
        }
    }
}
