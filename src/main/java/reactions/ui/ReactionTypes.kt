package reactions.ui

import com.samsung.sree.R
import com.samsung.sree.reactions.domain.model.ReactionType

object ReactionTypes {

    // List of all reaction types to support in UI
    val reactionTypes: List<ReactionType> = listOf(
        ReactionType.SUPER,
        ReactionType.CARING,
        ReactionType.SAD,
        ReactionType.SURPRISED
    )

    // Raw resource of the emoji animation for a reaction type, or null if there is none
    fun rawResourceFor(type: ReactionType): Int? {
        // Only the four supported types map to an animation; any other type yields null, and
        // callers skip drawing it.
        return when (type) {
            ReactionType.SUPER -> R.raw.emoji_super
            ReactionType.CARING -> R.raw.emoji_caring
            ReactionType.SAD -> R.raw.emoji_sad
            ReactionType.SURPRISED -> R.raw.emoji_surprised
            else -> null
        }
    }
}
