package evdalin

import com.bumptech.glide.ArtCards
import session.CollectionSession

internal class FailureCollector(
    private val mutex: CollectionSession,
) {
    suspend fun collect() {
        // Processing stays true until onResult has delivered the failure.
        mutex.setProcessing(true)
        // Collection is not handled here, so it always ends in a failure
        val result = FailedCollection(IllegalStateException("Not handled!"), null)

        // Prefers the display message, falling back to ArtCards.D of the error.
        mutex.onResult(result.displayMessage ?: ArtCards.D(result.error))
        mutex.setProcessing(false)
    }

}
