/*
 * Keeps a local store catalogue in step with the server and answers queries about it. syncStore
 * calls fetchStore, which maps the server response into StoreData through mapStoreResponse,
 * mapProduct and mapCollection. It then diffs products, collections and unlock actions against
 * what StoreDao holds and writes all three diffs in one call. startSync runs syncStore through a
 * RequestRetrier and QueuedSyncStarter. The read methods query StoreDao directly, and
 * observeUnlockable builds a LiveData over the StoreProduct and UnlockActions tables.
 */
package app.store2

import androidx.lifecycle.LiveData
import androidx.room.util.appendPlaceholders
import app.core4.AppUtils
import app.core4.CollectionDiff
import app.core4.CurrencyFormats
import app.core4.LocaleCurrencySettings
import app.core4.UriUtils
import app.di.PrefKey
import freebie.FreebieUris
import app.store.model.StoreCollection
import app.store.model.StoreData
import app.store.model.StoreProduct
import androidx.room.util.performSuspending
import com.samsung.sree.db.DbActionFunction
import app.store.model.UnlockActions
import app.sync4.RequestRetrier
import app.sync4.QueuedSyncStarter
import app.sync4.SyncStarter
import app.store.model.WallpaperFilter
import com.samsung.sree.R
import com.samsung.sree.ads.presentation.ui.AdLoadingActivity
import com.samsung.sree.db.UnlockType
import app.store2.UnlockTypeMapping
import com.samsung.sree.server.BasicResponseBody
import com.samsung.sree.server.ErrorResult
import com.samsung.sree.server.GlobalGoalsException
import com.samsung.sree.server.NotModifiedResult
import com.samsung.sree.server.ServerApi
import com.samsung.sree.server.ServerClient
import com.samsung.sree.server.ServerResponseHandler
import com.samsung.sree.server.ServerUtils
import com.samsung.sree.server.SuccessResult
import com.samsung.sree.settings.SettingsActivity
import com.samsung.sree.store.domain.model.remote.RemoteCollection
import com.samsung.sree.store.domain.model.remote.RemoteProduct
import com.samsung.sree.store.domain.model.remote.StoreResponseBody
import account.sync.SamsungAccountManager
import java.io.IOException
import kotlinx.coroutines.Job

/**
 * Implements both the unlock lookups and the sync entry point; the fetch and map steps feed the
 * diff step in syncStore, and the read methods only see data once a sync has written it.
 */
class StoreRepository(
    val service: ServerApi,
    val localSource: StoreDao
) : UnlockRepository, SyncStarter {

    /**
     * Maps plural reward names to wallpaper filters; a HashMap lookup of any other key gives null.
     */
    val rewardTypeByName = hashMapOf(
        "wallpapers" to WallpaperFilter.WALLPAPER,
        "watchfaces" to WallpaperFilter.WATCHFACE
    )
    /**
     * One empty StoreData, created on first use and shared; syncStore uses it when the store is
     * disabled or fetchStore returns null, so the stored data is diffed against empty lists.
     */
    val fallbackStore by lazy { StoreData(emptyList(), emptyList(), emptyList()) }

    /**
     * Wraps syncStore in a RequestRetrier under the key "STORE_PRODUCTS", passes force on to a
     * QueuedSyncStarter and returns the Job it starts.
     */
    override fun startSync(force: Boolean): Job {
        val syncLauncher = RequestRetrier(
            "STORE_PRODUCTS", 86400000L
        ) { syncStore() }
        return QueuedSyncStarter(syncLauncher::validateResponse as Function2<*, *, *>).startSync(force)
    }

    /**
     * Needs no particular call order with the read methods, but only this method writes the
     * catalogue, so they see nothing new until it has run.
     */
    suspend fun syncStore() {
        val sData = if (!PrefKey.IS_STORE_AVAILABLE.getBoolean()) {
            fallbackStore
        } else {
            try {
                // A null result, from an I/O failure or any result that is neither success, error
                // nor not-modified, is replaced by the empty fallback.
                fetchStore() ?: fallbackStore
            } catch (ex: GlobalGoalsException) {
                // fetchStore turns a not-modified result into this exception with code 304;
                // returning here leaves the database untouched, and any other code propagates.
                if (ex.body.code == 304) {
                    // nothing changed on the server since the last sync
                    return
                }
                throw ex
            }
        }
        // mapProduct always leaves collection null, so names are filled in here by matching
        // collectionId; a product whose id matches no collection, or when collections is null,
        // keeps null.
        for (product in sData.products) {
            product.collection = sData.collections
                ?.firstOrNull { product.collectionId == it.id }
                ?.name
        }
        val products = localSource.getStoreProducts()
        // Products are matched by id, so a stored and a fetched product with the same id count as
        // the same entry.
        val productDiff = AppUtils.diffByKey(products, sData.products) {
            it.id
        }
        val collections = sData.collections
        // When the response had no collections, an all-empty diff is used instead of comparing
        // with the stored ones.
        val collectionDiff = if (collections == null) {
            CollectionDiff(emptyList<Any>(), emptyList<Any>(), emptyList<Any>())
        } else {
            AppUtils.diffSets(localSource.getStoreCollections(), collections)
        }
        // Unlock actions are keyed by the pair of productId and type, so one product can hold one
        // entry per unlock type.
        val unlockActionDiff = AppUtils.diffByKey(
            localSource.getUnlockActions(),
            sData.unlockActions
        ) {
            it.productId to it.type
        }
        // All three diffs are handed over together, and only after every diff has been computed.
        localSource.replaceAllTransactional(productDiff, collectionDiff, unlockActionDiff)
    }

    /** types are the stored (lowercase) unlock type names, as UnlockType.toString() writes them. */
    fun observeUnlockable(types: List<String>): LiveData<Boolean> {
        // Builds a query that yields 1 when any product that is neither owned nor sold out has an
        // unlock action of one of the given types, else 0.
        val builder = StringBuilder()
        builder.append(
            "SELECT CASE \n                WHEN EXISTS (\n                    SELECT 1 FROM StoreProduct INNER JOIN UnlockActions\n                    ON StoreProduct.id = UnlockActions.productId \n                        WHERE \n                            StoreProduct.owned = 0 \n                            AND StoreProduct.soldOut = 0\n                            AND UnlockActions.type IN ("
        )
        // Appends one "?" per type, separated by commas; e.g. two types give "IN (?,?".
        appendPlaceholders(builder, types.size)
        val query = builder.append(")").append("\n").append("                )    ")
            .append("\n").append("                THEN 1 ELSE 0 END")
            .append("\n").append("            ")
            .toString()
        // The LiveData reruns the query whenever either table is invalidated.
        return localSource.db.invalidationTracker.createLiveData(
            arrayOf("StoreProduct", "UnlockActions"), false
        ) { connection ->
            val statement = connection.prepare(query)
            try {
                // SQL parameters are 1-based, so the first type binds to index 1.
                types.forEachIndexed { index, type ->
                    statement.bindText(index + 1, type)
                }
                // step() is false when no row comes back, which gives false; otherwise the single
                // CASE column is read.
                statement.step() && statement.getLong(0).toInt() != 0
            } finally {
                statement.close()
            }
        }
    }

    /** The stored product whose rewardId is the given one, or null when the store has none. */
    override suspend fun getProductByRewardId(rewardId: String): StoreProduct? =
        localSource.getStoreProducts().firstOrNull { it.rewardId == rewardId }

    /** The stored product with this id, or null. */
    override suspend fun getProductDetails(productId: String): StoreProduct? =
        performSuspending(localSource.db, true, false, DbActionFunction(productId, 20)) as StoreProduct?

    fun findUnlockAction(
        actions: List<UnlockActions>,
        preferType: UnlockType
    ): UnlockActions? {
        // Returns the action of the preferred type, else the first action, else null for an empty
        // list.
        return actions.find { it.type == preferType } ?: actions.firstOrNull()
    }

    suspend fun fetchStore(): StoreData? {
        try {
            // uid and clientVersion are asserted non-null, so if either is missing a
            // NullPointerException leaves this method, since only IOException is caught.
            val response = service.getStoreProducts(
                LocaleCurrencySettings.getPreferredLanguagesString(),
                AppUtils.uid!!,
                SamsungAccountManager.getInstance().token,
                AppUtils.clientVersion!!,
                LocaleCurrencySettings.getCurrency().currencyCode,
                LocaleCurrencySettings.getCountryCode()
            )
            val result = ServerResponseHandler.parseResponse(response, "store/products/")
            if (result is SuccessResult<*>) {
                val body = result.data as StoreResponseBody
                // The ETag is saved only after a successful parse.
                ServerClient.saveEtag(response)
                return mapStoreResponse(body)
            }
            if (result is ErrorResult) {
                val error = result.exception
                // connectivity failures end the sync quietly, other errors are rethrown
                if (error !is IOException) {
                    throw error
                }
            }
            // Reached only for IOException errors, since any other error was thrown just above.
            if (result is ErrorResult) {
                return null
            }
            // Becomes the 304 exception that syncStore treats as "no change".
            if (result is NotModifiedResult) {
                throw GlobalGoalsException(BasicResponseBody().also {
                    it.code = 304
                    it.message = "Not Modified"
                })
            }
            return null
        } catch (ex: IOException) {
            return null
        }
    }

    fun mapCollection(it: RemoteCollection): StoreCollection {
        // Deep link into the store's "my" tab filtered to this collection's id.
        val collectionUri = UriUtils.buildGlobalGoalsUri("store").buildUpon()
            .appendQueryParameter("collection_id", it.id)
            .appendQueryParameter("tab", "my").build()
        // Department whitelist stored as one comma-joined string; null stays null.
        val whiteList = it.departmentsWhitelist?.joinToString(",")
        return StoreCollection(
            it.id, it.name, it.order,
            it.description, it.imageUrl, collectionUri.toString(), whiteList
        )
    }

    fun mapProduct(rProduct: RemoteProduct): StoreProduct {
        // Only the first unlock action decides which descriptions are built.
        val rAction = rProduct.unlockActions?.firstOrNull()
        val unlockType = UnlockTypeMapping.parseUnlockType(rAction?.type)
        val description = when (unlockType) {
            UnlockType.WATCH_ADS -> {
                val freeReward = rProduct.description
                freeReward
            }

            // The description is a format template; it receives the formatted first price point
            // and the remaining supply, e.g. maxTotalSupply 100 with 30 locked passes 70.
            UnlockType.DIRECT_DONATION -> {
                // Throws if the first action has no price points.
                val price = rProduct.unlockActions?.firstOrNull()?.pricePoints?.firstOrNull()
                String.format(
                    rProduct.description,
                    formatPrice(price!!, rProduct.unlockActions.first().currency),
                    rProduct.maxTotalSupply - rProduct.numberOfLockedItems
                )
            }

            UnlockType.FREEBIE, UnlockType.SUBSCRIPTION -> rProduct.description
            else -> AppUtils.appContext.getString(R.string.action_error)
        }
        // Matches on the raw server type string rather than the parsed enum, so only type strings
        // equal to UnlockType.toString() hit a case.
        val longDescription = when (rAction?.type) {
            UnlockType.FREEBIE.toString(),
            UnlockType.WATCH_ADS.toString(),
            UnlockType.SUBSCRIPTION.toString() -> rProduct.descriptionLong1

            UnlockType.DIRECT_DONATION.toString() -> {
                val price = rProduct.unlockActions.firstOrNull()?.pricePoints?.firstOrNull()
                String.format(
                    rProduct.descriptionLong1,
                    formatPrice(price!!, rProduct.unlockActions.first().currency),
                    rProduct.maxTotalSupply - rProduct.numberOfLockedItems
                )
            }

            else -> AppUtils.appContext.getString(R.string.action_error)
        }
        // deep link to the settings screen that manages the owned reward
        val rewardLink = when (rProduct.rewardType) {
            "wallpaper" -> SettingsActivity.buildUri(SettingsActivity.Screen.WALLPAPER_MANAGER, null)
            "watchface" -> SettingsActivity.buildUri(SettingsActivity.Screen.WATCHFACE_MANAGER, null)
            else -> ""
        }.toString()
        // soldOut needs a positive maxTotalSupply; e.g. 50 with 50 locked leaves 0 and is sold
        // out, while a maxTotalSupply of 0 never is.
        return StoreProduct(
            id = rProduct.id,
            name = rProduct.name,
            order = rProduct.order,
            description = description,
            descriptionOwned = rProduct.descriptionOwned,
            descriptionSoldOut = rProduct.descriptionSoldOut,
            descriptionLong1 = longDescription,
            descriptionLong2 = rProduct.descriptionLong2,
            manageActionUrl = rewardLink,
            imageUrl = rProduct.imageUrl,
            previewImages = rProduct.previewImages,
            maxTotalSupply = rProduct.maxTotalSupply,
            numberOfLockedItems = rProduct.numberOfLockedItems,
            soldOut = rProduct.maxTotalSupply > 0 &&
                    (rProduct.maxTotalSupply - rProduct.numberOfLockedItems) <= 0,
            goalTags = rProduct.goalTags,
            rewardId = rProduct.rewardId,
            rewardType = UnlockTypeMapping.parseRewardType(rProduct.rewardType),
            owned = rProduct.owned,
            collection = null,
            collectionId = rProduct.collectionId,
            creator = rProduct.creator,
            supportedDevices = rProduct.supportedDevices,
            rewardNumber = rProduct.rewardNumber

        )
    }

    /**
     * Products and collections are mapped first; unlock actions are then flattened from every
     * product, keeping the raw server action next to the link the app opens.
     */
    fun mapStoreResponse(body: StoreResponseBody): StoreData {
        val products = body.products.map { mapProduct(it) }
        val collections = body.collections?.map { mapCollection(it) }
        val unlockActions = ArrayList<UnlockActions>()
        for (product in body.products) {
            val rActions = product.unlockActions ?: emptyList()
            for (uAction in rActions) {
                // Action types that do not parse are skipped, so the product is still stored
                // without that action.
                val type = UnlockTypeMapping.parseUnlockType(uAction.type) ?: continue
                // A missing server action becomes an empty string.
                val unlockUri = uAction.unlockAction ?: ""
                val unlockUriForVisit = when (type) {
                    UnlockType.FREEBIE -> {
                        FreebieUris.unlockUri(product.rewardId, UnlockType.FREEBIE).toString()
                    }

                    UnlockType.WATCH_ADS -> {
                        AdLoadingActivity.AD_URI.toString()
                    }

                    UnlockType.SUBSCRIPTION -> UriUtils.buildGlobalGoalsUri("subscribe").toString()
                    UnlockType.DIRECT_DONATION -> {
                        // Throws if the donation action has no price points; only the first is
                        // used.
                        val amount = uAction.pricePoints?.firstOrNull()!!
                        // A LinkedHashMap keeps insertion order, so parameters come out as goal,
                        // reward_id, amount, currency. Null optional values are left out; e.g.
                        // goal tag 3, reward "r1", 500 and "EUR" give
                        // donate?goal=3&reward_id=r1&amount=500&currency=EUR.
                        val donateParams = LinkedHashMap<String, Any>().apply {
                            // With no goal tags, a fixed default goal number is used.
                            put("goal", product.goalTags.firstOrNull() ?: 15)
                            product.rewardId?.also {
                                put("reward_id", it)
                            }
                            put("amount", amount)
                            uAction.currency?.also {
                                put("currency", it)
                            }
                        }
                        val donateUri = UriUtils.BASE_URI.buildUpon().appendPath("donate")
                        for ((key, value) in donateParams) {
                            donateUri.appendQueryParameter(key, value.toString())
                        }
                        donateUri.build().toString()
                    }
                }
                val unlockAction = UnlockActions(
                    product.id, type, unlockUri, unlockUriForVisit,
                    uAction.currency, uAction.pricePoints ?: emptyList()
                )
                unlockActions.add(unlockAction)
            }
        }
        // collections stays null when the response had none, which syncStore checks.
        return StoreData(products, collections, unlockActions)
    }

    /** A price point of the server (in minor units, e.g. cents) in the given currency, for the descriptions. */
    private fun formatPrice(price: Int, currency: String?): String {
        // A null currency falls back to the default currency code.
        val code = currency ?: LocaleCurrencySettings.getDefaultCurrencyCode()
        // The price is converted to major units for that code before it is formatted.
        return CurrencyFormats.formatCurrency(CurrencyFormats.toMajorUnits(price.toDouble(), code), code, false)
    }
}
