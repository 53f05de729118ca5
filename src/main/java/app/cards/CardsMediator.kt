/*
 * Merges several LiveData sources into one observable value, with each of the four constructors
 * choosing the sources, the rebuild method and the result type. The fields source, secondary and
 * extra hold different types depending on the constructor, and every rebuild method casts them to
 * the types its own constructor stored. So each method only works when triggered by the
 * constructor that registered it. The source callbacks ignore the emitted value and reread the
 * current values of the stored LiveData, so any emission rebuilds from the latest state of all
 * inputs.
 */
package app.cards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import app.ads.carousel.CardBinder
import ads.AdsRepository
import app.card.helper.StoreProductCardBinder
import app.ads.CommonHelpers
import app.feed.PostItem
import leaderboard.LeaderboardData
import app.store.model.StoreCollection
import app.store.model.StoreProduct
import app.store.model.StoreProductData
import app.store.model.UnlockActions
import app.store2.StoreRepository
import app.store2.StoreRepository as StoreRepositoryImpl
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.db.DonationRecord
import com.samsung.sree.leaderboard.domain.model.LeaderboardType
import com.samsung.sree.leaderboard.domain.model.LeaderboardUser
import com.samsung.sree.store.presentation.cards.CardStoreCollections
import com.samsung.sree.store.presentation.cards.CardStoreProduct

/**
 * Combines several sources into one value; which sources and which result
 * depend on the constructor used.
 */
@Suppress("UNCHECKED_CAST")
class CardsMediator : MediatorLiveData<Any?> {

    /**
     * source is a LiveData in every constructor, while secondary and extra vary: in the
     * collections constructor secondary is the product LiveData and extra a CardBinder, and in the
     * leaderboard one secondary is a LeaderboardType and extra the leaderboard data.
     */
    val source: LiveData<*>
    val secondary: Any
    val extra: Any

    /**
     * Starts as an empty list, so observers see no cards until both sources have values.
     */
    constructor(source: LiveData<*>, collectionsWithProducts: LiveData<*>) {
        this.source = source
        secondary = collectionsWithProducts
        extra = CardBinder(1)
        value = emptyList<Any?>()

        addSource(source as LiveData<Any?>) { buildCardsFromCollections() }
        addSource(collectionsWithProducts as LiveData<Any?>) { buildCardsFromCollections() }
    }

    /**
     * No initial value is set, so the value stays unset until the first emission of either source,
     * when updateLeaderboardTop posts either data or null.
     */
    constructor(type: LeaderboardType, leaderboardData: MediatorLiveData<*>) {
        secondary = type
        extra = leaderboardData
        source = DatabaseProvider.getInstance().observeDonationRecord()

        addSource(source as LiveData<Any?>) { updateLeaderboardTop() }
        addSource(leaderboardData as LiveData<Any?>) { updateLeaderboardTop() }
    }

    constructor(
        source: LiveData<*>,
        storeRepository: StoreRepository,
        adsRepository: AdsRepository
    ) {
        this.source = source
        extra = StoreProductCardBinder(storeRepository, adsRepository)
        // Converts the unlock-action stream to LiveData so it can be registered as a source; no
        // source is registered on storeRepository itself.
        secondary = (storeRepository as StoreRepositoryImpl).localSource.observeUnlockActions().asLiveData()
        value = emptyList<Any?>()

        addSource(source as LiveData<Any?>) { buildProductsFromCollections() }
        addSource(secondary as LiveData<Any?>) { buildProductsFromCollections() }
    }

    /**
     * The result is posted only once all three sources hold values.
     */
    constructor() {
        secondary = CommonHelpers.buildRepository().observeUserDonations()
        source = SreeDatabase.getInstance().getEveryoneDonationDao().queryAll()
        extra = DatabaseProvider.getInstance().observeDonationRecord()

        addSource(secondary as LiveData<Any?>) { postCombinedResult() }
        addSource(source as LiveData<Any?>) { postCombinedResult() }
        addSource(extra as LiveData<Any?>) { postCombinedResult() }
    }

    /**
     * Each list element must be a Long, or building the arrays throws ClassCastException; for
     * example, goal ids [3, 7] become a LongArray of 3 and 7.
     */
    fun postCombinedResult() {
        val goalIds = (this.secondary as LiveData<*>).value as List<*>?
        val top5UserIds = source.value as List<*>?
        val donationRecord = (this.extra as LiveData<*>).value as DonationRecord?
        if (goalIds == null || top5UserIds == null) return
        if (donationRecord == null) return
        postValue(
            GoalData(
                LongArray(goalIds.size) { goalIds[it] as Long },
                LongArray(top5UserIds.size) { top5UserIds[it] as Long },
                donationRecord
            )
        )
    }

    fun buildCardsFromCollections() {
        val collections = source.value as List<*>?
        if (collections == null) {
            val currentValue = this.value as Collection<*>?
            if (currentValue != null && !currentValue.isEmpty()) {
                value = emptyList<Any?>()
            }
            return
        }

        val storeProducts = (this.secondary as LiveData<*>).value as List<*>?
        if (storeProducts == null) return

        val cardPosts = ArrayList<PostItem>(collections.size)
        for (i in collections.indices) {
            val collection = collections[i] as StoreCollection
            // Keeps collections in their source order and includes one only when its id occurs in
            // the secondary list; with ids [1, 2, 3] and secondary [2], only collection 2 becomes
            // a card.
            if (storeProducts.contains(collection.id)) {
                val postItem = PostItem(
                    collection.id, CardStoreCollections::class.java, this.extra as CardBinder,
                    collection, collection.order, -1
                )
                cardPosts.add(postItem)
            }
        }
        value = cardPosts
    }

    fun buildProductsFromCollections() {
        val products = source.value as List<*>?
        val unlockActions = (this.secondary as LiveData<*>).value as List<*>?
        if (products == null || unlockActions == null) {
            val currentValue = this.value as Collection<*>?
            if (currentValue != null && !currentValue.isEmpty()) {
                value = emptyList<Any?>()
            }
            return
        }

        val newList = ArrayList<PostItem>(products.size)
        for (i in products.indices) {
            val product = products[i] as StoreProduct
            val actions = ArrayList<UnlockActions>()
            // Scans every unlock action for each product, so the cost grows with products times
            // actions; a product with no matching action gets an empty list.
            for (unlockAction in unlockActions) {
                if ((unlockAction as UnlockActions).productId == product.id) {
                    actions.add(unlockAction)
                }
            }
            val item = StoreProductData(product, actions)
            // Product cards are ordered after a fixed offset of 1000
            val postItem = PostItem(
                product.id, CardStoreProduct::class.java, this.extra as StoreProductCardBinder,
                item, i + 1000, -1
            )
            newList.add(postItem)
        }
        value = newList
    }

    fun updateLeaderboardTop() {
        val leaderboard = (this.extra as MediatorLiveData<*>).value as LeaderboardData?
        val donationRecord = source.value as DonationRecord?
        if (leaderboard != null && donationRecord != null) {
            // Overwrites position on the shared user object, so the posted user shows the global
            // or country position matching the chosen type.
            val currentUser: LeaderboardUser? = leaderboard.userData
            val users: List<LeaderboardUser>
            if ((this.secondary as LeaderboardType) == LeaderboardType.GLOBAL) {
                if (currentUser != null) {
                    currentUser.position = currentUser.positionGlobal
                }
                // sortedWith returns a new sorted list and leaves the leaderboard's own list
                // unchanged.
                users = leaderboard.topGlobalUsers.sortedWith(LeaderboardPositionComparator(0)).toMutableList()
            } else {
                if (currentUser != null) {
                    currentUser.position = currentUser.positionCountry
                }
                users = leaderboard.topCountryUsers.sortedWith(LeaderboardPositionComparator(1)).toMutableList()
            }
            // Keeps at most three users; for example, five sorted users become the first three,
            // and two users stay as both.
            val topUsers = if (users.size > 3) users.subList(0, 3) else users
            postValue(
                CardLeaderboardData(
                    topUsers,
                    currentUser,
                    this.secondary as LeaderboardType,
                    leaderboard.lastUpdateTimestamp,
                    donationRecord.name,
                    donationRecord.amount
                )
            )
        } else {
            // Posts null whenever the leaderboard data or the donation record is missing.
            postValue(null)
        }
    }
}
