/*
 * Drives the feed's post-ad reward cards: dismissing a card id decides whether the card area is
 * shown again, whether ad earnings are reset and, for a claimed reward, whether a lock screen card
 * is added. AdLoader's last update time is mirrored into watchTimeMillis by an observer attached
 * in init and detached in onCleared, so the two must stay paired. The reward branch depends on
 * callers setting canShowReward and pendingVideoId before dismissal, after which a product lookup
 * runs in viewModelScope. enableLockscreenReward separately marks a reward's stored wallpapers as
 * selected and writes them back.
 */
package cards.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ads.AdsLoader as AdLoader
import app.cards.ActiveLiveData
import app.cards.LockscreenCardBinder
import app.feed.BaseFeedViewModel
import app.feed.CardDismissListener
import app.store.model.StoreProduct
import app.store.model.WallpaperFilter
import app.store2.UnlockRepository
import com.samsung.sree.cards.CardTurnOnLockscreen
import kotlinx.coroutines.launch
import ads.AdsRepository
import app.core4.AppUtils
import app.di.AppComponent
import app.dispatch2.WallpaperRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import locator.ServiceLocator

class CardViewModel(
    savedStateHandle: SavedStateHandle,
    val storeRepository: UnlockRepository,
    val adsRepository: AdsRepository,
) : BaseFeedViewModel(savedStateHandle), CardDismissListener {
    val cardVisible = MutableLiveData(false)
    var pendingVideoId: String? = null
    val watchTimeMillis = MutableLiveData(0L)
    /**
     * Holds the latest product lookup result from the reward branch, which may be null.
     */
    private var cardState: StoreProduct? = null
    var canShowReward = false

    /**
     * Copies each emitted value, null included, into watchTimeMillis as LiveData delivers it on
     * the main thread.
     */
    private val lastUpdateObserver = Observer<Long?> {
        watchTimeMillis.value = it
    }

    init {
        // observeForever ignores lifecycle, so this registration stays until onCleared removes it.
        AdLoader.lastUpdateTime.observeForever(lastUpdateObserver)
    }

    override fun dismissCard(cardId: String?) {
        // Ids other than the three below are ignored.
        when (cardId) {
            "card_enable_lockscreen" -> {
                removeCard(cardId)
                // The card area is shown again only once no cards remain registered.
                if (cardRegistry.value.isNullOrEmpty()) {
                    cardVisible.value = true
                }
            }

            "card_thanks_for_watching" -> {
                adsRepository.resetEarnings()
                cardVisible.value = true
            }

            "card_reward" -> {
                adsRepository.resetEarnings()
                // When the reward cannot be shown, the cards stay and only the card area is
                // revealed.
                if (canShowReward) {
                    removeCard("card_reward")
                    removeCard("card_thanks_for_watching")
                    val videoId = pendingVideoId
                    if (!videoId.isNullOrEmpty()) {
                        viewModelScope.launch {
                            cardState = storeRepository.getProductDetails(videoId)
                            // The local copy of the mutable field lets the compiler smart-cast it
                            // after the null check.
                            val cardState = cardState

                            // Only wallpaper rewards get the lock screen card; other reward types
                            // or a null lookup add nothing.
                            if (cardState != null && cardState.rewardType == WallpaperFilter.WALLPAPER) {
                                addCard(
                                    5,
                                    -1,
                                    ActiveLiveData(),
                                    LockscreenCardBinder(),
                                    CardTurnOnLockscreen::class.java,
                                    "card_enable_lockscreen"
                                )
                            }
                        }
                    }
                } else {
                    cardVisible.value = true
                }
            }
        }
    }

    /**
     * A claimed wallpaper shows on the lock screen: the stored pack item with the reward's id is selected for the lock
     * screen's rotation, as the pack switch selects items (SetItemEnabledJob).
     */
    suspend fun enableLockscreenReward(rewardId: String) = withContext(Dispatchers.IO) {
        val repository = (ServiceLocator.getComponent(AppUtils.appContext) as AppComponent).wallpaperRepositoryProvider.get() as WallpaperRepository
        // first() takes one snapshot of the category flow; with three groups where only one holds
        // a wallpaper with rewardId, just that group is kept, updated and rewritten.
        val groups = repository.categoryFlow().first().filter { group ->
            group.wallpapersPack.any { pack -> pack.wallpapers.any { it.id == rewardId } }
        }
        groups.forEach { group -> group.wallpapersPack.forEach { pack -> pack.wallpapers.forEach { if (it.id == rewardId) it.isSelected = true } } }
        // Nothing is written when no group holds the reward.
        if (groups.isNotEmpty()) repository.replaceAll(groups)
    }

    override fun onCleared() {
        AdLoader.lastUpdateTime.removeObserver(lastUpdateObserver)
        // Earnings are reset here as on the thanks and reward dismissal paths.
        adsRepository.resetEarnings()
        watchTimeMillis.value = 0L
        super.onCleared()
    }

}
