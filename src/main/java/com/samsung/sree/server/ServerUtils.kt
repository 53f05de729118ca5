/*
 * Builds backend request URIs that carry a fixed set of device and locale query parameters. It
 * also copies bundled assets to files and parses screen JSON into Art records. Server lists of
 * notifications, fact figures and stories are matched by id against rows read through
 * SreeDatabase.getInstance(), split into deleted, updated and added lists, and passed to one DAO
 * sync call. Wallpaper categories are merged with the stored category so that earlier selections
 * are kept. Retrofit responses go through checkResponse, which returns a result marker or throws;
 * executeRequest turns those throws into ErrorResult and logs an analytics event.
 */
package com.samsung.sree.server

import com.samsung.sree.server.WallpaperManager.isAssetUrlChanged
import analytics.AnalyticsManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.db.Art
import com.samsung.sree.db.AssetInfo
import com.samsung.sree.db.DbConverters
import com.samsung.sree.db.DeviceType
import com.samsung.sree.db.ItemKey
import com.samsung.sree.db.Notification2
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.db.StoryEntity
import com.samsung.sree.db.WallpaperCategory
import com.samsung.sree.db.WallpaperPack
import com.samsung.sree.db.WallpaperPackItem
import com.samsung.sree.sync.SyncEndpoint
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import app.core4.SalesCodeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di.PrefKey
import app.sync4.ResponseErrorHandler
import app.sync4.SyncManager
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

// Callers reach these as ServerUtils members (Java through the @JvmStatic ones).
object ServerUtils {

/**
 * Both URI builders call this after setting the path, so the parameters follow it. The country ISO
 * codes are uppercased with Locale.ROOT, so "us" becomes "US" whatever the default locale is. The
 * TelephonyManager service is looked up once for each of the three telephony values.
 */
fun appendCommonParams(builder: Uri.Builder) {
    builder.appendQueryParameter(
        "uid", AppUtils.uid
    ).appendQueryParameter("instanceId", AppUtils.instanceId)
        .appendQueryParameter("clientVersion", AppUtils.clientVersion)
        .appendQueryParameter("deviceModel", Build.MODEL)
        .appendQueryParameter("salesCode", SalesCodeUtils.getSalesCode())
        .appendQueryParameter("country", LocaleCurrencySettings.getUserCountry())
        .appendQueryParameter(
            "networkCountry", AppUtils.activeContext
                .getSystemService(TelephonyManager::class.java).networkCountryIso
                .uppercase(Locale.ROOT)
        )
        .appendQueryParameter(
            "simCountry", AppUtils.activeContext
                .getSystemService(TelephonyManager::class.java).simCountryIso
                .uppercase(Locale.ROOT)
        )
        .appendQueryParameter(
            "simMccMnc", AppUtils.activeContext
                .getSystemService(TelephonyManager::class.java).simOperator
        )
        .appendQueryParameter("dlsVersion", PrefKey.DLS_VERSION.getString())
        .appendQueryParameter("androidVersion", Build.VERSION.SDK_INT.toString())
        .appendQueryParameter("oneui", SalesCodeUtils.getOneUiVersion().toString())
}

/**
 * Returns false on any IOException, including a missing asset or a failed write. The finally block
 * closes both streams on success and on failure.
 */
fun copyAsset(assetPath: String, toPath: String): Boolean {
    var `is`: InputStream? = null
    var os: OutputStream? = null
    try {
        `is` = AppUtils.activeContext.assets.open(assetPath)
        os = FileOutputStream(toPath)
        val buffer = ByteArray(8 * 1024)
        var length: Int
        // The loop stops when read returns 0 or -1 at end of stream; also() stores the count so
        // write copies only the bytes just read.
        while (`is`.read(buffer).also { length = it } > 0) {
            os.write(buffer, 0, length)
        }
        return true
    } catch (e: IOException) {
        return false
    } finally {
        AppUtils.closeQuietly(`is`)
        AppUtils.closeQuietly(os)
    }
}

/**
 * The cast requires art.extras to hold AssetInfo values keyed by device type. The copy stops at
 * the first failure and returns false, and files already copied for earlier types stay in place.
 */
fun copyPackAssets(art: Art): Boolean {
    val deviceTypes = DeviceType.getAllForDevice()
    for (type in deviceTypes) {
        val assetInfo = DeviceType.getAssetInfoForType(type, art.extras as Map<String, AssetInfo>)
        if (!copyAsset(art.id + ".png", assetInfo.assetPath)) return false
        if (!copyAsset(art.id + ".meta", DownloadCache.metaPath(assetInfo.assetUrl))) return false
    }
    return true
}

val baseUrl: String
    get() {
        val env = PrefKey.SERVER_ENV.getString()
        val api = PrefKey.SERVER_API.getString()
        return "https://$env.backend.example/api/$api/"
    }

fun buildPageUri(pages: List<String>): Uri {
    val builder = Uri.parse(baseUrl).buildUpon()
    // path() replaces the base path "/api/<api>/" instead of appending to it, so page URIs leave
    // out the api segment.
    builder.path("page")
    pages.forEach { segment -> builder.appendPath(segment) }
    // The empty segment adds a trailing slash, e.g. ["x"] gives "https://<env>.backend.example/page/x/".
    builder.appendPath("")
    appendCommonParams(builder)
    return builder.build()
}

// The app's string resource of that name; throws Resources.NotFoundException if there is none
fun getStringFromResName(name: String): String {
    val context = AppUtils.activeContext
    return context.getString(context.resources.getIdentifier(name, "string", context.packageName))
}

// Replaces a "res://<name>" reference with the app's string resource of that name, if it exists
fun resolveResourceString(str: String?): String? {
    var str = str
    if (!TextUtils.isEmpty(str) && str!!.startsWith("res://")) {
        val resPath = str.substring(6)
        val resId = AppUtils.activeContext.resources
            .getIdentifier(resPath, null, AppUtils.activeContext.packageName)
        if (resId > 0) {
            str = AppUtils.activeContext.getString(resId)
        }
    }
    return str
}

@JvmStatic
fun buildUri(segments: List<String?>): Uri {
    val builder = Uri.parse(baseUrl).buildUpon()
    segments.forEach { segment -> builder.appendPath(segment) }
    builder.appendPath("")
    appendCommonParams(builder)
    return builder.build()
}

@Throws(JSONException::class)
fun parseScreen(baseUrl: String?, json: JSONObject): Art {
    val record = Art()
    record.id = json.getString("id")
    record.name = json.optString("family", "")
    record.type = DbConverters.parseArtType(json.optString("type", ""))
    record.goalNo = json.getInt("goalNo")
    val assetUrl = json.getString("assetUrl")
    val deviceTypes = DeviceType.getAllForDevice()
    val assets: MutableMap<String, AssetInfo> = HashMap()
    for (type in deviceTypes) {
        // Each device type gets the same URL, since assetUrl does not depend on the type. Only the
        // map key differs.
        val screenUrl = baseUrl + assetUrl
        assets[type] = AssetInfo(screenUrl, DownloadCache.dataPath(screenUrl))
    }
    record.extras = assets
    record.title = resolveResourceString(json.optString("title", ""))
    record.titleUrl = json.optString("titleUrl", "")
    record.subtitle = resolveResourceString(json.getString("subtitle"))
    record.hashtag = json.optString("hashtag", "")
    record.credits = resolveResourceString(json.getString("credits"))
    record.creditsUrl = json.optString("creditsUrl", "")
    record.copyright = json.optString("copyright", "")
    record.copyrightUrl = json.optString("copyrightUrl", "")
    record.action = resolveResourceString(json.optString("action", ""))
    record.actionUrl = json.optString("actionUrl", "")
    record.data = json.optString("data", "")
    record.fallback = json.optString("fallback", "")
    record.priority = 1
    record.isLocked = false
    return record
}

/**
 * body.notifications must be non-null. added holds remote ids that have no local row, deleted
 * holds local ids that are missing remotely, and updated holds ids present on both sides with at
 * least one differing field. All three go to the DAO in one call, and then a FETCH_RESOURCES sync
 * is requested.
 */
fun syncNotifications(body: NotificationResponseBody) {
    val notifications = body.notifications!!
    // associateBy keeps the last entry for a duplicate id, while added is built from the full
    // list.
    val remoteMap = notifications.associateBy { it.id }
    val localList = SreeDatabase.getInstance().houseAdDao!!.allNotifications!!
    val localMap = localList.associateBy { it.notificationId }
    val added = notifications.filter { !localMap.containsKey(it.id) }
        .map { toNotificationEntity(it) }
    val deleted = localMap.keys.filter { !remoteMap.containsKey(it) }
    val updated = notifications.mapNotNull { n ->
        val o = localMap[n.id] ?: return@mapNotNull null
        val sameName = o.notificationId == n.id
        val sameTitle = o.title == n.title
        val sameHeadline = o.headline == n.headline
        val sameMsg = o.msg == n.msg
        // The server color is converted with toInt() exactly as toNotificationEntity stores it, so
        // an unchanged color compares equal.
        val sameColor = o.color == n.color?.toInt()
        val sameIcon = o.iconUrl == n.iconUrl
        val sameImage = o.imageUrl == n.imageUrl
        val sameAction = o.actionUrl == n.actionUrl
        val sameShowTimeStart = o.showTimeStart == n.showTimeStart
        val sameShowTimeEnd = o.showTimeEnd == n.showTimeEnd
        if (sameName && sameTitle && sameHeadline && sameMsg && sameColor && sameIcon
            && sameImage && sameAction && sameShowTimeStart && sameShowTimeEnd
        ) return@mapNotNull null
        // A cached file path is kept only when its URL is unchanged. cached stays true only when
        // both URLs are unchanged, and shown is copied from the local row. For example, if only
        // msg changed, both paths and the cached flag are kept; if imageUrl changed, imagePath
        // becomes null and cached becomes false.
        val reuseIcon = sameIcon
        val reuseImage = sameImage
        val o1 = toNotificationEntity(n)
        Notification2(
            o1.notificationId, o1.title, o1.headline, o1.msg, o1.color,
            o1.iconUrl, if (reuseIcon) o.iconPath else null, o1.imageUrl,
            if (reuseImage) o.imagePath else null,
            o1.actionUrl, o1.showTimeStart, o1.showTimeEnd, o.shown, reuseIcon && reuseImage && o.cached, false
        )
    }
    SreeDatabase.getInstance().houseAdDao!!.syncNotifications(deleted, updated, added)
    SyncManager.syncNow(SyncEndpoint.FETCH_RESOURCES)
}

/**
 * A fresh entity has no local icon or image path, and all three trailing flags are false.
 */
fun toNotificationEntity(n: ResponseNotification): Notification2 {
    return Notification2(
        n.id,
        n.title,
        n.headline,
        n.msg,
        n.color?.toInt(),
        n.iconUrl,
        null,
        n.imageUrl,
        null,
        n.actionUrl,
        n.showTimeStart,
        n.showTimeEnd,
        false,
        false,
        false
    )

}

/**
 * Maps each remote entry onto ItemKey: id becomes name, header becomes label, body becomes
 * category and goalNo becomes version. Changed local rows are edited in place and added to
 * updated; unknown ids become new ItemKeys. deleted holds the local names that are absent from the
 * server list.
 */
fun syncFactFigures(list: List<ResponseGartaDex>) {
    val remoteMap = list.associateBy { it.id }
    val localList = SreeDatabase.getInstance().storyDao!!.allFactFigures()
    val localMap = localList.associateBy { it.name }
    val added: MutableList<ItemKey> = ArrayList()
    val updated: MutableList<ItemKey> = ArrayList()
    val deleted = localList.filter { !remoteMap.containsKey(it.name) }.map { it.name }
    list.forEach { n: ResponseGartaDex ->
        if (localMap.containsKey(n.id)) {
            val o = localMap[n.id]
            if (!TextUtils.equals(n.id, o!!.name) ||
                !TextUtils.equals(n.header, o.label) ||
                !TextUtils.equals(n.body, o.category) ||
                n.goalNo != o.version
            ) {
                o.name = n.id
                o.label = n.header
                o.category = n.body
                o.version = n.goalNo
                updated.add(o)
            }
        } else {
            val ff = ItemKey()
            ff.name = n.id
            ff.label = n.header
            ff.category = n.body
            ff.version = n.goalNo
            added.add(ff)
        }
    }
    SreeDatabase.getInstance().storyDao!!.syncFactFigures(deleted, updated, added)
}

@JvmStatic
fun syncStories(list: List<ResponseStory>) {
    val remoteMap = list.associateBy { it.id }
    val localList = SreeDatabase.getInstance().userDonationDao!!.allStories()
    val localMap = localList.associateBy { it.id }
    val added: MutableList<StoryEntity> = ArrayList()
    val updated: MutableList<StoryEntity> = ArrayList()
    val deleted = localList.filter {
        !remoteMap.containsKey(it.id)
    }.map { it.id }
    list.forEach { n: ResponseStory ->
        if (localMap.containsKey(n.id)) {
            val o = localMap[n.id]
            val sameId = TextUtils.equals(n.id, o!!.id)
            val sameBody = TextUtils.equals(n.body, o.body)
            val sameShowAds = n.showAds == o.showAds
            val sameTitle = TextUtils.equals(n.title, o.title)
            val sameImageUrl = TextUtils.equals(n.imageUrl1, o.imageUrl1)
            val sameImageUrl1 = TextUtils.equals(n.imageUrl2, o.imageUrl2)
            val sameImageUrl2 = TextUtils.equals(n.imageUrl3, o.imageUrl3)
            val sameImageUrl3 = TextUtils.equals(n.imageUrl4, o.imageUrl4)
            val sameFooter = TextUtils.equals(n.footer, o.footer)
            val sameAction = TextUtils.equals(n.action, o.action)
            val sameActionUrl = TextUtils.equals(n.actionUrl, o.actionUrl)
            val sameAction2 = TextUtils.equals(n.action2, o.action2)
            val sameActionUrl2 = TextUtils.equals(n.actionUrl2, o.actionUrl2)
            val assetsConsistent = sameId && sameBody && sameShowAds && sameTitle && sameImageUrl &&
                    sameImageUrl1 && sameImageUrl2 && sameImageUrl3 && sameFooter &&
                    sameAction && sameActionUrl && sameAction2 && sameActionUrl2
            // The unsynced flag forces a rewrite even when every field already matches.
            if (o.unsynced || !assetsConsistent) {
                o.title = n.title
                o.body = n.body
                o.showAds = n.showAds
                val cache = DownloadCache()
                var landscapeChanged = false
                // A different URL string always replaces the URL and sets landscapeChanged. The
                // cached file is evicted and its path cleared only when isAssetUrlChanged also
                // reports a change, so otherwise the old path stays.
                if (!TextUtils.equals(o.imageUrl1, n.imageUrl1)) {
                    if (isAssetUrlChanged(o.imageUrl1, n.imageUrl1)) {
                        o.assetsIncomplete = false
                        cache.evict(o.imagePath1)
                        o.imagePath1 = ""
                    }
                    o.imageUrl1 = n.imageUrl1
                    landscapeChanged = true
                }
                if (!TextUtils.equals(o.imageUrl2, n.imageUrl2)) {
                    if (isAssetUrlChanged(o.imageUrl2, n.imageUrl2)) {
                        o.assetsIncomplete = false
                        cache.evict(o.imagePath2)
                        o.imagePath2 = ""
                    }
                    o.imageUrl2 = n.imageUrl2
                    landscapeChanged = true
                }
                if (!TextUtils.equals(o.imageUrl3, n.imageUrl3)) {
                    if (isAssetUrlChanged(o.imageUrl3, n.imageUrl3)) {
                        o.assetsIncomplete = false
                        cache.evict(o.imagePath3)
                        o.imagePath3 = ""
                    }
                    o.imageUrl3 = n.imageUrl3
                    landscapeChanged = true
                }
                if (!TextUtils.equals(o.imageUrl4, n.imageUrl4)) {
                    if (isAssetUrlChanged(o.imageUrl4, n.imageUrl4)) {
                        o.assetsIncomplete = false
                        cache.evict(o.imagePath4)
                        o.imagePath4 = ""
                    }
                    o.imageUrl4 = n.imageUrl4
                    landscapeChanged = true
                }

                // True when all four URLs are empty. Otherwise it stays true only if no URL
                // changed and it was already true. For example, a new imageUrl2 with other URLs
                // set gives false, while no URL change on a story already marked incomplete keeps
                // true.
                o.assetsIncomplete =
                    o.imageUrl1.isNullOrEmpty() && o.imageUrl2.isNullOrEmpty() && o.imageUrl3.isNullOrEmpty() && o.imageUrl4.isNullOrEmpty() ||
                            !landscapeChanged && o.assetsIncomplete

                o.footer = n.footer

                o.action = n.action
                o.actionUrl = n.actionUrl

                o.action2 = n.action2
                o.actionUrl2 = n.actionUrl2

                // Runs after the recomputation above, so a formerly unsynced story ends with
                // assetsIncomplete false even when all four URLs are empty.
                if (o.unsynced) {
                    o.unsynced = false
                    o.assetsIncomplete = false
                }
                updated.add(o)
            }
        } else {
            val st = StoryEntity()
            st.id = n.id
            st.imageUrl1 = n.imageUrl1
            val portraitUrl = st.imageUrl1
            st.imageUrl2 = n.imageUrl2
            st.imageUrl3 = n.imageUrl3
            st.imageUrl4 = n.imageUrl4

            st.footer = n.footer

            st.action = n.action
            st.actionUrl = n.actionUrl

            st.action2 = n.action2
            st.actionUrl2 = n.actionUrl2

            st.title = n.title
            st.body = n.body
            st.showAds = n.showAds

            // A new story is marked incomplete only when it has no image URL at all.
            st.assetsIncomplete =
                portraitUrl.isNullOrEmpty() && st.imageUrl2.isNullOrEmpty() && st.imageUrl3.isNullOrEmpty() && st.imageUrl4.isNullOrEmpty()
            st.unsynced = false

            added.add(st)
        }
    }
    SreeDatabase.getInstance().userDonationDao!!.syncStories(deleted, updated, added)
    SyncManager.syncNow(SyncEndpoint.FETCH_RESOURCES)
    // Launched after the DAO write, so the job starts after the new rows are stored.
    CoroutineScope(Dispatchers.IO).launch {
        StoryAssetsSyncJob().run(this)
    }
}

/**
 * Rebuilds the category from the server response and takes item selection from the stored
 * category, matched by pack id and then item id. Packs and items that are missing from the
 * response are dropped.
 */
fun mergeCategory(
    responseCategory: ResponseWallpaperCategory,
    selectedCategory: WallpaperCategory?,
    onItemSelected: (String) -> Unit
): WallpaperCategory {
    val packs = responseCategory.wallpapersPack.mapNotNull { packFromResponse ->
        val packFromDb = selectedCategory?.wallpapersPack?.firstOrNull { it.id == packFromResponse.id }
        val items = packFromResponse.wallpapers.map { itemFromResponse ->
            val itemFromDb = packFromDb?.wallpapers?.firstOrNull { it.id == itemFromResponse.id }
            // Branches are checked in order. A locked remote item is never selected. An item in a
            // new pack follows the pack default. A new item in a known pack is selected. An item
            // unlocked since the last merge is selected. Otherwise the stored choice is kept.
            val isSelected = when {
                itemFromResponse.isLocked -> false
                packFromDb == null -> packFromResponse.isSelectedByDefault
                itemFromDb == null -> true
                itemFromDb.isLocked && !itemFromResponse.isLocked -> true
                else -> itemFromDb.isSelected
            }
            // The callback fires only for a selected item in a new pack, or one whose stored row
            // was unselected. A stored locked, unselected item that is now unlocked fires it, but
            // a new item in a known pack is selected without it.
            if (isSelected && (packFromDb == null || itemFromDb?.isSelected == false)) {
                onItemSelected(itemFromResponse.id)
            }
            WallpaperPackItem(
                itemFromResponse.id,
                itemFromResponse.iconUrl,
                itemFromResponse.isLocked,
                itemFromResponse.unlockAction,
                isSelected
            )
        }.sortedWith(WallpaperLockComparator())
        // A pack counts as selected when any of its items is; packs left with no items are removed
        // by takeIf.
        val isSelected = items.any { it.isSelected }
        val response = WallpaperPack(
            packFromResponse.id,
            packFromResponse.title,
            packFromResponse.description,
            packFromResponse.iconUrl,
            packFromResponse.previewUrl,
            items,
            packFromResponse.isConfigurable,
            packFromResponse.showSize,
            packFromResponse.storeUrl,
            isSelected
        )
        response.takeIf { it.wallpapers.isNotEmpty() }
    }
    return WallpaperCategory(
        responseCategory.id,
        responseCategory.title,
        responseCategory.order,
        packs
    )
}

@JvmStatic
fun syncResources() {
    try {
        val body = ResourcesRequestBody()
        body.assetTypes = DeviceType.getAllForDevice()
        val call = ServerClient.api.getResources(body)
        val response = call.execute()
        val result = ServerResponseHandler.toResult(response)
        if (result is SuccessResult) {
            val data = response.body() as ResourcesResponseBody
            ScreenDataSync().syncScreens(data.screensHeaders)
            syncFactFigures(data.factsFigures)

            ServerClient.saveEtag(response)
        }
    } catch (e: GlobalGoalsException) {
        // Code 205 schedules a RESOURCES sync by id; any other code rethrows the exception to the
        // caller.
        val code = e.body!!.code
        e.body.message
        when (code) {
            205 -> SyncManager.syncById(SyncEndpoint.RESOURCES.name)
            else -> throw e
        }
    }
}

@Throws(HttpResponseException::class, IOException::class)
fun checkResponse(
    response: Response<*>
): BaseMarker {
    // Checked before isSuccessful, because Retrofit counts only 2xx codes as successful and would
    // otherwise treat 304 as an error.
    if (response.code() == 304) {
        return NotModifiedResult
    }
    if (!response.isSuccessful) {
        throw HttpResponseException(
            response.code(),
            response.message(),
            response.headers().toMultimap()
        )
    }
    // A 2xx response with no body, such as a 204, becomes an IOException. validate() runs before
    // wrapping, so an exception it throws reaches the caller.
    if (response.body() == null) {
        throw IOException("HTTP empty response")
    }
    val body = response.body()
    if (body is BasicResponseBody) {
        body.validate()
    }
    return SuccessResult(response.body()!!)
}

// The form that the repositories call: service.call(...).executeRequest("op/").
@JvmName("executeRequestOf")
suspend fun Response<*>.executeRequest(request: String): Any = executeRequest(this, request)

@JvmStatic
suspend fun executeRequest(
    response: Response<*>,
    request: String
): Any {
    return try {
        checkResponse(response)
    } catch (ex: Exception) {
        ex.message
        if (ex is GlobalGoalsException) {
            val code = ex.body!!.code
            var errorLog = "op=" + request + ",code=" + code + ",msg=" + ex.body.message
            // The analytics INFO text is cut to its first 100 characters, so a long server message
            // may be truncated.
            if (errorLog.length > 100) errorLog = errorLog.substring(0, 100)
            val event = Event.SERVER_OPERATION_FAILED_SGG
            val bundle = Bundle()
            bundle.putString(EventParam.INFO.name, errorLog)
            if (event != null) {
                AnalyticsManager.logEvent(event, bundle)
            }

            ResponseErrorHandler.handleResponseCode(AppUtils.activeContext, ex)

            ErrorResult(ex.body!!.code, ex, ex.body.message ?: "")
        } else {
            var info = "op=" + request + ",msg=" + ex.message
            // Same 100-character cap as in the GlobalGoalsException branch.
            if (info.length > 100) info = info.substring(0, 100)
            val notification = Event.SERVER_OPERATION_FAILED_OTHER
            val bundle = Bundle()
            bundle.putString(EventParam.INFO.name, info)
            if (notification != null) {
                AnalyticsManager.logEvent(notification, bundle)
            }

            ErrorResult(response.code(), ex, response.message())
        }
    }
}
}
