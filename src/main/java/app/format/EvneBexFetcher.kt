/*
 * Requests a topic page from the server and folds it into the locally stored ContentMetadata
 * record. It then saves the response ETag and emits a result. On a successful response that
 * carries a page, a blocking read on the IO dispatcher looks for an existing record. A missing
 * record is built fresh and inserted; an existing one is overwritten field by field and saved,
 * with its header assets merged and stale downloads evicted. The ETag is saved under the caller's
 * pageId in the interceptor's preferences, and emission comes last, after all storage.
 */
package app.format

import android.text.TextUtils
import androidx.lifecycle.LiveDataScope
import androidx.room.util.performBlocking
import androidx.work.impl.model.MapperDispatcher
import androidx.work.impl.model.QueryDispatcher
import app.base.BaseResult
import app.base.PageError
import app.base.PageLoaded
import com.samsung.sree.db.AssetInfo
import com.samsung.sree.db.DaoActionFunction
import com.samsung.sree.db.ContentMetadata
import com.samsung.sree.db.DeviceType
import com.samsung.sree.server.ErrorResult
import com.samsung.sree.server.ResponseRemoteCard
import com.samsung.sree.server.ServerClient
import com.samsung.sree.server.ServerUtils
import com.samsung.sree.server.SuccessResult
import com.samsung.sree.server.EvneBexPageRequestBody
import app.donations.ui.SwitchLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.settings.DeviceHelper
import java.util.stream.Collectors

/**
 * Fetches the topic landing page and merges it into the stored record. It always emits exactly one
 * value at the end: PageLoaded on success, PageError with the server message, or null for any other
 * result.
 */
internal suspend fun LiveDataScope<BaseResult?>.fetchEvneBex(pageId: String, repo: EvneBexRepository) {
    val requestData = EvneBexPageRequestBody().apply {
        this.pageId = pageId
        assetTypes = DeviceType.getAllForDevice()
    }
    val call = repo.service.getEvneBexPage(requestData)
    // The result is classified here, before any storage; an exception thrown while storing
    // propagates out of this function, so nothing is emitted in that case.
    val result = ServerUtils.executeRequest(call, "evneBexPage/")
    if (call.isSuccessful) {
        val body = call.body()
        val evneBexPage = body?.page
        // A successful response without a page skips storage and ETag saving, but still emits
        // PageLoaded when the helper returned SuccessResult.
        if (evneBexPage != null) {
            val pageDao = repo.evneBexPageDao
            val downloader = repo.downloader
            // performBlocking blocks its thread, so both the read and the write run on the IO
            // dispatcher rather than on the caller's dispatcher.
            withContext(Dispatchers.IO) {
                // Read-only access outside a transaction, keyed by the page id the server
                // returned; null means no record exists yet.
                val currPage = performBlocking(pageDao.database, true, false, QueryDispatcher(evneBexPage.pageId, 28)) as ContentMetadata?
                if (currPage == null) {
                    // New record: every field is copied from the server page, and the single
                    // insert comes at the end.
                    val page = ContentMetadata()
                    page.title = evneBexPage.pageId
                    page.subtitle  = evneBexPage.title
                    page.description = evneBexPage.subtitle
                    page.url = evneBexPage.msg
                    page.thumbnail = evneBexPage.headerMaker
                    page.icon = evneBexPage.headerMakerUrl
                    page.tags = evneBexPage.cards
                    page.items = evneBexPage.posts
                    page.enabled = evneBexPage.navigation
                    page.type = evneBexPage.button
                    page.status = evneBexPage.buttonUrl
                    page.owner = evneBexPage.shareLink
                    page.attributes = evneBexPage.span
                    page.order = evneBexPage.order
                    page.images = evneBexPage.lightboxCards
                    page.links = evneBexPage.lightboxPosts
                    // Only on foldables and tablets, and only when order is non-empty, entry "1"
                    // is replaced by a map keyed by each tag's cardId. Because order was just
                    // assigned from the server object, this writes into that same map.
                    // Collectors.toMap throws IllegalStateException if two tags share a cardId.
                    if (DeviceHelper.isFoldDevice() || DeviceHelper.isTablet()) {
                        val order = page.order
                        if (order != null && !order.isEmpty()) {
                            order["1"] = page.tags.stream().collect(Collectors.toMap(ResponseRemoteCard::cardId, MappingFunction(MapperDispatcher(24), 1))) as Map<String, Int>
                        }
                    }
                    val assets = evneBexPage.headerUrls
                    // Null headerUrls leaves headerAssets null; otherwise each URL string is
                    // wrapped in an AssetInfo under its original key.
                    page.headerAssets = assets?.entries?.stream()?.collect(Collectors.toMap({ it.key }, { AssetInfo(it.value) }))
                    // Writes inside a transaction; the insert path passes 0 where the update path
                    // below passes 1.
                    performBlocking(pageDao.database, false, true, DaoActionFunction(pageDao, page, 0))
                } else {
                    // Existing record: the same fields are overwritten in place, keeping anything
                    // else the record holds, and header assets are then merged rather than
                    // replaced.
                    currPage.title = evneBexPage.pageId
                    currPage.subtitle  = evneBexPage.title
                    currPage.description = evneBexPage.subtitle
                    currPage.url = evneBexPage.msg
                    currPage.thumbnail = evneBexPage.headerMaker
                    currPage.icon = evneBexPage.headerMakerUrl
                    currPage.tags = evneBexPage.cards
                    currPage.items = evneBexPage.posts
                    currPage.enabled = evneBexPage.navigation
                    currPage.type = evneBexPage.button
                    currPage.status = evneBexPage.buttonUrl
                    currPage.owner = evneBexPage.shareLink
                    currPage.attributes = evneBexPage.span
                    currPage.order = evneBexPage.order
                    currPage.images = evneBexPage.lightboxCards
                    currPage.links = evneBexPage.lightboxPosts
                    if (DeviceHelper.isFoldDevice() || DeviceHelper.isTablet()) {
                        val order = currPage.order
                        if (order != null && !order.isEmpty()) {
                            order["1"] = currPage.tags.stream().collect(Collectors.toMap(ResponseRemoteCard::cardId, MappingFunction(MapperDispatcher(22), 0))) as Map<String, Int>
                        }
                    }
                    val assets = evneBexPage.headerUrls
                    val cachedAssets = currPage.headerAssets
                    // The server dropped all header assets, so every cached download is evicted
                    // and the field is cleared; with no cached assets either, nothing changes.
                    if (assets == null) {
                        if (cachedAssets != null) {
                            for (cachedAsset in cachedAssets.entries) {
                                downloader.evict(cachedAsset.value.assetUrl)
                            }
                            currPage.headerAssets = null
                        }
                    } else {
                        if (cachedAssets != null) {
                            // URLs replaced by a new header asset; evicted below unless still in use
                            val evicted = HashSet<String>()
                            // Example: cached {a=u1, b=u2}, server {a=u3, b=u2, c=u4}. Here a is
                            // rewritten to u3 and u1 is queued, b is left alone, and c is added
                            // below. setValue needs the cached map to be mutable.
                            for (entry in cachedAssets.entries) {
                                val cachedValue = entry.value
                                val value = assets[entry.key]
                                if (cachedValue != null && value != null && cachedValue.assetUrl != value) {
                                    evicted.add(cachedValue.assetUrl)
                                    entry.setValue(AssetInfo(value))
                                }
                            }
                            // Runs before new keys are added, so only keys already cached are
                            // tested by this predicate, which is built from the server page, the
                            // record and the downloader.
                            cachedAssets.keys.removeIf(FilterPredicate(SwitchLambda(14, evneBexPage, currPage, downloader), 0))
                            for ((key, value1) in assets.entries) {
                                if (!cachedAssets.containsKey(key)) {
                                    cachedAssets[key] = AssetInfo(value1)
                                }
                            }
                            // Eviction waits until the merge ends, so a URL that moved to another
                            // key survives. For cached {a=u1} and server {a=u2, b=u1}, u1 is
                            // queued, but b now holds u1, so it is kept.
                            for (url in evicted) {
                                val isUsed = cachedAssets.values.stream().anyMatch { it.assetUrl == url }
                                if (!isUsed) {
                                    downloader.evict(url)
                                }
                            }
                        } else {
                            // With no previous assets, the map is built straight from the server
                            // URLs, as on the insert path.
                            currPage.headerAssets = assets.entries.stream().collect(Collectors.toMap(
                                Map.Entry<String, String>::key,
                                { AssetInfo(it.value) }
                            ))
                        }
                    }
                    performBlocking(pageDao.database, false, true, DaoActionFunction(pageDao, currPage, 1))
                }
            }

            // Store the ETag returned for this page
            val etag = call.raw().headers["ETag"]
            // Keyed by the requested pageId, not by the id in the response.
            val etagData = ServerClient.etagInterceptor.prefs
            // TextUtils.equals treats two nulls as equal, so a missing header with nothing stored
            // writes nothing. A missing header over a stored value puts null, which
            // SharedPreferences treats as removing the key.
            if (!TextUtils.equals(etagData.getString(pageId, null), etag)) {
                etagData.edit().putString(pageId, etag).apply()
            }
        }
    }
    // Emitted only after storage finishes, so observers reacting to PageLoaded can read the
    // updated record.
    emit(when (result) {
        is SuccessResult<*> -> PageLoaded
        is ErrorResult -> PageError(result.message)
        else -> null
    })
}
