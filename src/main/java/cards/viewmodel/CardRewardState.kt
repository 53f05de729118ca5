/*
 * Keeps reward card state on top of BaseFeedViewModel: reward data and a saved Bundle, both null
 * until set, plus an isLoading flag starting false.
 */
package cards.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.feed.BaseFeedViewModel
import com.samsung.sree.cards.CardRewardData

class CardRewardState(
    savedStateHandle: SavedStateHandle,
) :
    BaseFeedViewModel(savedStateHandle) {
    var rewardData: CardRewardData? = null
    var savedArgs: Bundle? = null
    val isLoading = MutableLiveData(false)
}
