/*
 * Fetches a page of videos from ServerApi, sending the joined locale language tags along with the
 * caller's filters.
 */
package videos

import app.core4.LocaleCurrencySettings
import com.samsung.sree.impact.domain.model.VideoResponse
import com.samsung.sree.impact.domain.model.VideosResponseBody
import com.samsung.sree.server.ServerApi
import com.samsung.sree.server.SuccessResult
import com.samsung.sree.server.ServerUtils.executeRequest

class VideoRepository(private val service: ServerApi) {
    suspend fun fetchVideos(
        first: Int,
        count: Int,
        genreId: Int?,
        sortOrder: String?,
        year: Int?,
        region: String?
    ): List<VideoResponse> {
        // Null filter arguments are passed to getVideos unchanged; a non-success result, or a
        // success with null data, becomes an empty list, so callers cannot tell a failure from
        // having no videos.
        return (service.getVideos(
            LocaleCurrencySettings.joinLanguageTags(),
            first,
            count,
            genreId,
            sortOrder,
            year,
            region
        ).executeRequest("videos/").let { if (it is SuccessResult<*>) it.data else null } as VideosResponseBody?)
            ?.videos
            ?: emptyList()
    }
}
