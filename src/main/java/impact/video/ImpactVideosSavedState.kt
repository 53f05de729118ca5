/*
 * Adds a mutable selection and a loaded flag to the base feed view model.
 */
package impact.video

import androidx.lifecycle.SavedStateHandle
import app.feed.BaseFeedViewModel
import app.stats.click.DonationStatsLiveData

class ImpactVideosSavedState(savedStateHandle: SavedStateHandle) :
    BaseFeedViewModel(savedStateHandle) {

    var selection: DonationStatsLiveData? = null
    var hasLoaded = false
}
