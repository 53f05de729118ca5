/*
 * Function object used as a leaderboard activity callback, with its behaviour chosen by kind. Kind
 * 0 ignores its argument and reloads the leaderboard in the view model's scope. Any other kind
 * takes the loaded user list and may show the consent dialog. It then builds the toolbar header
 * from the top three donors and rebuilds the adapter's rows before notifying it.
 */
package app.leaderboard2

import android.graphics.Color
import androidx.lifecycle.viewModelScope
import com.samsung.sree.leaderboard.domain.model.LeaderboardType
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser
import com.samsung.sree.leaderboard.presentation.ui.LeaderboardActivity
import com.samsung.sree.widget.TopDonorsContainer
import app.core4.AppUtils
import kotlinx.coroutines.launch
import leaderboard.loadLeaderboard
import app.di.PrefKey
import app.ui2.ActionHandler

class LeaderboardCallbacks(val activity: LeaderboardActivity, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(msg: Any?) {
        when (kind) {
            0 -> {
                // Reload the leaderboard in the view model's scope
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch { loadLeaderboard(viewModel) }
            }
            else -> {
                // msg must be a non-null list, or this cast throws. The view model's type,
                // leaderboardData and exchangeRate must also be set, or the !! reads below throw.
                val listToShow = msg as List<LeaderboardUser>

                // The dialog is offered only to a signed-in user who has neither granted
                // permission nor been asked before. The asked flag is set right after showing it,
                // so later updates skip the dialog.
                val needsPermission = !PrefKey.LEADERBOARD_PERMISSION_GRANTED.getBoolean()
                        && !PrefKey.WAS_LEADERBOARD_PERMISSION_ASKED.getBoolean()
                        && activity.viewModel.user != null
                if (needsPermission) {
                    activity.showConsentDialog()
                    PrefKey.WAS_LEADERBOARD_PERMISSION_ASKED.setBoolean(true)
                }

                // The header shows at most the top three donors
                var scrollList = listToShow
                if (scrollList.size > 3) {
                    scrollList = scrollList.subList(0, 3)
                }
                val taxonomyManager = TopDonorsContainer(activity)
                val leaderboardType = activity.viewModel.type!!
                val data = activity.viewModel.leaderboardData!!
                val currencyRate =
                    activity.viewModel.exchangeRate!!
                val rateInfo = activity.viewModel.exchangeRate!!
                val headerAction = ActionHandler(20, taxonomyManager, activity) as (LeaderboardUser) -> Unit
                taxonomyManager.setupHeader(scrollList, leaderboardType, data.lastUpdateTimestamp, currencyRate.name, rateInfo.amount, headerAction)
                taxonomyManager.changeTextColor(Color.WHITE)
                activity.toolbar?.setContent(taxonomyManager)

                val albumAdapter = activity.leaderboardAdapter

                val groupId = activity.viewModel.user
                val currencyCode = activity.viewModel.exchangeRate!!.name
                val rate = activity.viewModel.exchangeRate!!.amount
                val totalDonations = activity.viewModel.leaderboardData!!.lastUpdateTimestamp
                val isCountry =
                    activity.viewModel.type == LeaderboardType.COUNTRY

                // placeholderCount is reset before the padding loop below, because the loop counts
                // up from it.
                albumAdapter.placeholderCount = 0
                albumAdapter.currencyCode = currencyCode
                albumAdapter.rate = rate
                albumAdapter.totalDonations = totalDonations
                albumAdapter.loading = AppUtils.isSameDay(totalDonations)
                albumAdapter.countryMode = isCountry

                val list = albumAdapter.items
                list.clear()
                // Row 0 holds the current user, or the placeholder that the adapter shows as
                // signed out.
                val user = groupId ?: LeaderboardAdapter.placeholderUser
                list.add(user)

                list.addAll(listToShow)
                // Pad the top three rows with placeholders
                while (listToShow.size + albumAdapter.placeholderCount < 3) {
                    list.add(LeaderboardAdapter.placeholderUser)
                    albumAdapter.placeholderCount++
                }
                // A signed-in user without a position is not among the ranked rows. They are
                // appended as the last row, and the adapter marks that row as the current user.
                if (groupId != null && groupId.position == null) {
                    list.add(groupId)
                    albumAdapter.currentUserAppended = true
                } else {
                    albumAdapter.currentUserAppended = false
                }
                albumAdapter.notifyDataSetChanged()
            }
        }
    }
}
