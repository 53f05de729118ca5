/*
 * Serves the app's queue of art items to outside callers through a content provider. The matcher
 * built in onCreate routes every URI: query returns a list cursor or a one-row metadata cursor,
 * openFile returns a read-only descriptor for the asset chosen for the caller's screen, and call
 * reports plugin details and the supported contract versions. query and openFile both call
 * scheduleRandomRefresh first, and the shared started flag limits it to one delayed task per
 * provider instance. List rows come from AdManager's queue after filterVisibleArts, and
 * buildCursorForVersion picks the column layout from the version the caller asks for.
 */
package com.samsung.sree.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.text.TextUtils

import bk.v_2

import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.analytics.EventParam
import com.samsung.sree.AppComponent
import com.samsung.sree.AdsConfig
import com.samsung.sree.App
import com.samsung.sree.db.ArtType
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.db.AdManager
import com.samsung.sree.db.DbPrefs
import com.samsung.sree.AppPrefs
import com.samsung.sree.AdScheduler
import com.samsung.sree.db.Art
import com.samsung.sree.db.ArtFilter
import com.samsung.sree.server.ListFilter
import com.samsung.sree.ui.SettingsActivityDls

import java.io.File
import java.io.FileNotFoundException
import java.util.Arrays
import java.util.Locale
import java.util.stream.Collectors

import common.GoalResources
import common.RandomProvider
import common.ScreenProfile

import tasks.TaskRunnable

import com.bumptech.glide.d

import contract.WallpaperContract

import tracking.Analytics

@Suppress("DEPRECATION")
class WallpaperProvider : ContentProvider() {
    /**
     * Set in onCreate, so every other entry point depends on onCreate having run; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var uriMatcher: UriMatcher
    /**
     * Written only by scheduleRandomRefresh while it holds the instance lock, and never reset
     * here, so the delayed task is scheduled at most once per provider instance.
     */
    @JvmField
    var started = false

    override fun onCreate(): Boolean {
        App.initialize(context)
        uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        uriMatcher.addURI("com.samsung.sree.wallpaper_provider", "wallpaper", MATCH_WALLPAPERS)
        uriMatcher.addURI("com.samsung.sree.wallpaper_provider", "wallpaper/*", MATCH_WALLPAPER_ID)
        uriMatcher.addURI("com.samsung.sree.wallpaper_provider", "art", MATCH_ARTS)
        uriMatcher.addURI("com.samsung.sree.wallpaper_provider", "art/*", MATCH_ARTS_ID)
        return true
    }

    /**
     * All three query parameters must parse to positive ints, or the profile falls back to the
     * device's current configuration. With screenW=1080, screenH=2340 and screenSW=411 it uses
     * getForScreen(1080, 2340, 411). If screenSW is missing, parseInt(null) throws,
     * smallestWidthDp stays 0 and the fallback is used. A failure on an earlier parameter also
     * leaves the later ones at 0.
     */
    fun getScreenProfile(uri: Uri): ScreenProfile {
        val sw = uri.getQueryParameter("screenW")
        val sh = uri.getQueryParameter("screenH")
        val ssw = uri.getQueryParameter("screenSW")
        var w = 0
        var h = 0
        var smallestWidthDp = 0
        try {
            w = Integer.parseInt(sw)
            h = Integer.parseInt(sh)
            smallestWidthDp = Integer.parseInt(ssw)
        } catch (ignore: Exception) {
        }
        return if (w > 0 && h > 0 && smallestWidthDp > 0)
            ScreenProfile.getForScreen(w, h, smallestWidthDp)
        else
            ScreenProfile.getForCurrentConfiguration(context)
    }

    /**
     * Only the list URI gets a MIME type. Item URIs return null even though openFile and query
     * serve them.
     */
    override fun getType(uri: Uri): String? {
        return when (uriMatcher.match(uri)) {
            MATCH_WALLPAPERS -> "android.cursor.dir/wallpaper"
            else -> null
        }
    }

    /**
     * Accepts only item URIs under wallpaper/ or art/, and both look up the art the same way, by
     * the last path segment. If the art is unknown or has no asset for the caller's screen
     * profile, FileNotFoundException is thrown.
     */
    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        scheduleRandomRefresh()
        val match = uriMatcher.match(uri)
        if (
                match != MATCH_WALLPAPER_ID
                &&
                match != MATCH_ARTS_ID
        ) {
            throw FileNotFoundException()
        }
        // The mode "r" parses to MODE_READ_ONLY, while "w" or "rw" are rejected here. An unknown
        // mode string makes parseMode throw IllegalArgumentException before this check is reached.
        if (ParcelFileDescriptor.parseMode(mode) != ParcelFileDescriptor.MODE_READ_ONLY) {
            throw FileNotFoundException("wrong mode")
        }
        val id = uri.lastPathSegment
        val art = SreeDatabase.getInstance().artDao().findById(id)
        if (art != null) {
            val assetInfo = ScreenProfile.getAssetInfoForType(getScreenProfile(uri).name, art.assets)
            if (assetInfo != null) {
                val params = Bundle()
                params.putString(EventParam.WALLPAPER_ID.name, art.id)
                // The display event is logged before the file is opened, so it is still recorded
                // when the open below fails.
                Analytics.logEvent(Event.LOCKSCREEN_DLS_DISPLAYED, params)
                val queue = AdManager.getInstance().adQueue
                val artId = art.id
                // Drop the id from the pending ids when it matches both the pending id and the first art's id.
                synchronized(queue.pendingIds) {
                    val candidateId = v_2.e2(queue.pendingIds) as String?
                    if (candidateId != null) {
                        val firstArt = v_2.V1(queue.arts) as Art?
                        if (firstArt != null) {
                            val firstId = firstArt.id
                            // The removal needs a non-null first id, and the served id must equal
                            // both values read above. Otherwise the pending ids are left as they
                            // are.
                            if (firstId != null && artId == candidateId && artId == firstId) {
                                queue.pendingIds.remove(artId)
                            }
                        }
                    }
                }
                // If the asset path no longer exists on disk, open throws FileNotFoundException,
                // which passes straight to the caller.
                return ParcelFileDescriptor.open(
                        File(assetInfo.assetPath),
                        ParcelFileDescriptor.MODE_READ_ONLY
                )
            }
        }
        throw FileNotFoundException()
    }

    /**
     * The provider is read-only: insert returns null here, and delete and update below report 0
     * affected rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    /**
     * Only three URI kinds produce a cursor. Any other URI, and any failed lookup, returns null.
     */
    override fun query(
            uri: Uri,
            projection: Array<String?>?,
            selection: String?,
            selectionArgs: Array<String?>?,
            sortOrder: String?
    ): Cursor? {
        scheduleRandomRefresh()
        val match = uriMatcher.match(uri)
        if (match == MATCH_WALLPAPERS) {
            // The visibility filter runs first, then ArtFilter(12) narrows the result again before
            // the rows are built.
            val arts = filterVisibleArts(AdManager.getInstance().adQueue.arts)
                    .stream()
                    .filter(ArtFilter(12))
                    .collect(Collectors.toList())
            val ctx = App.appContext
            // The values added to each row must follow the order of WALLPAPER_COLUMNS, since a
            // MatrixCursor row is filled by position. Each row holds six values: the id, the goal,
            // both parts of the d.m pair, and the two details.
            val cursor = MatrixCursor(WallpaperContract.WALLPAPER_COLUMNS, arts.size)
            for (art in arts) {
                val space = d.m(ctx, art, true)
                val builder = cursor.newRow()
                builder.add(art.id)
                builder.add(art.goal)
                builder.add(space.first)
                builder.add(space.second)
                builder.add(art.firstDetail)
                builder.add(art.secondDetail)
            }
            // Registers the requested URI so that observers of it can be told about changes;
            // context is non-null once onCreate has run.
            cursor.setNotificationUri(context!!.contentResolver, uri)
            val bundle = Bundle()
            // Callers get the configured locale's language code, for example "en", in the cursor
            // extras, so they can tell which language the text columns are in.
            bundle.putString("lang", AdsConfig.getLocale().language)
            cursor.extras = bundle
            return cursor
        } else if (match == MATCH_ARTS) {
            // A missing or empty version returns null. A non-numeric one, such as "abc", is caught
            // below. A number with no layout, such as 7, makes buildCursorForVersion return null,
            // so query also returns null.
            val v = uri.getQueryParameter("version")
            if (!TextUtils.isEmpty(v)) {
                val result: MatrixCursor? = try {
                    buildCursorForVersion(v!!.toInt())
                } catch (ignore: NumberFormatException) {
                    // This return leaves query itself, not only the try expression.
                    return null
                }
                if (result != null) {
                    result.setNotificationUri(context!!.contentResolver, uri)
                    val bundle = Bundle()
                    bundle.putString("lang", AdsConfig.getLocale().language)
                    result.extras = bundle
                    return result
                }
            }
        } else if (
                match == MATCH_WALLPAPER_ID
                ||
                match == MATCH_ARTS_ID
        ) {
            // An item query gives a single-row cursor holding the chosen asset's metadata. It
            // returns null when the art or a matching asset is missing.
            val id = uri.lastPathSegment
            val art = SreeDatabase.getInstance().artDao().findById(id)
            var cursor: Cursor? = null
            if (art != null) {
                val assetInfo = ScreenProfile.getAssetInfoForType(getScreenProfile(uri).name, art.assets)
                if (assetInfo != null) {
                    assetInfo.metadata.let {
                        val metadataCursor = MatrixCursor(WallpaperContract.METADATA_COLUMNS, 1)
                        metadataCursor.newRow().add(it)
                        cursor = metadataCursor
                    }
                }
            }
            return cursor
        }
        return null
    }

    @Suppress("DEPRECATION")
    override fun refresh(
            uri: Uri?,
            args: Bundle?,
            cancellationSignal: CancellationSignal?
    ): Boolean {
        // Reports true only for the two list URIs, and only when the caller's args carry
        // ACTION_LOCALE_CHANGED set to true; no other work is done here.
        val match = uriMatcher.match(uri)
        return when (match) {
            MATCH_WALLPAPERS,
            MATCH_ARTS -> args?.getBoolean(Intent.ACTION_LOCALE_CHANGED) ?: false
            else -> false
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        return 0
    }

    override fun update(
            uri: Uri,
            values: ContentValues?,
            selection: String?,
            selectionArgs: Array<String?>?
    ): Int {
        return 0
    }

    @Suppress("DEPRECATION")
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // Plugin data is given out only after the first-run experience has been shown. Before
        // that, callers get null.
        if ("get_plugin_data" == method) {
            if (AppPrefs.FIRST_RUN_EXPERIENCE_SHOWN.getBoolean()) {
                val result = Bundle()
                result.putString(
                        "display_name",
                        context!!.getString(R.string.app_name_not_translated)
                )
                result.putString("package_name", context!!.packageName)
                result.putString(
                        "settings_url",
                        SettingsActivityDls::class.java.name
                )
                return result
            }
            return null
        } else if ("version" == method) {
            val result = Bundle()
            // The reported range of 1 to 6 matches the versions buildCursorForVersion can build:
            // 6, 4 and 5, 3, and anything at or below 2.
            result.putInt("version", 2)
            result.putInt("minVersion", 1)
            result.putInt("maxVersion", 6)
            return result
        }
        // Any other method name goes to the base implementation, which returns null.
        return super.call(method, arg, extras)
    }

    /**
     * Being synchronized on the instance means concurrent first calls from query and openFile
     * cannot both see started as false.
     */
    @Synchronized
    fun scheduleRandomRefresh() {
        if (!started) {
            started = true
            // Taking the remainder first keeps the value between -299999 and 299999, so abs gives
            // a delay of 0 to 299999 ms, just under five minutes. For example, nextLong() =
            // -1234567 gives -34567, and the task runs after 34567 ms, about 35 s.
            val timeoutMs = Math.abs(RandomProvider.getRandom().nextLong() % 300_000L)
            (AppComponent.getInstance().scheduler as AdScheduler).runDelayed(
                    timeoutMs,
                    TaskRunnable(this, 16)
            )
        }
    }

    companion object {
        /**
         * These codes only need to be distinct from each other and from UriMatcher.NO_MATCH, which
         * is -1.
         */
        private const val MATCH_WALLPAPERS = 1
        private const val MATCH_WALLPAPER_ID = 2
        private const val MATCH_ARTS = 3
        private const val MATCH_ARTS_ID = 4

        @JvmStatic
        fun filterVisibleArts(arts: ArrayList<Art>): List<Art> {
            return if (DbPrefs.SHOW_QUOTES_ON_LS.getBoolean())
                arts
            else
                arts.stream()
                        .filter(
                                ListFilter(
                                        Arrays.asList(
                                                ArtType.QUOTE,
                                                ArtType.GLYPH,
                                                ArtType.TEXT,
                                                ArtType.CHARGE_SCREEN
                                        ), 10
                                )
                        ).collect(Collectors.toList())
        }

        // The column layout depends on the requested contract version.
        @JvmStatic
        fun buildCursorForVersion(version: Int): MatrixCursor? {
            // The visible list is computed before the version is checked, so it is built even for
            // versions that end up returning null.
            val arts = filterVisibleArts(AdManager.getInstance().adQueue.arts)
            return when {
                // Version 6 uses the same row as versions 4 and 5 plus art.rank as the final
                // value, so ART_COLUMNS_V6 must end with that extra column.
                version == 6 -> {
                    val ctx = App.appContext
                    val cursor = MatrixCursor(WallpaperContract.ART_COLUMNS_V6, arts.size)
                    for (art in arts) {
                        val builder = cursor.newRow()
                        builder.add(art.id)
                        builder.add(art.title)
                        builder.add(art.type.name)
                        builder.add(art.goal)
                        builder.add(WallpaperContract.CONTENT_URI.buildUpon().appendPath(art.id).toString())
                        builder.add(d.p(ctx, art))
                        builder.add(d.q(art))
                        builder.add(d.o(ctx, art))
                        builder.add(d.n(ctx, art))
                        val space = d.m(ctx, art, true)
                        builder.add(space.first)
                        builder.add(space.second)
                        builder.add(art.payload)
                        builder.add(art.rank)
                    }
                    cursor
                }
                // Versions 4 and 5 share the version 3 layout, but they pass HOUSE_AD rows through
                // with their real type and goal.
                version == 4 || version == 5 -> {
                    val ctx = App.appContext
                    val cursor = MatrixCursor(WallpaperContract.ART_COLUMNS, arts.size)
                    for (art in arts) {
                        val builder = cursor.newRow()
                        builder.add(art.id)
                        builder.add(art.title)
                        builder.add(art.type.name)
                        builder.add(art.goal)
                        builder.add(WallpaperContract.CONTENT_URI.buildUpon().appendPath(art.id).toString())
                        builder.add(d.p(ctx, art))
                        builder.add(d.q(art))
                        builder.add(d.o(ctx, art))
                        builder.add(d.n(ctx, art))
                        val space = d.m(ctx, art, true)
                        builder.add(space.first)
                        builder.add(space.second)
                        builder.add(art.payload)
                    }
                    cursor
                }
                version == 3 -> {
                    val ctx = App.appContext
                    val cursor = MatrixCursor(WallpaperContract.ART_COLUMNS, arts.size)
                    for (art in arts) {
                        val builder = cursor.newRow()
                        builder.add(art.id)
                        builder.add(art.title)
                        // Version 3 reports a HOUSE_AD row as PICTURE with 17 in the goal column,
                        // while every other type keeps its own type name and goal.
                        if (art.type == ArtType.HOUSE_AD) {
                            builder.add(ArtType.PICTURE.name)
                            builder.add(17)
                        } else {
                            builder.add(art.type.name)
                            builder.add(art.goal)
                        }
                        builder.add(WallpaperContract.CONTENT_URI.buildUpon().appendPath(art.id).toString())
                        builder.add(d.p(ctx, art))
                        builder.add(d.q(art))
                        builder.add(d.o(ctx, art))
                        builder.add(d.n(ctx, art))
                        val space = d.m(ctx, art, true)
                        builder.add(space.first)
                        builder.add(space.second)
                        builder.add(art.payload)
                    }
                    cursor
                }
                // At or below 2, which also covers 0 and negative values, the list is narrowed
                // again by ArtFilter(13) before the legacy columns are filled.
                version <= 2 -> {
                    val filtered = arts.stream().filter(
                            ArtFilter(
                                    13
                            )
                    ).collect(Collectors.toList())
                    val ctx = App.appContext
                    val cursor = MatrixCursor(WallpaperContract.ART_COLUMNS_LEGACY, filtered.size)
                    for (art in filtered) {
                        val builder = cursor.newRow()
                        builder.add(art.id)
                        builder.add(art.title)
                        builder.add(art.type.name)
                        builder.add(art.goal)
                        builder.add(WallpaperContract.CONTENT_URI.buildUpon().appendPath(art.id).toString())
                        // A CHARGE_SCREEN row always uses art.text, even when it is empty. A GLYPH
                        // uses its text only when that text is non-empty. Every other case,
                        // including a GLYPH with empty text, falls back to the goal's title.
                        builder.add(
                                if (art.type == ArtType.CHARGE_SCREEN)
                                    art.text
                                else
                                    if (art.type == ArtType.GLYPH && !TextUtils.isEmpty(art.text))
                                        art.text
                                    else {
                                        // The upper-casing uses the device's default locale, not
                                        // the AdsConfig locale reported in the cursor extras.
                                        ctx.getString(GoalResources.getTitleRes(art.goal)).uppercase(Locale.getDefault())
                                    }
                        )
                        // The subtext column is filled only for a GLYPH with non-empty subtext,
                        // and is null in every other row.
                        builder.add(
                                if (art.type == ArtType.GLYPH && !TextUtils.isEmpty(art.subtext))
                                    art.subtext
                                else
                                    null
                        )
                        builder.add(art.firstDetail)
                        builder.add(art.secondDetail)
                        val space = d.m(ctx, art, true)
                        builder.add(space.first)
                        builder.add(space.second)
                        builder.add(art.payload)
                    }
                    cursor
                }
                else -> null
            }
        }
    }
}
