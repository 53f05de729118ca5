/*
 * Composable function object that draws one reaction as a full-width row with 6dp horizontal and
 * 4dp vertical padding. The row holds the animated emoji, a 4dp gap and the global count drawn in
 * textColor. It implements @Composable (ColumnScope) -> Unit so it can be passed wherever column
 * content is expected, and the scope argument is never read.
 */
package reactions.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.samsung.sree.reactions.domain.model.Reaction
import kotlin.Function3

class EmojiItemContent(
    val reaction: Reaction,
    val textColor: Long,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        Row(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(
                        horizontal = 6.dp,
                        vertical = 4.dp,
                    ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // rawResourceFor returns null for any type other than its four, and in that case no
            // animation is drawn and the row starts with the spacer.
            ReactionTypes.rawResourceFor(reaction.type)?.let {
                RawEmojiAnimation(animate = true, iconModifier = Modifier.size(28.dp), it)
            }
            Spacer(Modifier.width(4.dp))
            NumberText(reaction.globalCount, textColor)
        }
    }
}
