package q5

import android.content.Context
import com.samsung.sree.app.db.AppRepository
import com.samsung.sree.app.db.entities.OwnedWatchFace
import com.samsung.sree.app.server.StoreProductResponseBodyItem

/** The watch app's own settings (the app shortcut) and its watch faces: the store's and the owned ones. */
object AppData {
    private val prefs get() = AppContextHolder.INSTANCE.context.getSharedPreferences("app_data", Context.MODE_PRIVATE)

    fun isAppShortcutEnabled(): Boolean = prefs.getBoolean("app_shortcut", true)

    fun setAppShortcutEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("app_shortcut", enabled).apply()
    }

    fun saveFace(face: OwnedWatchFace) = AppRepository.getInstance().saveWatchFace(face)

    /** The store's watch faces that the account doesn't own yet. */
    fun getAvailableFaces(): List<StoreProductResponseBodyItem> {
        val owned = AppRepository.getInstance().ownedWatchFaces().map { it.id }
        return AppRepository.getInstance().storeProducts.filter { it.id !in owned }
    }
}
