package locale

import app.core4.AppUtils
import app.wallpaper.WallpaperContract

/** Tells the clients of the app's wallpaper provider (lock screen, wallpaper pickers) that its texts changed language. */
object LocaleChangeNotifier {
    @JvmStatic
    fun notifyChanged() {
        val resolver = AppUtils.appContext.contentResolver
        resolver.notifyChange(WallpaperContract.WALLPAPER_URI, null)
        resolver.notifyChange(WallpaperContract.ART_URI, null)
    }
}
