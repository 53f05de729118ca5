/*
 * Wraps a reaction row in an object that holds the card's reactions and callbacks; calling the
 * instance inside a composable renders the row.
 */
package app.cards.support

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import reactions.data.CardData
import com.samsung.sree.reactions.domain.model.Reaction
import com.samsung.sree.reactions.domain.model.ReactionType
import reactions.ui.ReactionRow

class ReactionBarContent(
    val reactionState: CardData,
    val onReactionSelected: (Reaction) -> Unit,
    val onDismiss: () -> Unit
) {

    /**
     * Colors come from MaterialTheme, so the row follows the theme in effect wherever invoke is
     * called.
     */
    @Composable
    operator fun invoke() {
        val reactions = reactionState.reactions
        // The row is marked visible only when the list contains a SHARE reaction. A share click
        // calls onDismiss, not onReactionSelected.
        ReactionRow(
            reactions = reactions,
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface),
            isReactionsVisible = reactions.any { r ->
                r.type == ReactionType.SHARE
            },
            textColor = MaterialTheme.colorScheme.primary,
            backgroundColor = MaterialTheme.colorScheme.background,
            primaryColor = MaterialTheme.colorScheme.primary,
            tonalElevation = MenuDefaults.ShadowElevation,
            onReactionClicked = { onReactionSelected(it) },
            onShareClicked = { onDismiss() }
        )
    }
}
