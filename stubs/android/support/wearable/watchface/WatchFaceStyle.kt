/* Stand-in (see CanvasWatchFaceService): how a face asks the host to show it; it accepts taps or shows the unread count. */
package android.support.wearable.watchface

import android.app.Service

class WatchFaceStyle(val acceptsTapEvents: Boolean, val showUnreadCountIndicator: Boolean) {
    class Builder(@Suppress("UNUSED_PARAMETER") service: Service) {
        private var acceptsTapEvents = false
        private var showUnreadCountIndicator = false

        fun setAcceptsTapEvents(accepts: Boolean) = apply { acceptsTapEvents = accepts }

        fun setShowUnreadCountIndicator(show: Boolean) = apply { showUnreadCountIndicator = show }

        fun build() = WatchFaceStyle(acceptsTapEvents, showUnreadCountIndicator)
    }
}
