/*
 * Merges a stream of posts with store products, unlock actions and donation settings, and emits
 * the post list to show. Each source callback stores its latest value in a field and calls
 * refresh, which rebuilds the list from all four fields. A reward post is kept only when a
 * purchasable product with a direct-donation price can be found, and its texts are then filled in
 * with the formatted amount. A second, source-less mode assigns LiveData instances to the same
 * fields and calls combine, which emits DownloadStats instead.
 */
package app.generation

import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import app.cards.DownloadStats
import app.core4.CurrencyFormats
import app.di.PrefKey
import app.store.model.StoreProduct
import app.store.model.UnlockActions
import app.store2.StoreRepository
import com.samsung.sree.db.StoreFactory
import com.samsung.sree.db.DownloadExceptions
import com.samsung.sree.db.TypesWithSizes
import com.samsung.sree.db.TypesWithTimestamps
import com.samsung.sree.db.DatabaseProvider
import com.samsung.sree.db.DonationRecord
import com.samsung.sree.db.MediaTotals
import com.samsung.sree.db.UnlockType
import com.samsung.sree.post.domain.model.PostType
import post.entity.Post

/**
 * The fields are typed Any? because they hold plain values in refresh mode and LiveData instances
 * in combine mode.
 */
class PostsMediatorLiveData : MediatorLiveData<Any?> {
    var posts: Any? = null
    var unlocks: Any? = null
    var members: Any? = null
    var donationSettings: Any? = null

    constructor(postsLiveData: LiveData<List<Post>>) {
        // The lazy repository is created on its first use, which happens on the next line.
        val storeRepository by lazy { StoreFactory().invoke() as StoreRepository }
        val storeUnlocksStorage = storeRepository.localSource.observeUnlockActions().asLiveData()
        val membersLiveData = storeRepository.localSource.observeStoreProducts().asLiveData()
        val donationSettingsLiveData = DatabaseProvider.get().donationSettings()
        addSource(postsLiveData) {
            posts = it
            refresh()
        }
        addSource(membersLiveData) {
            members = it
            refresh()
        }
        // When the store is unavailable, unlocks stays null, so refresh never prices rewards and
        // always drops reward posts.
        if (PrefKey.IS_STORE_AVAILABLE.getBoolean()) {
            addSource(storeUnlocksStorage) {
                unlocks = it
                refresh()
            }
        }
        addSource(donationSettingsLiveData) {
            donationSettings = it
            refresh()
        }
    }

    /**
     * Creates a mediator with no sources, so the caller must assign the fields and call combine
     * itself.
     */
    constructor()

    // Here the fields hold the source LiveData instances instead of their values.
    fun combine() {
        // Throws if posts is null; the other casts allow null, but their values are asserted
        // non-null in the condition once posts is non-empty.
        val postActions = posts as LiveData<*>
        val membersList = members as LiveData<*>?
        val donationSettings = donationSettings as LiveData<*>?
        val unlockActions = unlocks as LiveData<*>?
        if ((postActions.value as Collection<*>?)?.isNotEmpty() == true && unlockActions!!.value != null &&
            (membersList!!.value as Collection<*>?)?.isNotEmpty() == true &&
            (donationSettings!!.value as Collection<*>?)?.isNotEmpty() == true
        ) {
            // Maps the sources as follows: posts give typeList, members give typeTimestamps,
            // donationSettings give downloadExceptions, and the MediaTotals in unlocks give
            // totalSize and totalDuration.
            postValue(
                DownloadStats(
                    typeList = postActions.value as List<TypesWithSizes>,
                    typeTimestamps = membersList.value as List<TypesWithTimestamps>,
                    downloadExceptions = donationSettings.value as List<DownloadExceptions>,
                    totalSize = (unlockActions.value as MediaTotals).size,
                    totalDuration = (unlockActions.value as MediaTotals).duration
                )
            )
        } else {
            // Any empty or missing input clears the stats.
            postValue(null)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun refresh() {
        val postActions = posts as List<Post>?
        val membersList = members as List<StoreProduct>?
        val donationSettings = donationSettings as DonationRecord?
        val unlockActions = unlocks as List<UnlockActions>?
        if (postActions?.isNotEmpty() == true && membersList?.isNotEmpty() == true && donationSettings != null && unlockActions != null) {
            // Non-reward posts pass through unchanged. A reward post that cannot be priced maps to
            // null and is removed by filterNotNull.
            val finalPostList = postActions.map { post ->
                if (post.type == PostType.REWARD) {
                    val ctaLink = post.actionUrl?.toUri()
                    val rewardId = ctaLink?.getQueryParameter("reward_id")
                    // Without a reward_id, the price is the highest first price point among
                    // products that are neither sold out nor owned and that have a direct-donation
                    // unlock. For example, an available product priced [500, 1000] and another
                    // priced [700] give 700.
                    if (rewardId.isNullOrEmpty()) {
                        val reward = membersList.filter { !it.soldOut && !it.owned }
                            .mapNotNull { member ->
                                unlockActions.firstOrNull {
                                    it.type == UnlockType.DIRECT_DONATION && it.productId == member.id
                                }
                            }.mapNotNull { it.pricePoints?.firstOrNull() }.maxOrNull() ?: return@map null
                        // The amount added to the copy's actionUrl is converted to major units for
                        // the donation currency and truncated to an integer string.
                        return@map post.formatPost(reward.toDouble()).apply {
                            val amount = CurrencyFormats.toMajorUnits(
                                reward.toDouble(),
                                donationSettings.name
                            ).toInt().toString()
                            // A null actionUrl stays null, and no min_amount is added.
                            actionUrl = actionUrl?.toUri()?.buildUpon()
                                ?.appendQueryParameter("min_amount", amount)
                                ?.build()?.toString()
                        }
                    } else {
                        // With a reward_id, the post is dropped unless the product exists, has a
                        // direct-donation unlock, is neither sold out nor owned, and has a first
                        // price point.
                        val matchingMember =
                            membersList.firstOrNull { it.id == rewardId } ?: return@map null
                        val matchingStoreUnlock = unlockActions.firstOrNull {
                            it.type == UnlockType.DIRECT_DONATION && it.productId == rewardId
                        } ?: return@map null
                        if (!matchingMember.soldOut && !matchingMember.owned) {
                            val rewardPrice =
                                matchingStoreUnlock.pricePoints?.firstOrNull() ?: return@map null
                            return@map post.formatPost(rewardPrice.toDouble())
                        } else {
                            return@map null
                        }
                    }
                } else {
                    return@map post
                }
            }.filterNotNull()
            postValue(finalPostList)
        } else if (postActions != null) {
            postValue(
                postActions.filter {
                    it.type != PostType.REWARD
                }
            )
        }
    }

    /**
     * Uses title, message and action as format templates for the formatted amount, and throws if
     * any of them or donationSettings is null. It returns a copy, so the post passed in is not
     * changed.
     */
    fun Post.formatPost(donationAmount: Double): Post {
        val symbol = (donationSettings as DonationRecord?)!!.name
        val donationAmountInMajorUnits = CurrencyFormats.toMajorUnits(donationAmount, symbol)
        val formattedAmount =
            CurrencyFormats.formatWholeUnits(donationAmountInMajorUnits, symbol, false)
        return copy(
            title = title!!.format(formattedAmount),
            message = message!!.format(formattedAmount),
            action = action!!.format(formattedAmount)
        )
    }
}
