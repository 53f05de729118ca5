package o6

import android.app.WallpaperManager
import q5.AppContextHolder

/** What the phone asks of the watch's faces: whether one of the app's faces is on the watch, and which owned face it shows. */
class WatchFaceManager {
    /** One of the app's watch faces is the current watch face (watch faces are the watch's live wallpaper). */
    fun isActive(): Boolean {
        val context = AppContextHolder.INSTANCE.context
        return WallpaperManager.getInstance(context).wallpaperInfo?.packageName == context.packageName
    }

    /** The id of the owned face that the gifts watch face shows, "" before one is selected. */
    fun getSelectedWatchFace(): String = q5.WatchFaceSelector.prefs().getString(q5.WatchFaceSelector.SELECTED, "")!!

    companion object {
        @JvmField
        val instance = WatchFaceManager()
    }
}
