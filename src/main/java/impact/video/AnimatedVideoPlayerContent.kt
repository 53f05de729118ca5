/*
 * Draws the reaction bar over an animated video player and routes its clicks to
 * ImpactVideosViewModel. The bar spans the width on a 40% black overlay with 22 dp horizontal and
 * 8 dp vertical padding, and ReactionRow receives the card's reactions in white text. A reaction
 * click dispatches changeReaction for the video handler and chosen type; a share click dispatches
 * shareRedirect with the context, card data and handler.
 */
package impact.video

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.video.VideoItem
import reactions.data.CardData
import com.samsung.sree.reactions.domain.model.ReactionType
import reactions.ui.ReactionRow

class AnimatedVideoPlayerContent(
    val state: CardData,
    private val actions: ImpactVideosViewModel,
    val handler: VideoItem,
    private val context: Context
) {

    @Composable
    fun Compose(scope: AnimatedVisibilityScope) {
        // Reactions are shown only when the list contains a SHARE entry; with an empty list or no
        // SHARE type the row's reactions are hidden.
        Modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.4f))
            .padding(horizontal = 22.dp, vertical = 8.dp)
            .let { rowModifier ->
                ReactionRow(
                    reactions = state.reactions,
                    modifier = rowModifier,
                    isReactionsVisible = state.reactions.any { it.type == ReactionType.SHARE },
                    textColor = Color.White,
                    onReactionClicked = { reactionType ->
                        actions.dispatchAction(
                            changeReaction(
                                handler,
                                reactionType
                            )
                        )
                    },
                    onShareClicked = {
                        actions.dispatchAction(
                            shareRedirect(
                                context,
                                state,
                                handler
                            )
                        )
                    }
                )
            }
    }
}
