/*
 * Handles a change of the select-all checkbox. When the select-all state reads true, it sets every
 * pack in the view model to the inverse of the current selected state; otherwise it runs the
 * fallback callback. In both cases it then logs a selection-changed analytics event with that
 * inverse value.
 */
package app.wallpaper.ui

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import analytics.AnalyticsManager
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import packs.PackViewModel

class SelectAllClickHandler(val selectAllChecked: State<Boolean?>, val viewModel: PackViewModel, val onSelectFallback: Function0<*>, val selectedState: MutableState<Boolean>, val action: Int) : Function1<Boolean, Unit> {
  override fun invoke(checked: Boolean) {
    // Only an explicit true takes this branch. Both false and null fall through to the fallback.
    if (selectAllChecked.value == true) {
      val selected = !selectedState.value
      for (pack in viewModel.packs.value) {
        viewModel.setPackSelected(pack.id, selected)
      }
    } else {
      onSelectFallback.invoke()
    }
    val event: Event? = Event.ALL_WALLPAPER_SELECTION_CHANGED
    val bundle = Bundle()
    val param = EventParam.SELECTED
    val selected = !selectedState.value
    bundle.putBoolean(param.name, selected)
    if (event != null) {
      AnalyticsManager.logEvent(event, bundle)
    }
  }
}
