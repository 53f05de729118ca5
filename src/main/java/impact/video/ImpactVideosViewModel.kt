package impact.video

import android.app.Application
import android.content.Context.AUDIO_SERVICE
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import analytics.AnalyticsManager
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ads.AdsRepositoryImpl
import ads.AdsRepository
import ads.model.AdScreenConfigItem
import analytics.PlayerAction
import curation.FeedAdCurator
import app.util.LogUtils
import app.video.VideoItem
import com.bumptech.glide.AdViewPool
import com.samsung.sree.impact.domain.model.VideoResponse
import com.samsung.sree.reactions.domain.model.CardType
import videos.VideoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.StateFlow
import reactions.data.ReactionsRepository
import java.util.LinkedList
import java.util.Queue

class ImpactVideosViewModel(
    application: Application,
    val videosRepository: VideoRepository,
    val reactionRepository: ReactionsRepository,
    val adsRepository: AdsRepository
) : AndroidViewModel(application) {
    /**
     * Starts in Loading. Only fetchVideos moves it to Loaded or Error.
     */
    private val uiState = MutableStateFlow<State>(State.Loading)

    val state: StateFlow<State> = uiState
    /**
     * Offset for the next page. After three loadVideos calls, the next request starts at 300.
     */
    var loadedCount = 0
    private val loadMutex = Mutex()
    val videos = MutableStateFlow(mutableListOf<VideoItem>())
    /** The pager's pages: the videos, with the player's ad placements (queue) between them. */
    @Suppress("UNCHECKED_CAST")
    val itemsState = flow<Any?> { PlayerAdConfigLoader(this@ImpactVideosViewModel).load(this) } as Flow<List<VideoPagerItem>>
    val params = mutableMapOf<String, Any?>()
    val queue: Queue<AdScreenConfigItem> = LinkedList()
    /**
     * Starts muted only if the music stream volume is 0 when the view model is created.
     */
    val muted = MutableStateFlow((application.getSystemService(AUDIO_SERVICE) as AudioManager).getStreamVolume(
        AudioManager.STREAM_MUSIC) == 0)
    val mutedState: StateFlow<Boolean> = muted
    val cache = HashMap<String, Any?>()
    /** How many times each video (by id) has played to its end. */
    val completedPlays = HashMap<Int, Int>()
    val imageLoader = AdViewPool(2)
    val adLoader = FeedAdCurator(adsRepository as AdsRepositoryImpl)

    suspend fun loadVideos(): List<VideoResponse>? = loadMutex.withLock {
        // Missing params entries pass null for the optional filters.
        val response = videosRepository.fetchVideos(loadedCount,
            100,
            params["startingVideo"] as Int?,
            params["tags"] as String?,
            params["playlist"] as Int?,
            params["order"] as String?)
        response?.forEach { resp ->
            val language = resp.voiceLanguage ?: "en"
            val videoItem =
                VideoItem(resp.id,
                    resp.title,
                    Uri.parse(resp.videoUrl),
                    resp.thumbnailUrl,
                    resp.description,
                    resp.subtitles,
                    language.substringBefore("-"))
            // Items equal to one already held are skipped, so overlapping pages add nothing twice.
            // The list is replaced with an extended copy.
            if (!videos.value.contains(videoItem)) {
                videos.value = (videos.value + videoItem).toMutableList()
            }
        }

        loadedCount += 100

        response
    }

    suspend fun fetchVideos() {
        val response = loadVideos()
        // Only a null response is treated as an error. An empty list still counts as Loaded.
        uiState.value = if (response == null) {
            State.Error
        } else {
            State.Loaded
        }

    }

    fun trackSoundState(video: VideoItem, playerCurrentPosition: Long) {
        LogUtils.logVideoInteraction(video.id,
            if (muted.value) PlayerAction.SOUND_OFF else PlayerAction.SOUND_ON,
            playerCurrentPosition)
    }

    /** The player of each shown video by its id; a page removes its own when it leaves. */
    fun setPlayer(videoId: Int, player: ExoPlayer?) {
        if (player == null) cache.remove(videoId.toString()) else cache[videoId.toString()] = player
    }

    /** A playback failure of a video, reported with the video's id and the error's code name. */
    fun playerError(videoId: Int, error: PlaybackException) {
        AnalyticsManager.logEvent(Event.PLAYER_ERROR, Bundle().apply {
            putString(EventParam.ID.name, videoId.toString())
            putString(EventParam.INFO.name, error.errorCodeName)
        })
    }

    /** The subtitles button of the controls, logged as a full-screen video interaction. */
    fun onWatchReactionsClicked() {
        AnalyticsManager.logEvent(Event.FULL_SCREEN_VIDEO_INTERACTION, Bundle().apply {
            putString(EventParam.ACTION.name, "subtitles")
        })
    }

    /** Runs an action of the player screen (a reaction, a share) in the view model's scope. */
    fun dispatchAction(action: suspend (ImpactVideosViewModel) -> Unit) {
        viewModelScope.launch { action(this@ImpactVideosViewModel) }
    }

    suspend fun onVideoVisible(index: Int) {
        // Prefetches near the end. With 100 videos, index 96 triggers a load (96 + 5 > 100) but
        // index 95 does not.
        if (index + 5 > videos.value.size) {
            loadVideos()
        }
        videos.value.getOrNull(index - 1)?.let { prevVideo ->
            reactionRepository.updateOpenReaction(prevVideo.id.toString(),
                CardType.VIDEO)
        }
    }

}
