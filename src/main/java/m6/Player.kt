/*
 * Keeps at most one MediaPlayer for watch-face sounds: play looks up the owned face's sound URI,
 * stops the current player and prepares a new one asynchronously.
 */
package m6

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import com.samsung.sree.app.db.AppRepository

/** Plays the sound of an owned watch face; a new sound stops the one playing. */
object Player {
    private var player: MediaPlayer? = null

    fun play(context: Context, watchFaceId: String, onCompletion: MediaPlayer.OnCompletionListener? = null) {
        val sound = AppRepository.getInstance().ownedWatchFaces().firstOrNull { it.id == watchFaceId }?.uriPathSound
        // A face with no sound returns before stop, so a sound already playing keeps going.
        if (sound.isNullOrEmpty()) return
        stop()
        val mp = MediaPlayer()
        try {
            player = mp.apply {
                setDataSource(context, Uri.parse(sound))
                // The identity check keeps an old player that finishes from clearing a newer one.
                setOnCompletionListener { it.release(); if (player === it) player = null; onCompletion?.onCompletion(it) }
                setOnPreparedListener { it.start() }
                prepareAsync()
            }
        } catch (e: Exception) {
            mp.release()
            Log.e("WSGG::Player", "can't play $sound: $e")
        }
    }

    fun stop() {
        player?.release()
        player = null
    }
}
