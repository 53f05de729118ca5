/*
 * Column content that emits one EmojiItem for each reaction, in list order. Every item shares the
 * same tint, highlight colour and onSelect callback, and an empty list emits nothing.
 */
package reactions.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.samsung.sree.reactions.domain.model.Reaction
import kotlin.Function3

class ReactionMenuContent(
    val reactions: List<Reaction>,
    val tint: Long,
    val highlightColor: Long,
    val onSelect: (Reaction) -> Unit,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        reactions.forEach { reaction ->
            EmojiItem(
                reaction = reaction,
                tint = tint,
                highlightColor = highlightColor,
                onSelect = onSelect,
            )
        }
    }
}
