/*
 * Holds one video's id, title, content and thumbnail locations, description, subtitles and voice
 * language.
 */
package app.video

import android.net.Uri
import com.samsung.sree.impact.domain.model.SubtitlesData

data class VideoItem(
    val id: Int,
    val title: String,
    val contentUri: Uri?,
    val thumbnailUrl: String?,
    val description: String?,
    val subtitles: SubtitlesData?,
    val voiceLanguage: String,
)
