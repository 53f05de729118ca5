/* Stand-in (see WatchFaceService): what a face's service hands the host, its type, its renderer and its tap listener. */
package androidx.wear.watchface

class WatchFace(val watchFaceType: Int, val renderer: Renderer) {
    var tapListener: TapListener? = null
        private set

    fun setTapListener(tapListener: TapListener?): WatchFace = apply { this.tapListener = tapListener }

    interface TapListener {
        fun onTapEvent(tapType: Int, xPos: Int, yPos: Int)
    }

    object TapType {
        const val UP = 2
    }
}
