package app.payments.core

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.form2.BottomNavigationLambda
import cards.viewmodel.CardRewardState
import app.cards.CardBinder2
import com.samsung.sree.cards.CardReward
import com.samsung.sree.cards.CardThanksForDonation
import com.samsung.sree.ui.FcmPopup
import com.samsung.sree.ui.WatchTutorialActivity
import jsonconfig.JsonFormats
import kotlinx.coroutines.launch
import notifications.NotificationItem
import payloads.JsonPayload
import app.lazy.keys.PlaybackConfig
import player.StopPlayback
import routes.RouteFormatter
import routes.RouteState
import routes.ScreenRoute
import screens.ScreenModel
import session.SessionHolder
import viewmodels.LoadingViewModel

/**
 * Runs the small action selected by [kind] against [target].
 */
class ActionDispatcher(
    val target: Any,
    val kind: Int
) : () -> Any? {

    /**
     * Each branch casts target to the type its kind expects, so a kind paired with the wrong
     * target throws ClassCastException. Kinds that no branch lists fall to the else branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            2 -> {
                val lambda = target as ScreenRoute
                val keys = lambda.arguments.map { it.name }
                // Each argument name maps to itself in braces, e.g. arguments id and tab give
                // {id="{id}", tab="{tab}"}.
                val params = keys.associateWith { "{$it}" }
                RouteFormatter.format(lambda.baseRoute, params)
            }
            3 -> (target as RouteState).current()
            4 -> (target as ScreenModel).state()
            5 -> {
                val state = target as CardRewardState
                // The redeem card is removed before the thanks card is added. The reward card is
                // added only when rewardData is non-null.
                state.removeCard("card_redeem_reward")

                state.addCard(10, -1, MutableLiveData(state.savedArgs), CardBinder2(28),
                    CardThanksForDonation::class.java, "card_thanks_for_donation")

                val rewardData = state.rewardData
                if (rewardData != null) {
                    state.addCard(20, -1, MutableLiveData(rewardData), CardBinder2(23),
                        CardReward::class.java, "card_reward")
                }
                // Returns Unit so that every branch yields a value for Any?.
                Unit
            }
            6 -> FcmPopup().show(target as FragmentManager, "FcmPopup")
            7 -> (target as WatchTutorialActivity).finish()
            9 -> JsonFormats.json.encodeToString(JsonPayload.serializer(), target as JsonPayload)
            10 -> (target as SessionHolder).session
            11 -> {
                val viewModel = target as LoadingViewModel
                // launch returns at once. reload runs in viewModelScope and is cancelled when the
                // view model is cleared.
                viewModel.viewModelScope.launch { viewModel.reload() }
                Unit
            }
            14 -> {
                val action = (target as BottomNavigationLambda)
                action.invoke()
                Unit
            }
            15 -> {
                val suspCon = StopPlayback
                (target as PlaybackConfig).handle(suspCon)
                Unit
            }
            16 -> {
                (target as SnapshotStateList<String>).add("")
                Unit
            }
            else -> (target as NotificationItem).content
        }
    }
}
