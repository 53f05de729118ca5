/*
 * Turns an art list into the arts to show, filtering by selected categories, the charge-screen
 * setting and show-time windows. The survivors split into fallback arts, scheduled arts, house ads
 * and always-shown arts, and the scheduled ones are either shown alone or interleaved by
 * frequency. sortArts then keeps the enabledIds and moves the orderedIds to the front of
 * sortedArts, and applyStoreInfo writes store product text onto those arts. Each update resets the
 * rotation counters, emits refreshTrigger and notifies the wallpaper and art content URIs.
 */
package com.samsung.sree.db

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.samsung.sree.R
import com.samsung.sree.wallpaper.presentation.provider.WallpaperProvider
import app.wallpaper.WallpaperContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.store2.StoreRepository
import app.store.model.StoreProduct
import app.store.model.WallpaperFilter
import app.core4.AppUtils

internal object ArtStore {
    @JvmField
    val arts: LiveData<List<Art>> = SreeDatabase.getInstance().artDao()
        .queryArts()

    @JvmField
    val categories = SreeDatabase.getInstance().getEarningDao()
        .getCategories()

    @JvmField
    val selectedCategories = MutableLiveData<List<ArtType>>()

    /**
     * Replays the latest signal to new collectors and drops older ones, so tryEmit in updateArts
     * never fails for lack of buffer space.
     */
    internal val refreshTrigger = MutableSharedFlow<Unit>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    @JvmField
    internal val chargescreenEnabled: LiveData<Boolean?> = AppUtils.getChargescreenEnabledLiveData()
    @JvmField
    internal val storeProducts = lazy { StoreFactory().invoke() as StoreRepository }.value
        .localSource
        .observeStoreProducts()
        .asLiveData() as LiveData<List<StoreProduct>>
    internal var fallbackArts: List<Art> = ArrayList()
    /**
     * Only arts whose id is in this set reach sortedArts; an empty set leaves sortedArts empty.
     */
    internal val enabledIds = hashSetOf<String>()

    fun updateArts(arts: List<Art>?) {
        if (arts == null) return
        val selectedCategories = selectedCategories.value
        // A null selection skips category filtering, while an empty list removes every art.
        val tmpCats =
            if (selectedCategories != null) arts.filter { it.type in selectedCategories } else arts
        // Charge-screen arts are dropped only when the setting reads true; false or null keeps
        // them.
        val tmpChargeScreen =
            if (chargescreenEnabled.value == true) tmpCats.filter { it.type != ArtType.CHARGE_SCREEN } else tmpCats
        val now = System.currentTimeMillis()
        // An art passes when both times are zero, or when now is after the local start and before
        // the local end.
        val timedArts = tmpChargeScreen.filter { art ->
            val start = AppUtils.toLocalTimeMillis(art.showTimeStart)
            val end = AppUtils.toLocalTimeMillis(art.showTimeEnd)
            (art.showTimeStart == 0L && art.showTimeEnd == 0L)
                    || (start + 1 <= now && now < end)
        }
        // Fallback arts are kept apart in fallbackArts and never enter the display list.
        val (fallbackRawArts, nonFallbackRawArts) = timedArts.partition { it.name == "chargescreen_fallback" }
        fallbackArts = fallbackRawArts.sorted()
        // Arts without start and end time are always shown, the others are scheduled
        val (nonActiveArts, activeArts) = nonFallbackRawArts.partition { it.showTimeStart == 0L && it.showTimeEnd == 0L }
        scheduledArts = activeArts.sorted()
        // House ads also stay in the always-shown list; houseAds is only a subset of it.
        houseAds = nonActiveArts.filter { it.type == ArtType.HOUSE_AD }.sorted()

        val displayList0 = nonActiveArts.sorted()
        if (scheduledArts.isEmpty()) {
            displayList = displayList0
        } else {
            val (unlimitedArts, limitedArts) = scheduledArts.partition { it.frequency == 0 }
            // Any scheduled art with frequency zero replaces the whole list, and only such arts
            // are shown.
            if (unlimitedArts.isNotEmpty()) {
                displayList = unlimitedArts
            } else {
                // Put a scheduled art before every `frequency` unscheduled arts, cycling through the scheduled ones
                val displayList1 = ArrayList<Art>()
                var nextScheduledArtAfter = 0
                var scheduledArtIndex = 0
                // Example: A with frequency 2 and B with frequency 3 over u1..u5 gives A u1 u2 B
                // u3 u4 u5; with no always-shown arts the list ends up empty.
                for (unscheduled in displayList0) {
                    if (nextScheduledArtAfter == 0) {
                        if (scheduledArtIndex >= limitedArts.size) {
                            scheduledArtIndex = 0
                        }
                        val scheduled = limitedArts[scheduledArtIndex]
                        displayList1.add(scheduled)
                        scheduledArtIndex++
                        nextScheduledArtAfter = scheduled.frequency - 1
                    } else {
                        nextScheduledArtAfter--
                    }
                    displayList1.add(unscheduled)
                }
                displayList = displayList1
            }
        }
        // Order matters: sortArts builds sortedArts from displayList, and applyStoreInfo then
        // edits those arts.
        sortArts()
        applyStoreInfo()
        rotateIndex = 0
        rotateCount = 0
        refreshTrigger.tryEmit(Unit)
        WallpaperProvider.contentResolver.notifyChange(WallpaperContract.WALLPAPER_URI, null)
        WallpaperProvider.contentResolver.notifyChange(WallpaperContract.ART_URI, null)
    }

    internal fun sortArts() {
        val presort = displayList.filter { it.id in enabledIds }
        val newArts = presort.sorted()
        sortedArts.clear()
        sortedArts.addAll(newArts)
        // Ids in orderedIds are moved to the front, the last one ending up first
        synchronized(orderedIds) {
            for (id in orderedIds) {
                val index = sortedArts.indexOfFirst { it.id == id }
                if (index == -1) {
                    continue
                }

                val item = sortedArts.removeAt(index)
                sortedArts.add(0, item)
            }
        }
    }

    internal fun applyStoreInfo() {
        val arts = sortedArts
        if (arts.isEmpty()) return
        val products = storeProducts.value
        if (products.isNullOrEmpty()) return

        // Wallpaper products keyed by rewardId, which must be non-null; each art is then looked up
        // by its id.
        val sp = HashMap<String, StoreProduct>()
        for (product in products) {
            if (product.rewardType == WallpaperFilter.WALLPAPER) {
                val match = storeProducts.value?.find { it.id == product.id }
                if (match != null) {
                    sp[product.rewardId!!] = match
                }
            }
        }

        for (art in arts) {
            val product = sp[art.id] ?: continue
            // A positive maxTotalSupply with a rewardNumber yields the limited-edition text;
            // otherwise the %empty% placeholder is used, as it is for blank descriptions.
            art.subtitle = if (product.maxTotalSupply > 0 && product.rewardNumber != null) {
                AppUtils.activeContext.getString(
                    R.string.limited_edition, product.rewardNumber, product.maxTotalSupply
                )
            } else "%empty%"
            if (art.description.isNullOrBlank()) art.description = "%empty%"
        }
    }

    @JvmField
    var houseAds: List<Art>? = null

    @JvmField
    var scheduledArts: List<Art> = mutableListOf()

    @JvmField
    val orderedIds: LinkedHashSet<String> = LinkedHashSet()

    internal val sortedArts: ArrayList<Art> = ArrayList()

    private var displayList: List<Art> = mutableListOf()
    internal var rotateIndex = 0
    internal var rotateCount = 0

    /**
     * Runs ObserveLiveDataCoroutine(2, null) on the main dispatcher on first access of the object.
     */
    init {
        GlobalScope.launch {
            withContext(Dispatchers.Main, ObserveLiveDataCoroutine(2, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
