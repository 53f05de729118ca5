/*
 * Fetches the country under the ServerResponseHandler.logger context; null also covers failed
 * fetches.
 */
package app.core4

import com.samsung.sree.server.ServerResponseHandler
import kotlinx.coroutines.withContext

object CountryDetectionJob {
    suspend fun detect(): String? = withContext(ServerResponseHandler.logger) {
        CountryFetcher.fetch()
    }
}
