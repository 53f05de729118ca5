/*
 * Sends one reaction for a video through the view model's reaction repository, with the card typed
 * as a video.
 */
package impact.video

import com.samsung.sree.reactions.domain.model.CardType
import com.samsung.sree.reactions.domain.model.Reaction

class ReactionSender(
    private val viewModel: ImpactVideosViewModel,
    private val videoId: String,
    private val reaction: Reaction
) {

    suspend fun send() {
        viewModel.reactionRepository.updateReaction(videoId, CardType.VIDEO, reaction)
    }
}
