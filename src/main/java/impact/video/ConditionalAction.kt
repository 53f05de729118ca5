/*
 * Packs four small callbacks behind one function type, chosen by mode: submitting cards,
 * describing a navigation item for accessibility, finishing a store refresh, and making a modifier
 * selectable. The target and flag are captured once, and each payload must have the type its mode
 * casts to.
 */
package impact.video

import androidx.compose.foundation.selection.selectable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import com.samsung.sree.widget.CardContainer
import navigation.BottomNavItem
import store.StoreRefreshViewModel

class ConditionalAction(
    private val mode: Int,
    private val target: Any,
    private val conditionMet: Boolean
) : (Any?) -> Any? {

    override fun invoke(payload: Any?): Any? {
        return when (mode) {
            0 -> {
                val list = payload as List<Any>
                if (conditionMet) {
                    (target as CardContainer).submitCards(list)
                } else {
                    (target as CardContainer).submitCardsThrottled(list)
                }
                Unit
            }
            1 -> {
                val node = payload as SemanticsPropertyReceiver
                if (conditionMet) node.selected = true
                node.role = Role.Button
                // The description joins the item's title, a space and the string form of Role.Tab,
                // while the role itself is set to Button.
                node.contentDescription = (target as BottomNavItem).title + " " + Role.Tab.toString()
                Unit
            }
            2 -> {
                val error = payload as Throwable?
                val viewModel = target as StoreRefreshViewModel
                // A refresh event is emitted only when a failure occurred and the flag is set; the
                // refreshing state is cleared in every case, success included.
                if (error != null && conditionMet) {
                    viewModel.refreshEvents.tryEmit(Unit)
                }
                viewModel.refreshState.value = false
                Unit
            }
            else -> {
                // Unlike the other modes, which return Unit, this one returns the new selectable
                // Modifier, so callers must use the result.
                val modifier = payload as Modifier
                modifier.selectable(
                    selected = conditionMet,
                    onClick = target as () -> Unit
                )
            }
        }
    }
}
