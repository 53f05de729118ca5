/*
 * Moves a widget's stored art id one step in a given direction. Inside a preferences edit, it
 * reads the current id under key, asks the art manager for the neighbouring art and writes that
 * art's id back. When no neighbour is returned, the preference is left as it was.
 */
package app.glance

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.art2.ArtModel
import app.widget.ArtSource
import app.widget.CycleDirection
import app.widget.WidgetArtManager

/**
 * Suspend-функция, заменяющая сохранённый в настройках идентификатор изображения на полученный от WidgetArtManager.
 */
class PreferenceImageUpdate(
    private val source: ArtSource,
    private val key: Preferences.Key<String>,
    private val direction: CycleDirection
) {
    suspend operator fun invoke(mutablePreferences: MutablePreferences) {
        val currentId = mutablePreferences[key]
        // The cast requires source to be a WidgetArtManager; currentId may be null when nothing is
        // stored yet.
        val newArt: ArtModel? = (source as WidgetArtManager).getAdjacentArt(currentId, direction)
        newArt?.let {
            mutablePreferences[key] = it.id!!
        }
    }
}
