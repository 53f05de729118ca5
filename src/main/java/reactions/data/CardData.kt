package reactions.data

import com.samsung.sree.post.domain.model.PostType
import com.samsung.sree.reactions.domain.model.CardType
import com.samsung.sree.reactions.domain.model.Reaction

/**
 * One row of the "reactions" table: the reactions of a post or video, stored as contentId,
 * contentType, contentSubtype and reactions (JSON).
 */
data class CardData(
    val cardId: String,
    val cardType: CardType,
    val postType: PostType?,
    val reactions: List<Reaction>
)
