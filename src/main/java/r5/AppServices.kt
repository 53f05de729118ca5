/*
 * Runs the watch's server syncs on the network executor and stores the mapped results in
 * AppRepository. Every public sync entry point queues a task there. Inside, sync picks the request
 * for an Operation, and fetch runs the call synchronously and validates the body. After a
 * successful store, synced writes the time under the operation's name in the "sync" preferences,
 * and refreshData compares those times with each operation's refreshTime. The watch-face path,
 * syncStore, also reports its progress and outcome to every registered StoreView. The pool has
 * three threads, so syncs started by separate calls can overlap.
 */
package r5

import android.content.Context
import android.util.Log
import com.samsung.sree.app.db.AppRepository
import com.samsung.sree.app.db.Operation
import com.samsung.sree.app.db.VirtualRemoteWatchFace
import com.samsung.sree.app.db.entities.GartaDex
import com.samsung.sree.app.db.entities.OwnedWatchFace
import com.samsung.sree.app.db.entities.Post
import com.samsung.sree.app.db.entities.Quote
import com.samsung.sree.app.server.BasicResponseBody
import com.samsung.sree.app.server.EvneBexPageRequestBody
import com.samsung.sree.app.server.EvneBexPageResponseBody
import com.samsung.sree.app.server.FactsFiguresRequestBody
import com.samsung.sree.app.server.PostsRequestBody
import com.samsung.sree.app.server.QuotesRequestBody
import com.samsung.sree.app.server.StoreProductResponseBodyItem
import com.samsung.sree.app.server.StoreRequestBody
import com.samsung.sree.app.server.WatchFacesRequestBody
import com.samsung.sree.app.server.WatchServerApi
import q5.AppContextHolder
import q5.ExecutorHolder
import q5.SamsungAccountManager
import retrofit2.Call
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The watch app's data services: the start-up refresh, the full sync and the watch-face sync that SggWatchApplication,
 * the account listener, the data layer and the screens call. Each sync asks the server (WatchServerApi) and stores
 * the answer in AppRepository, from which the screens read; the store's watch faces also go to the registered
 * StoreViews. At start-up an operation is synced again once its refresh time (Operation) has passed.
 */
object AppServices {
    private const val TAG = "WSGG::AppServices"
    /**
     * A copy-on-write list, so screens can register or unregister while a background sync is
     * iterating the views.
     */
    private val storeViews = CopyOnWriteArrayList<StoreView>()
    private val repository get() = AppRepository.getInstance()
    /**
     * A getter, so every access creates a new WatchServerApi.
     */
    private val api: WatchServerApi get() = WatchServerApi.create(AppContextHolder.INSTANCE.context)
    private val prefs get() = AppContextHolder.INSTANCE.context.getSharedPreferences("sync", Context.MODE_PRIVATE)

    /**
     * Returns null when the body is null, when execute throws, or when validate throws. Each
     * failure is logged, so callers only need to test for null.
     */
    private fun <T : BasicResponseBody> fetch(operation: Operation, call: Call<T>): T? = try {
        call.execute().body()?.also {
            it.validate()
        }
    } catch (e: Exception) {
        Log.e(TAG, "$operation failed: $e")
        null
    }

    /**
     * Only called after the rows are stored, so a failed sync leaves the old time and the
     * operation stays due.
     */
    private fun synced(operation: Operation) = prefs.edit().putLong(operation.name, System.currentTimeMillis()).apply()

    private fun background(task: () -> Unit) {
        ExecutorHolder.companion.instance.networkExecutor.execute(task)
    }

    /** Syncs each operation whose last sync is older than its refresh time. */
    fun refreshData() {
        val now = System.currentTimeMillis()
        // An operation never synced reads 0 and is due at once. Example: with a refreshTime of
        // 3,600,000 ms and the last sync at 10:00, it is due again from 11:00.
        val due = Operation.values().filter { now - prefs.getLong(it.name, 0L) >= it.refreshTime }
        // All due operations run one after another inside a single background task.
        if (due.isNotEmpty()) background { due.forEach(::sync) }
    }

    fun handleSetupTimeChange() {
        // Ignores the refresh times and syncs every operation.
        syncAll()
    }

    fun syncAll() {
        background { Operation.values().forEach(::sync) }
    }

    fun syncWatchFaces() {
        background { sync(Operation.UPDATE_OWNED_WATCH_FACES) }
    }

    fun refreshWatchFaces() = syncWatchFaces()

    fun registerStoreView(view: StoreView) {
        storeViews.add(view)
    }

    fun unregisterStoreView(view: StoreView) {
        storeViews.remove(view)
    }

    /**
     * Returns the call without running it; the caller must execute or enqueue it.
     */
    fun getEvneBexPage(pageId: String): Call<EvneBexPageResponseBody> = api.evneBexPage(EvneBexPageRequestBody(pageId))

    /**
     * A RuntimeException while mapping or storing ends only this operation. Inside syncAll's
     * forEach, the operations after it still run.
     */
    private fun sync(operation: Operation) = try {
        when (operation) {
            // When fetch fails or the posts list is null, nothing is stored and the operation
            // stays due.
            Operation.UPDATE_POSTS -> fetch(operation, api.posts(PostsRequestBody()))?.posts?.let { items ->
                repository.setPosts(items.map {
                    Post(it.id, it.goalNo, it.goalTags.orEmpty(), it.showGoalTags, it.title, it.message, it.assetUrl, it.action,
                        it.actionUrl, it.action2, it.actionUrl2, it.deepLinkUrl, it.header, it.headerColor.toInt(), it.screens,
                        it.batch, it.type, it.order, it.order2)
                })
                synced(operation)
            }
            Operation.UPDATE_QUOTES -> fetch(operation, api.quotes(QuotesRequestBody()))?.quotes?.let { items ->
                val locale = Locale.getDefault().toLanguageTag()
                // Each quote is tagged with the default locale's language tag at sync time, for
                // example "en-US". QuoteDao.getQuote filters on this tag, so after a locale change
                // the quotes are only found once a new sync has run.
                repository.setQuotes(items.map { Quote(it.id, it.goalNo, it.text, it.author, it.authorUrl, locale) })
                synced(operation)
            }
            Operation.UPDATE_FACTS_FIGURES -> fetch(operation, api.factsFigures(FactsFiguresRequestBody()))?.factsFigures?.let { items ->
                repository.setFacts(items.map { GartaDex(it.id, it.goalNo, it.header, it.body) })
                synced(operation)
            }
            // The store sync handles its own failures and its own StoreView reports.
            Operation.UPDATE_OWNED_WATCH_FACES -> syncStore(operation)
        }
    } catch (e: RuntimeException) {
        Log.e(TAG, "$operation: the server's answer can't be stored: $e")
    }

    /** The store's products, then the faces the account owns, each joined with its product. */
    private fun syncStore(operation: Operation) {
        storeViews.forEach { it.onLoadingStarted() }
        val store = try {
            // Runs without fetch, so the answer is not validated and an exception is reported
            // through onFailure instead of being logged.
            api.store(StoreRequestBody()).execute().body()
        } catch (e: Exception) {
            storeViews.forEach { it.onFailure(e) }
            return
        }
        // A missing body or any code other than 200 ends the sync. The message shows "null" for
        // values that are missing.
        if (store == null || store.code != 200) {
            storeViews.forEach { it.onError(IllegalStateException("store: ${store?.code} ${store?.message}")) }
            return
        }
        // Only products that contain a watch face are kept. A missing store or a missing product
        // list also gives an empty list.
        val products: List<StoreProductResponseBodyItem> = store.store?.products.orEmpty().filter { it.containsWatchface }
        if (products.isEmpty()) {
            storeViews.forEach { it.onContentNotAvailable() }
            return
        }
        // Saved before the owned faces are fetched, so the products are updated even when that
        // later fetch fails.
        repository.storeProducts = products
        // Each owned face is joined, by id, with the first product that matches it. Owned faces
        // with no matching product are dropped.
        val owned = try {
            (fetch(operation, api.watchFaces(WatchFacesRequestBody())) ?: run {
                // The return leaves syncStore itself. Nothing is stored and the operation stays
                // due.
                storeViews.forEach { it.onError(IllegalStateException("watch faces: no answer")) }
                return
            }).watchFaces.orEmpty().mapNotNull { face ->
                products.firstOrNull { it.id == face.id }?.let { owned(VirtualRemoteWatchFace(face, it)) }
            }
        } catch (e: SamsungAccountManager.AccessTokenException) {
            emptyList() // signed out: no faces are owned
        }
        // Replaces the stored owned faces with this list.
        repository.setWatchFaces(owned)
        synced(operation)
        // The available faces are the products that are not owned. Example: products A, B and C
        // with B owned give available A and C, owned B.
        storeViews.forEach { it.onWatchFacesLoaded(products.filter { p -> owned.none { it.id == p.id } }, owned) }
    }

    /** A face as the watch keeps it: its assets are read where the server serves them. */
    private fun owned(face: VirtualRemoteWatchFace) = OwnedWatchFace(
        face.id, face.name, face.fullName, face.description, face.descriptionOwned, face.descriptionLong1, face.descriptionLong2,
        face.assetType, face.iconUrl, face.assetUrlDefault, face.assetUrlClockTop, face.assetUrlClockBottom,
        face.assetUrlDefault, face.assetUrlClockTop, face.assetUrlClockBottom, face.previewUrl, face.soundUrl, face.soundUrl,
        face.headerImageUrl, face.rewardNumber, face.goalTags, face.previewImages, face.manageAction, face.manageActionUrl,
        face.creator, face.collection, face.maxTotalSupply)
}
