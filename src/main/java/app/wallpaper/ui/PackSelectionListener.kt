/*
 * Handles a pack's checkbox change. When selection is enabled it passes the new state to the view
 * model; otherwise it calls onDisabledClick.
 */
package app.wallpaper.ui

import android.os.Bundle
import androidx.compose.runtime.State
import app.art.model.WallpaperPackModel
import packs.PackViewModel
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import analytics.AnalyticsManager

class PackSelectionListener(
    private val selectionEnabled: State<Boolean?>,
    private val model: PackViewModel,
    private val pack: WallpaperPackModel,
    private val onDisabledClick: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isSelected: Boolean) {
        if (selectionEnabled.value == true) {
            model.setPackSelected(pack.id, isSelected)
        } else {
            onDisabledClick()
        }
        // The event is logged on both branches, so it records the requested state even when
        // nothing was applied to the model.
        AnalyticsManager.logEvent(
            Event.PACK_SELECTION_CHANGED, Bundle().apply {
                putString(EventParam.ID.name, pack.id)
                putBoolean(EventParam.SELECTED.name, isSelected)
            }
        )
    }
}
