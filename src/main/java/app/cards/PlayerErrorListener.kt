/*
 * Reports every player error to analytics, with the error code name under the INFO parameter. For
 * error code 2001 only, it also registers the prepare listener as a NetworkUtils callback. The
 * contains check on the primary list keeps the same listener from being added twice. The listener
 * must be non-null for that path.
 */
package app.cards

import android.os.Bundle
import analytics.AnalyticsManager
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.core4.NetworkUtils
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam

class PlayerErrorListener : Player.Listener {
    val listener: PlayerPrepareListener?

    constructor(listener: PlayerPrepareListener?) {
        this.listener = listener
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        val param = EventParam.INFO
        val bundle = Bundle()
        bundle.putString(param.name, error.getErrorCodeName())
        AnalyticsManager.logEvent(Event.PLAYER_ERROR, bundle)
        if (error.errorCode == 2001) {
            val homeDataResultObserver = NetworkUtils.getInstance()
            if (!(homeDataResultObserver.primary as ArrayList<*>).contains(listener)) {
                NetworkUtils.getInstance().addCallback(listener!!)
            }
        }
    }
}
