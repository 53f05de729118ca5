/*
 * Packs many unrelated small callbacks into one function object. The integer kind picks a branch,
 * and first and second hold the values that branch captured when the instance was built. The
 * single argument supplied at call time is cast to whatever that branch needs: a lazy grid scope,
 * a route argument map, a graphics layer, a text value or a SQLite connection. Most branches
 * return Unit. Case 20 returns a Boolean, and the fallback returns the result of
 * insertAndReturnId. A kind and its captured values must agree, because a mismatched non-null cast
 * throws ClassCastException only when the callback runs.
 */
package app.donations.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavController
import androidx.sqlite.SQLiteConnection
import app.db.update.SyncInfo
import app.db.update.SyncInfoDaoImpl
import app.db.update.SyncInfoUpdate
import app.donations.navigation.OrderedEntryMap
import app.donations.ui2.Goal
import app.sync.HistoryDao
import com.samsung.sree.db.AssetToFetchDao
import com.samsung.sree.db.Art
import com.samsung.sree.db.ArtWallpaperDao
import com.samsung.sree.db.AssetInfo
import com.samsung.sree.db.AssetToFetch
import com.samsung.sree.db.AutoDonatePopupData
import com.samsung.sree.db.CacheDao
import com.samsung.sree.db.ContentMetadata
import com.samsung.sree.db.DonationRecord
import com.samsung.sree.db.DownloadStats
import com.samsung.sree.db.ExchangeRateDao
import com.samsung.sree.db.FcmDao
import com.samsung.sree.db.FcmRecord
import com.samsung.sree.db.NotificationDao
import kotlinx.coroutines.CoroutineScope

/**
 * Shared one-argument callback; [kind] selects which captured operation runs
 * on [first] and [second].
 */
class DonationLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    /**
     * Stores list in first and second in second, the layout cases 0, 21 and 25 read, where the
     * list comes before the other captured value.
     */
    constructor(second: Any?, list: ArrayList<*>, kind: Int) : this(kind, list, second)

    /**
     * The casts to the function type and to generic lists cannot be checked at runtime, so the
     * compiler would warn on each of them.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Any kind not listed, such as 7 to 18 or anything above 28, falls to the else branch,
        // which then requires arg to be a SQLite connection.
        return when (kind) {
            0 -> {
                // Adds items.size cells to the grid. The null key makes the grid key cells by
                // position, and the null span gives each cell one column. The fourth argument
                // fills the contentType slot, and each cell's content is drawn by ListItemContent
                // with the captured callback.
                val scope = arg as LazyGridScope
                val items = first as ArrayList<*>
                val callback = second as (Any?) -> Any?
                scope.items(items.size, null, null, IndexedListAccessor(items, 0)) { index ->
                    with(ListItemContent(items, callback, 0)) { Item(index) }
                }
                Unit
            }
            1 -> {
                // Writes the goal number and donation type into the route arguments; the String?
                // cast lets a null donation type be stored.
                val routeArgs = arg as OrderedEntryMap
                val goalNo = (first as Goal).goalNo
                val arguments = routeArgs.entries
                arguments["goal"] = goalNo
                arguments["donation_type"] = second as String?
                Unit
            }
            2 -> {
                // Reads both animated values inside the layer block, so translationY in pixels and
                // rotationZ in degrees follow the animations as they run; casting through Number
                // accepts any numeric Animatable.
                val graphicsLayer = arg as GraphicsLayerScope
                graphicsLayer.translationY = ((first as Animatable<*, *>).value as Number).toFloat()
                graphicsLayer.rotationZ = ((second as Animatable<*, *>).value as Number).toFloat()
                Unit
            }
            3 -> {
                val newValue = arg as String
                // Acts as a length limit on text input: a null limit passes every value, while a
                // limit of 10 forwards a 10-character value and drops an 11-character one without
                // calling the callback.
                val maxLength = first as Int?
                if (maxLength == null || newValue.length <= maxLength) {
                    (second as (Any?) -> Any?).invoke(newValue)
                }
                Unit
            }
            4 -> {
                // The database branches capture only the DAO and the record(s); the connection
                // arrives as arg when the callback is invoked.
                val connection = arg as SQLiteConnection
                (first as SyncInfoDaoImpl).__insertAdapterOfSyncInfo_1.insert(connection, second as List<Nothing>?)
                Unit
            }
            5 -> {
                val connection = arg as SQLiteConnection
                val syncInfoDaoImpl = first as SyncInfoDaoImpl
                val syncInfo = second as SyncInfo?
                syncInfoDaoImpl.__insertAdapterOfSyncInfo.insert(connection, syncInfo)
                Unit
            }
            6 -> {
                val connection = arg as SQLiteConnection
                val syncInfoDaoImpl = first as SyncInfoDaoImpl
                val syncInfoUpdate = second as SyncInfoUpdate?
                syncInfoDaoImpl.__updateAdapterOfSyncInfoUpdate.handle(connection, syncInfoUpdate)
                Unit
            }
            19 -> {
                // Updates a batch of history rows in one handleMultiple call on the given
                // connection.
                val connection = arg as SQLiteConnection
                val historyDao = first as HistoryDao
                val entries = second as Iterable<Nothing>?
                historyDao.updateAdapter.handleMultiple(connection, entries)
                Unit
            }
            // Returns true only when key differs from currentKey, key has an entry in
            // the metadata's extras, and both entries give the same assetUrl. Equal keys return false, and
            // a key with no entry also returns false. A null assetUrl on key's entry compares
            // equal to a missing currentKey entry, which also yields true.
            20 -> {
                val key = arg as String?
                val currentKey = first as String?
                val sameAsset: Boolean
                if (currentKey != key) {
                    val contentMetadata = second as ContentMetadata
                    if (contentMetadata.extras[key] != null) {
                        val assetInfo = contentMetadata.extras[key] as AssetInfo?
                        val assetUrl = assetInfo?.assetUrl
                        val currentAssetInfo = contentMetadata.extras[currentKey] as AssetInfo?
                        sameAsset = assetUrl == currentAssetInfo?.assetUrl
                    } else {
                        sameAsset = false
                    }
                } else {
                    sameAsset = false
                }
                sameAsset
            }
            // The list sits in first and the DAO in second, the reverse of case 23, so both must
            // be captured in that order.
            21 -> {
                val connection = arg as SQLiteConnection
                (second as ArtWallpaperDao).secondaryInsertAdapter.insert(connection, first as ArrayList<Nothing>?)
                Unit
            }
            22 -> {
                val connection = arg as SQLiteConnection
                val artWallpaperDao = first as ArtWallpaperDao
                val artRecord = second as Art?
                artWallpaperDao.updateAdapter.handle(connection, artRecord)
                Unit
            }
            // Batch insert through the primary adapter, with the DAO in first and the rows in
            // second.
            23 -> {
                val connection = arg as SQLiteConnection
                (first as ArtWallpaperDao).primaryInsertAdapter.insert(connection, second as Iterable<Nothing>?)
                Unit
            }
            // Updates a single fetch record; a null record is passed through to the adapter
            // unchanged.
            24 -> {
                val connection = arg as SQLiteConnection
                val assetToFetchDao = first as AssetToFetchDao
                val assetToFetch = second as AssetToFetch?
                assetToFetchDao.updateAdapter.handle(connection, assetToFetch)
                Unit
            }
            // Like case 21, the list is in first and the DAO in second.
            25 -> {
                val connection = arg as SQLiteConnection
                (second as AssetToFetchDao).insertAdapter.insert(connection, first as ArrayList<Nothing>?)
                Unit
            }
            // Cases 26 to 28 each insert one captured record through the named DAO's inserter and
            // return Unit.
            26 -> {
                val connection = arg as SQLiteConnection
                val fcmDao = first as FcmDao
                val popupData = second as AutoDonatePopupData?
                fcmDao.inserter.insert(connection, popupData)
                Unit
            }
            27 -> {
                val connection = arg as SQLiteConnection
                val cacheDao = first as CacheDao
                val downloadStats = second as DownloadStats?
                cacheDao.inserter.insert(connection, downloadStats)
                Unit
            }
            28 -> {
                val connection = arg as SQLiteConnection
                (first as ExchangeRateDao).inserter.insert(connection, second as DonationRecord?)
                Unit
            }
            else -> {
                // The only database branch whose result is returned to the caller: the value
                // produced by insertAndReturnId.
                val connection = arg as SQLiteConnection
                (first as NotificationDao).inserter.insertAndReturnId(connection, second as FcmRecord?)
            }
        }
    }
}
