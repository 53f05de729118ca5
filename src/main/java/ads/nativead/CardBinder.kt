package ads.nativead

import androidx.compose.runtime.MutableLongState
import androidx.media3.exoplayer.ExoPlayer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The launch block of the player bar's position (PlayerPositionCoroutine): PositionUpdater for its player and state. */
class CardBinder(
    private val player: ExoPlayer,
    private val positionState: MutableLongState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = PositionUpdater(player, positionState)
}
