/*
 * Packs one of several small jobs into a single function object. The integer mode picks which job
 * invoke runs, and the three untyped slots first, second and third carry that job's inputs, which
 * invoke casts back to concrete types. Mode 0 edits a mutable preferences snapshot to file a URI
 * under a set-valued key, keeping a running count and evicting one entry when the count is full.
 * Mode 1 forwards to an earnings loader, mode 3 reads unowned store products from a SQLite
 * connection, and mode 4 sets a product card's state from whether ads are allowed. The argument to
 * invoke changes type with the mode, so each mode must be paired with its matching input.
 */
package app.tasks

import ads.AdsRepositoryImpl
import android.view.View
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey as stringSetKey
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.card.helper.StoreProductCardBinder
import app.datastore.PreferenceStore
import app.datastore.getOrDefault
import app.di.PrefKey
import app.store.ZenEarningsLiveData
import app.store.model.StoreProduct
import app.store.model.StoreProductData
import app.store.model.WallpaperFilter
import app.store2.StoreDao
import com.samsung.sree.R
import com.samsung.sree.db.DonationRecord
import com.samsung.sree.db.DbConverters as ProductConverters
import com.samsung.sree.store.presentation.cards.CardStoreProduct

/**
 * What each slot means depends on mode, and a wrong type in any slot fails only when invoke casts
 * it, with a ClassCastException.
 */
class DispatchTask(
    val mode: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?
): Function1<Any?, Any?> {

    /**
     * Builds a mode 0 task that places uri in first, keyName in second and uriMapKey in third; the
     * store argument goes into no slot.
     */
    constructor(
        store: PreferenceStore,
        uri: String,
        keyName: String,
        uriMapKey: Preferences.Key<*>
    ) : this(0, uri, keyName, uriMapKey)

    /**
     * Builds a mode 3 task with collectionId in first, the DAO in second and the filter in third,
     * the same order in which invoke reads them back.
     */
    constructor(
        store: StoreDao,
        filter: WallpaperFilter,
        collectionId: String
    ) : this(3, collectionId, store, filter)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(dbUsageResult: Any?): Any? {
        // Mode 0 and any unmatched mode return null, modes 1 and 4 return Unit, and mode 3 returns
        // the list of products.
        when (mode) {
            0 -> {
                val preferences = dbUsageResult as MutablePreferences
                val lastKey = PreferenceStore.lastUriKey
                val currentLast = preferences.getOrDefault(lastKey, "")
                val currentUri = first as String
                val uriMapKey = third as Preferences.Key<Set<String>>
                // A URI that arrives twice in a row is not counted again. It is only moved to
                // uriMapKey if it is currently filed under a key whose name differs from second.
                if (currentLast == currentUri) {
                    val uriMappedKey = PreferenceStore.findKeyForUri(preferences, currentUri)
                    // A URI with no mapping, or one already under the key named by second, is left
                    // where it is.
                    if (uriMappedKey != null && uriMappedKey.name != second as String?) {
                        PreferenceStore.removeUri(preferences, currentUri)

                        // The stored set is copied into a new HashSet before the add, so the
                        // preferences receive a fresh set rather than the one they returned.
                        val set = (preferences.getOrDefault(
                            uriMapKey, HashSet<String>()
                        ) as Set<String>).toHashSet()
                        set.add(currentUri)
                        preferences[uriMapKey] = set
                    }
                    return null
                }

                val counterKey = PreferenceStore.countKey
                var counter = preferences.getOrDefault(counterKey, 0L) as Long
                // Eviction runs only when the stored count is exactly 29. For example, 29 drops to
                // 28 here and returns to 29 once a new URI is added, so the count settles at 29.
                if (counter + 1L == 30L) {
                    // At capacity: drop the smallest stored entry before adding the new one
                    val storedCounter = preferences.getOrDefault(counterKey, 0L) as Long
                    var oldestUri: String? = null
                    var oldestKey = ""
                    var oldestUris: Set<String> = HashSet()
                    // Scans every set-valued preference, not just uriMapKey. It keeps the URI that
                    // sorts first by string comparison, along with the key and set it came from.
                    for ((key, value) in preferences.asMap()) {
                        if (value !is Set<*>) continue
                        val mappedUris = value as Set<String>
                        for (uri in mappedUris) {
                            // A URI equal to the current pick is skipped, so when two are tied the
                            // first one seen is kept.
                            if (oldestUri != null && oldestUri <= uri) continue
                            oldestKey = key.name
                            oldestUri = uri
                            oldestUris = mappedUris
                        }
                    }

                    // Removes the URI from a copy of the chosen set, then writes that copy back
                    // under a string-set key rebuilt from the saved key name.
                    val hashSet = HashSet(oldestUris)
                    if (oldestUri != null) hashSet.remove(oldestUri)
                    preferences[stringSetKey(oldestKey)] = hashSet
                    // The stored count equals counter here, since nothing has changed it since it
                    // was read.
                    counter = storedCounter - 1L
                    preferences[counterKey] = counter
                }

                val uriMap = (preferences.getOrDefault(
                    uriMapKey, HashSet<String>()
                ) as Set<String>).toHashSet()
                val added = uriMap.add(currentUri)
                preferences[uriMapKey] = uriMap
                // The counter rises only when the URI was not already in the set.
                if (added) preferences[counterKey] = counter + 1L
                // Recording the URI as the last one makes an immediate repeat of it take the early
                // branch above.
                preferences[lastKey] = currentUri
                return null
            }
            1 -> {
                // The cast only checks that the input is a Long or null; the value is not read
                // afterwards.
                dbUsageResult as Long?
                (first as ZenEarningsLiveData).loadAdEarnings(
                    second as DonationRecord,
                    third as List<Nothing>
                )
                return Unit
            }
            3 -> {
                // The DAO slot is only type-checked; the query runs directly on the connection
                // passed in.
                second as StoreDao
                val filter = third as WallpaperFilter
                val collectionId = first as String
                val connection = dbUsageResult as SQLiteConnection
                // Selects rows with owned = 0 whose rewardType matches the filter's string form
                // and whose collectionId matches, sorted by the order column. The two placeholders
                // are bound by 1-based index below.
                val statement = connection.prepare(
                    "\n        SELECT * FROM StoreProduct\n        WHERE rewardType = ? AND collectionId = ? AND owned = 0\n        ORDER BY StoreProduct.`order`\n        "
                )
                try {
                    statement.bindText(1, StoreDao.categoryToString(filter))
                    statement.bindText(2, collectionId)
                    // Column indexes are looked up by name once, before stepping, so a missing
                    // column throws here rather than inside the loop.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val nameIndex = getColumnIndexOrThrow(statement, "name")
                    val orderIndex = getColumnIndexOrThrow(statement, "order")
                    val descIndex = getColumnIndexOrThrow(statement, "description")
                    val ownedDescIndex = getColumnIndexOrThrow(statement, "descriptionOwned")
                    val soldOutDescIndex = getColumnIndexOrThrow(statement, "descriptionSoldOut")
                    val long1Index = getColumnIndexOrThrow(statement, "descriptionLong1")
                    val long2Index = getColumnIndexOrThrow(statement, "descriptionLong2")
                    val actionUrlIndex = getColumnIndexOrThrow(statement, "manageActionUrl")
                    val imageUrlIndex = getColumnIndexOrThrow(statement, "imageUrl")
                    val previewImagesIndex = getColumnIndexOrThrow(statement, "previewImages")
                    val maxTotalSupplyIndex = getColumnIndexOrThrow(statement, "maxTotalSupply")
                    val lockedItemsIndex = getColumnIndexOrThrow(statement, "numberOfLockedItems")
                    val soldOutIndex = getColumnIndexOrThrow(statement, "soldOut")
                    val goalTagsIndex = getColumnIndexOrThrow(statement, "goalTags")
                    val rewardIdIndex = getColumnIndexOrThrow(statement, "rewardId")
                    val rewardTypeIndex = getColumnIndexOrThrow(statement, "rewardType")
                    val ownedIndex = getColumnIndexOrThrow(statement, "owned")
                    val collectionIndex = getColumnIndexOrThrow(statement, "collection")
                    val collectionIdIndex = getColumnIndexOrThrow(statement, "collectionId")
                    val creatorIndex = getColumnIndexOrThrow(statement, "creator")
                    val supportedDevicesIndex = getColumnIndexOrThrow(statement, "supportedDevices")
                    val rewardNumberIndex = getColumnIndexOrThrow(statement, "rewardNumber")
                    val result = ArrayList<StoreProduct>()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val name = statement.getText(nameIndex)
                        // Nullable columns are checked with isNull first, so a SQL NULL becomes a
                        // Kotlin null instead of a zero or empty value.
                        val order = if (statement.isNull(orderIndex)) null else statement.getLong(orderIndex).toInt()
                        val description = statement.getText(descIndex)
                        val descriptionOwned = statement.getText(ownedDescIndex)
                        val descriptionSoldOut = statement.getText(soldOutDescIndex)
                        val descriptionLong1 = statement.getText(long1Index)
                        val descriptionLong2 = statement.getText(long2Index)
                        val manageActionUrl = statement.getText(actionUrlIndex)
                        val imageUrl = statement.getText(imageUrlIndex)
                        // Text-encoded lists go through the converters, which receive null when
                        // the column is NULL.
                        val previewImages = ProductConverters.parseTags(if (statement.isNull(previewImagesIndex)) null else statement.getText(previewImagesIndex))
                        // These columns are read without a null check, so a NULL would come back
                        // as 0 or false.
                        val maxTotalSupply = statement.getLong(maxTotalSupplyIndex).toInt()
                        val numberOfLockedItems = statement.getLong(lockedItemsIndex).toInt()
                        // Booleans are stored as integers, and any nonzero value, such as 1, reads
                        // as true.
                        val soldOut = statement.getLong(soldOutIndex).toInt() != 0
                        val goalTags = ProductConverters.parseIntList(if (statement.isNull(goalTagsIndex)) null else statement.getText(goalTagsIndex))
                        val rewardId = if (statement.isNull(rewardIdIndex)) null else statement.getText(rewardIdIndex)
                        val rewardType = ProductConverters.parseUiType(if (statement.isNull(rewardTypeIndex)) null else statement.getText(rewardTypeIndex))
                        // Because the query requires owned = 0, this is false for every returned
                        // row.
                        val owned = statement.getLong(ownedIndex).toInt() != 0
                        val collection = if (statement.isNull(collectionIndex)) null else statement.getText(collectionIndex)
                        val collectionId = if (statement.isNull(collectionIdIndex)) null else statement.getText(collectionIdIndex)
                        val creator = if (statement.isNull(creatorIndex)) null else statement.getText(creatorIndex)
                        val supportedDevices = if (statement.isNull(supportedDevicesIndex)) null else statement.getText(supportedDevicesIndex)
                        val rewardNumber = if (statement.isNull(rewardNumberIndex)) null else statement.getLong(rewardNumberIndex).toInt()
                        result.add(
                            StoreProduct(
                                id, name, order, description, descriptionOwned, descriptionSoldOut,
                                descriptionLong1, descriptionLong2, manageActionUrl, imageUrl,
                                previewImages, maxTotalSupply, numberOfLockedItems, soldOut,
                                goalTags, rewardId, rewardType, owned, collection, collectionId,
                                creator, supportedDevices, rewardNumber
                            )
                        )
                    }
                    return result
                } finally {
                    // Closing in finally releases the statement even when binding, a column lookup
                    // or a row read throws.
                    statement.close()
                }
            }
            4 -> {
                val adsAllowed = dbUsageResult as Boolean
                val binder = first as StoreProductCardBinder
                val card = second as CardStoreProduct
                // The checks run in a fixed order and the first one that holds wins: ads not
                // allowed, then no ads available, then the watched count having reached the reward
                // maximum.
                if (!adsAllowed) {
                    StoreProductCardBinder.showUnavailable(card, card.context.getString(R.string.thanks_for_subscribing_premium_sub))
                } else if ((binder.adsRepository as AdsRepositoryImpl).hasNoAds()) {
                    StoreProductCardBinder.showUnavailable(card, card.context.getString(R.string.card_watch_ads_daily_limit))
                } else if (PrefKey.WATCHED_REWARDED_VIDEO_COUNT.getInt() == PrefKey.AD_MAX_TO_REWARD.getInt()) {
                    StoreProductCardBinder.showUnavailable(card, card.context.getString(R.string.card_watch_redeem_message))
                } else {
                    // When no check applies, the card shows the product description, an enabled
                    // action in blue, its progress indicator and bar, and the ad counter.
                    val storeProduct = (third as StoreProductData).product
                    card.descriptionView.text = storeProduct.description
                    val actionTextView = card.actionView
                    actionTextView.setTextColor(actionTextView.context.getColor(R.color.blue_master))
                    actionTextView.isEnabled = true
                    card.progressIndicator.visibility = View.VISIBLE
                    card.progressBar.visibility = View.VISIBLE
                    card.adsCounter.visibility = View.VISIBLE
                }
                return Unit
            }
        }
        // Modes 2 and above return null.
        return null
    }
}
