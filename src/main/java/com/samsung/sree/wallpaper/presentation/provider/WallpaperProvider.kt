/*
 * Serves wallpaper and art data to other apps through a content provider that never writes. List
 * URIs return MatrixCursor rows built from ArtStore.sortedArts, which are mapped to ArtModel,
 * passed through filterQuotes and laid out in the column set picked by the caller's version
 * number. ID URIs return one asset's metadata or open its file, with the asset chosen by the
 * screen config that parseScreenConfig reads from the query string. Every query and openFile call
 * first goes through scheduleRefresh. Opening an art file also logs a display event and may pop
 * that art off the head of ArtStore.orderedIds.
 */
package com.samsung.sree.wallpaper.presentation.provider

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import com.google.android.gms.common.api.internal.LooperExecutor
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.db.Art
import com.samsung.sree.db.ArtStore
import com.samsung.sree.db.DeviceType
import com.samsung.sree.server.EmptyCheckPredicate
import com.samsung.sree.settings.SettingsActivityDls
import app.di.AppComponent
import app.settings.RemoteConfig
import app.wallpaper.WallpaperContract
import app.core4.AppExecutors
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import app.core4.BundleUtils
import app.di.PrefKey
import java.io.File
import java.io.FileNotFoundException
import java.util.Locale
import java.util.stream.Collectors
import app.mapping.fromDbArt
import app.mapping.toDbArt
import app.art2.ArtModel
import app.art2.ArtKind as ArtType
import app.format.FilterPredicate
import app.art.ArtRepository
import locator.ServiceLocator
import analytics.AnalyticsManager

class WallpaperProvider : ContentProvider() {
    lateinit var uriMatcher: UriMatcher
    /**
     * Taken from the app component in onCreate, so any query or openFile before onCreate would hit
     * an uninitialized lateinit.
     */
    lateinit var artRepository: ArtRepository
    /**
     * Set once by scheduleRefresh and not cleared anywhere in this class, so each provider
     * instance queues at most one delayed task.
     */
    var refreshScheduled = false

    override fun onCreate(): Boolean {
        // The app contexts are set up before the component lookup, and both steps use the non-null
        // provider context.
        AppUtils.initContexts(context)
        val component = ServiceLocator.getComponent(context!!.applicationContext) as AppComponent
        artRepository = component.artRepositoryProvider.get() as ArtRepository
        // Stores the resolver in the companion, so it is shared by every instance and is only
        // readable after some instance has run onCreate.
        contentResolver = context!!.contentResolver
        uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        uriMatcher.addURI("com.samsung.sree.wallpaper_provider", "wallpaper", MATCH_WALLPAPER)
        uriMatcher.addURI("com.samsung.sree.wallpaper_provider", "wallpaper/*", MATCH_WALLPAPER_ID)
        uriMatcher.addURI("com.samsung.sree.wallpaper_provider", "art", MATCH_ART)
        uriMatcher.addURI("com.samsung.sree.wallpaper_provider", "art/*", MATCH_ART_ID)
        return true
    }

    override fun getType(uri: Uri): String? {
        return when (uriMatcher.match(uri)) {
            // Only the list URI reports a MIME type; ID and art URIs give null.
            MATCH_WALLPAPER -> "android.cursor.dir/wallpaper"
            else -> null
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Writes are not supported: insert always gives null, and delete and update report zero
        // rows.
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String?): ParcelFileDescriptor {
        // Runs before URI matching, so even a URI that ends in FileNotFoundException still arms
        // the refresh.
        scheduleRefresh()
        val match = uriMatcher.match(uri)
        if (match == MATCH_WALLPAPER_ID || match == MATCH_ART_ID) {
            val pfdMode = ParcelFileDescriptor.parseMode(mode)
            // Only read access is served: parseMode("r") gives MODE_READ_ONLY, while "w" or "rw"
            // end here with an exception.
            if (pfdMode != ParcelFileDescriptor.MODE_READ_ONLY) {
                throw FileNotFoundException("wrong mode")
            }
            val id = uri.lastPathSegment
            // The last path segment is the id, so for "wallpaper/abc" the art "abc" is looked up.
            val art = artRepository.getArtById(id!!)
            val mode = parseScreenConfig(uri)
            // The chosen DeviceType's name picks one of the art's assets; no matching asset falls
            // through to FileNotFoundException.
            val assetModel = DeviceType.getAssetInfoModelForType(mode.name, art.assets!!)
            if (assetModel != null) {
                val artId = art.id
                if (artId != null) {
                    // The display event and the queue update happen only when a file is actually
                    // handed out.
                    onArtShown(artId)
                }
                // The descriptor is opened read-only no matter which mode string passed the check
                // above.
                return ParcelFileDescriptor.open(File(assetModel.assetPath), ParcelFileDescriptor.MODE_READ_ONLY)
            }
        }
        // Reached for list URIs, unmatched URIs, and arts with no asset for the device type.
        throw FileNotFoundException();
    }

    private fun onArtShown(artId: String) {
        // The event carries the shown art's id under the WALLPAPER_ID parameter name.
        val bundle = Bundle()
        bundle.putString(EventParam.WALLPAPER_ID.name, artId)
        AnalyticsManager.logEvent(Event.LOCKSCREEN_DLS_DISPLAYED, bundle)
        val orderedIds = ArtStore.orderedIds
        // The check and the removal run under a lock on the list itself, so no other code holding
        // that lock can change its head in between.
        synchronized(orderedIds) {
            val topOrderId = orderedIds.firstOrNull()
            if (topOrderId != null) {
                val topArt = ArtStore.sortedArts.firstOrNull() as Art?
                if (topArt != null) {
                    val topArtId = topArt.id
                    // the shown art leaves the queue only when it heads both the queue and the sorted arts
                    if (topArtId != null &&
                            artId == topOrderId && artId == topArtId) {
                        orderedIds.remove(artId)
                    }
                }
            }
        }
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        scheduleRefresh()
        val match = uriMatcher.match(uri)
        when (match) {
            MATCH_WALLPAPER -> {
                // Each Art is mapped to ArtModel before filtering; toDbArt maps it back wherever
                // the d helpers need an Art.
                var arts = (ArtStore.sortedArts as List<Art>).map { it.fromDbArt() };
                arts = filterQuotes(arts)
                // This list has a second filter on top of filterQuotes, built with
                // EmptyCheckPredicate(2).
                arts = arts.stream().filter(EmptyCheckPredicate(2)).collect(Collectors.toList())
                // Rows must be added in CREDITS_COLUMNS order: id, goal number, the two values
                // from the pair, then the credits fields.
                val cursor = MatrixCursor(WallpaperContract.CREDITS_COLUMNS, arts.size)
                arts.forEach { art ->
                    val pair = com.bumptech.glide.d.m(context, art.toDbArt(), true)
                    cursor.newRow()
                            .add(art.id)
                            .add(art.goalNo)
                            .add(pair.first)
                            .add(pair.second)
                            .add(art.credits)
                            .add(art.creditsUrl)
                }
                // Lets cursor observers be notified of changes posted for this same URI.
                cursor.setNotificationUri(context!!.contentResolver, uri)
                val extras = Bundle()
                // The primary locale's language travels in the cursor extras so the client can
                // tell which language the text is in.
                extras.putString("lang", LocaleCurrencySettings.getPrimaryLocale().language)
                cursor.extras = extras
                return cursor
            }
            MATCH_ART -> {
                // The art list needs a version number: a missing or empty value falls through to
                // the null return at the end.
                val version = uri.getQueryParameter("version")
                if (!TextUtils.isEmpty(version)) {
                    val cursor: MatrixCursor?
                    cursor = try {
                        buildCursor(Integer.parseInt(version))
                    } catch (e: NumberFormatException) {
                        // A non-numeric version such as "v3" returns null instead of throwing to
                        // the caller.
                        return null
                    }
                    // buildCursor gives null for versions above 6; that case also falls through to
                    // return null.
                    if (cursor != null) {
                        cursor.setNotificationUri(context!!.contentResolver, uri)
                        val extras = Bundle()
                        extras.putString("lang", LocaleCurrencySettings.getPrimaryLocale().language)
                        cursor.extras = extras
                        return cursor
                    }
                }
            }
            MATCH_WALLPAPER_ID, MATCH_ART_ID -> {
                val id = uri.lastPathSegment
                val art = artRepository.getArtById(id!!)
                val mode = parseScreenConfig(uri)
                val assetModel = DeviceType.getAssetInfoModelForType(mode.name, art.assets!!)
                // Stays null when the art has no asset for the device type, so the client gets a
                // null cursor, not an empty one.
                var cursor: MatrixCursor? = null
                if (assetModel != null) {
                    cursor = MatrixCursor(WallpaperContract.DATA_COLUMNS, 1)
                    // The single row holds only the asset's metadata, in DATA_COLUMNS.
                    cursor.newRow().add(assetModel.metadata)
                }
                return cursor
            }
        }
        return null
    }

    override fun refresh(uri: Uri, args: Bundle?, cancellationSignal: CancellationSignal?): Boolean {
        val matchType = uriMatcher.match(uri)
        return when (matchType) {
            // For list URIs the answer is the LOCALE_CHANGED flag from args; missing args give
            // false.
            MATCH_WALLPAPER, MATCH_ART -> args?.getBoolean("android.intent.action.LOCALE_CHANGED") ?: false
            else -> false
        }
    }

    override fun call(method: String?, arg: String?, extras: Bundle?): Bundle? {
        if ("get_plugin_data".equals(method)) {
            // Plugin data is withheld until the first-run experience has been shown.
            if (!PrefKey.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
                return null
            }
            val result = Bundle()
            result.putString("display_name", context!!.getString(R.string.app_name_not_translated))
            result.putString("package_name", context!!.packageName)
            // Passes the settings activity's class name as its "settings_url".
            result.putString("settings_url", SettingsActivityDls::class.java.name)
            return result
        } else if ("version".equals(method)) {
            val result = Bundle()
            // These are fixed values; 6 as the maximum matches the highest layout buildCursor can
            // build.
            result.putInt("version", 2)
            result.putInt("minVersion", 1)
            result.putInt("maxVersion", 6)
            return result
        }
        // Any other method name is passed on to the base ContentProvider.
        return super.call(method, arg, extras)
    }

    /**
     * Synchronized so that two concurrent calls cannot both see false and queue two tasks.
     */
    @Synchronized
    fun scheduleRefresh() {
        if (refreshScheduled) return
        refreshScheduled = true
        // random delay within five minutes
        val delay = Math.abs(BundleUtils.getThreadRandom().nextLong() % (60 * 5 * 1000))
        (AppExecutors.getInstance().scheduler as LooperExecutor).executeDelayed(delay, com.paypal.pyplcheckout.ui.feature.home.customviews.alertview.TargetRunnables(this, 29))
    }

    /**
     * Each branch must add exactly as many values per row as its column set has, in the same
     * order, because MatrixCursor's RowBuilder throws when a row runs out of columns. Versions
     * above 6 return null.
     */
    fun buildCursor(version: Int): MatrixCursor? {
        var arts = (ArtStore.sortedArts as List<Art>).map { it.fromDbArt() }
        arts = filterQuotes(arts)
        when (version) {
            // Version 6 uses the version 4/5 row plus one extra animation column at the end.
            6 -> {
                val context = context
                val cursor = MatrixCursor(WallpaperContract.ANIMATION_COLUMNS, arts.size)
                for (art in arts) {
                    val builder = cursor.newRow()
                    builder.add(art.id)
                    builder.add(art.family)
                    builder.add(art.type!!.name)
                    builder.add(art.goalNo)
                    builder.add(WallpaperContract.WALLPAPER_URI.buildUpon().appendPath(art.id).toString())
                    builder.add(com.bumptech.glide.d.p(context, art.toDbArt()))
                    builder.add(com.bumptech.glide.d.q(art.toDbArt()))
                    builder.add(com.bumptech.glide.d.o(context, art.toDbArt()))
                    builder.add(com.bumptech.glide.d.n(context, art.toDbArt()))
                    val pair = com.bumptech.glide.d.m(context, art.toDbArt(), true)
                    builder.add(pair.first)
                    builder.add(pair.second)
                    builder.add(art.data)
                    builder.add(art.animation)
                }
                return cursor
            }
            // Versions 4 and 5 build identical cursors.
            4, 5 -> {
                val context = context
                val cursor = MatrixCursor(WallpaperContract.SUBTITLE_COLUMNS, arts.size)
                for (art in arts) {
                    val builder = cursor.newRow()
                    builder.add(art.id)
                    builder.add(art.family)
                    builder.add(art.type!!.name)
                    builder.add(art.goalNo)
                    builder.add(WallpaperContract.WALLPAPER_URI.buildUpon().appendPath(art.id).toString())
                    builder.add(com.bumptech.glide.d.p(context, art.toDbArt()))
                    builder.add(com.bumptech.glide.d.q(art.toDbArt()))
                    builder.add(com.bumptech.glide.d.o(context, art.toDbArt()))
                    builder.add(com.bumptech.glide.d.n(context, art.toDbArt()))
                    val pair = com.bumptech.glide.d.m(context, art.toDbArt(), true)
                    builder.add(pair.first)
                    builder.add(pair.second)
                    builder.add(art.data)
                }
                return cursor
            }
            // Version 3 uses the same columns as 4 and 5, and only changes how house ads are
            // labelled.
            3 -> {
                val context = context
                val cursor = MatrixCursor(WallpaperContract.SUBTITLE_COLUMNS, arts.size)
                for (art in arts) {
                    val builder = cursor.newRow()
                    builder.add(art.id)
                    builder.add(art.family)
                    val type = art.type
                    // house ads are listed as pictures of goal 17
                    if (ArtType.HOUSE_AD == type) {
                        builder.add(ArtType.PICTURE.name)
                        // The house ad's own goal number is ignored here and replaced by the fixed
                        // 17.
                        builder.add(17)
                    } else {
                        builder.add(type!!.name)
                        builder.add(art.goalNo)
                    }
                    builder.add(WallpaperContract.WALLPAPER_URI.buildUpon().appendPath(art.id).toString())
                    builder.add(com.bumptech.glide.d.p(context, art.toDbArt()))
                    builder.add(com.bumptech.glide.d.q(art.toDbArt()))
                    builder.add(com.bumptech.glide.d.o(context, art.toDbArt()))
                    builder.add(com.bumptech.glide.d.n(context, art.toDbArt()))
                    val pair = com.bumptech.glide.d.m(context, art.toDbArt(), true)
                    builder.add(pair.first)
                    builder.add(pair.second)
                    builder.add(art.data)
                }
                return cursor
            }
            else -> if (version <= 2) {
                val filtered = arts.stream().filter(EmptyCheckPredicate(3)).collect(Collectors.toList())
                val context = context
                val cursor = MatrixCursor(WallpaperContract.ASSET_COLUMNS, filtered.size)
                for (art in filtered) {
                    val builder = cursor.newRow()
                    builder.add(art.id)
                    builder.add(art.family)
                    val type = art.type
                    builder.add(type!!.name)
                    val goalNo = art.goalNo
                    builder.add(goalNo)
                    builder.add(WallpaperContract.WALLPAPER_URI.buildUpon().appendPath(art.id).toString())
                    // charge screens and glyphs with a title keep it, others show the goal name
                    var title = art.title
                    // For example, a PICTURE always shows its goal name, a GLYPH with title "Hope"
                    // keeps "Hope", and a GLYPH with an empty title falls back to the goal name.
                    if (type != ArtType.CHARGE_SCREEN && (type != ArtType.GLYPH || TextUtils.isEmpty(title))) {
                        // The goal name is upper-cased with the default locale, and this path
                        // requires goalNo to be non-null.
                        title = context!!.getString(AppUtils.goalNameRes(goalNo!!)).uppercase(Locale.getDefault())
                    }
                    builder.add(title)
                    var subtitle = art.subtitle
                    // Only a glyph with a non-empty subtitle keeps it; every other art sends a
                    // null subtitle.
                    if (type != ArtType.GLYPH || TextUtils.isEmpty(subtitle)) {
                        subtitle = null
                    }
                    builder.add(subtitle)
                    builder.add(art.credits)
                    builder.add(art.creditsUrl)
                    val pair = com.bumptech.glide.d.m(context, art.toDbArt(), true)
                    builder.add(pair.first)
                    builder.add(pair.second)
                    builder.add(art.data)
                }
                return cursor
            }
        }
        return null
    }

    /**
     * Each parameter that is missing or not a number stays 0, since parseInt throws on both and
     * the exception is dropped.
     */
    fun parseScreenConfig(uri: Uri): DeviceType {
        var screenW = uri.getQueryParameter("screenW")
        var screenH = uri.getQueryParameter("screenH")
        var screenSW = uri.getQueryParameter("screenSW")
        var w = 0
        var h = 0
        var sw = 0
        try {
            w = Integer.parseInt(screenW).toInt()
        } catch (e: Exception) {
            // anything goes;
        }
        try {
            h = Integer.parseInt(screenH).toInt()
        } catch (e: Exception) {
            // anything goes;
        }
        try {
            sw = Integer.parseInt(screenSW).toInt()
        } catch (e: Exception) {
            // anything goes;
        }
        // For example, screenW=1080, screenH=2340 and screenSW=411 pick the type for that screen,
        // but if any one of them is missing or 0 the device's current configuration is used.
        if (w > 0 && h > 0 && sw > 0) {
            return DeviceType.getForScreen(w, h, sw)
        } else {
            return DeviceType.getForCurrentConfiguration(context!!)
        }
    }

    companion object {
        private const val MATCH_WALLPAPER = 1
        private const val MATCH_WALLPAPER_ID = 2
        private const val MATCH_ART = 3
        private const val MATCH_ART_ID = 4

        lateinit var contentResolver: ContentResolver

        @JvmStatic
        fun filterQuotes(arts: List<ArtModel>): List<ArtModel> {
            if (!RemoteConfig.SHOW_QUOTES_ON_LS.getBoolean()) {
                val excluded = listOf<ArtType?>(ArtType.QUOTE, ArtType.GLYPH, ArtType.TEXT, ArtType.CHARGE_SCREEN)
                return arts.stream().filter(FilterPredicate(excluded, 12)).collect(Collectors.toList())
            }
            return arts
        }
    }
}
