/*
 * Serves share images as PNG files through a read-only content provider: each URI names a goal,
 * donation, art item, fact or impact post, and openFile returns a read-only descriptor to a cached
 * PNG rendered for it. Under a lock, openFile first removes files older than five minutes from the
 * cache's share folder. It then derives the file name from the URI, the salt and the calling
 * package, and renders only when that file is absent. Rendering goes through buildShareView, which
 * matches the URI, loads the data, picks a layout variant for the caller, fills a goal-colored
 * template and logs an analytics event. saveAsPng then measures, draws and compresses the view,
 * while query reports a fixed display name and the file size.
 */
package com.samsung.sree.share

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.TextAppearanceSpan
import android.util.Pair
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.query

import analytics.Analytics

import com.bumptech.glide.b_2
import com.bumptech.glide.m_2
import com.google.android.gms.internal.ads.ArtTextFormat
import com.samsung.sree.AdsConfig
import com.samsung.sree.App
import com.samsung.sree.ChallengeSessionManager
import com.samsung.sree.R
import com.samsung.sree.db.AdManager
import com.samsung.sree.db.ArtType
import com.samsung.sree.db.Converters
import com.samsung.sree.db.GartaDexDao
import com.samsung.sree.db.GartaDexEntity
import com.samsung.sree.db.PostDao
import com.samsung.sree.db.PostEntity
import com.samsung.sree.db.SreeDatabase
import com.samsung.sree.widget.AvatarView
import com.samsung.sree.widget.TileView

import d1.j

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ExecutionException

import m1.f

import q1.e

import util.AssetLookup
import app.core4.AppUtils
import util.MediaManager

/**
 * Only openFile and query return data; insert, update and delete throw, and getType answers
 * image/png for every URI.
 */
class ShareFileProvider : ContentProvider() {
    /**
     * Set in onCreate, so buildShareView must not run before the provider is created.
     */
    lateinit var uriMatcher: UriMatcher

    /**
     * Guards the whole check, render and open sequence in openFile, so two concurrent requests for
     * the same URI cannot both write the same cache file or race on lastCleanupTime.
     */
    @JvmField
    val lock = Any()

    /**
     * Starts at 0, so the first openFile after creation always runs the cleanup scan.
     */
    @JvmField
    var lastCleanupTime = 0L

    /**
     * App.init runs before anything else here, because the rendering path reads App.context and
     * the databases.
     */
    override fun onCreate(): Boolean {
        App.init(context)
        // A "#" pattern matches only a numeric segment, so goal/abc gives NO_MATCH, while "*"
        // accepts any single segment; the codes 1 to 6 are the cases switched on in
        // buildShareView.
        uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(AUTHORITY, "art/*", 1)
            addURI(AUTHORITY, "article/*", 2)
            addURI(AUTHORITY, "donation/*", 3)
            addURI(AUTHORITY, "goal/#", 4)
            addURI(AUTHORITY, "fact/*", 5)
            addURI(AUTHORITY, "impact_post/*", 6)
        }
        return true
    }

    /**
     * Renders an already built view at its natural size into a PNG at the cache path shareFileFor
     * gives for the URI.
     */
    @Throws(IOException::class)
    fun saveAsPng(uri: Uri, view: View) {
        // UNSPECIFIED in both directions lets the view take whatever size its content asks for;
        // the bitmap is then exactly measuredWidth by measuredHeight.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, widthSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bm = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bm)
        view.draw(c)

        // The parent is the share folder under cacheDir, which is created on first use; if it
        // cannot be created, an IllegalStateException is thrown before any file is opened.
        val file = shareFileFor(uri)
        val shareFileDir: File? = file.parentFile
        if (shareFileDir == null || !shareFileDir.exists() && !shareFileDir.mkdirs()) {
            throw IllegalStateException("Incorrect path: $file")
        }
        // Quality 100 is passed, which PNG compression, being lossless, does not use.
        try {
            FileOutputStream(file).use { out ->
                bm.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    out
                )
            }
        } catch (ex: Exception) {
            // A partly written file is removed before rethrowing, because openFile renders only
            // when the file is missing and would otherwise keep serving the truncated image.
            if (file.exists()) file.delete()
            throw ex
        }
    }

    /**
     * Any failure, including an unknown URI, a missing record or a write error, is logged and
     * turned into FileNotFoundException, the exception a provider's openFile declares; the mode
     * argument is not read and the file is always opened read-only.
     */
    override fun openFile(uri: Uri, mode: String?): ParcelFileDescriptor {
        synchronized(lock) {
            try {
                // Cleanup runs before the existence check, so a file older than five minutes is
                // deleted here and rendered fresh in the same call.
                deleteStaleShareFiles()
                val fileToPreview = shareFileFor(uri)
                if (!fileToPreview.exists()) {
                    saveAsPng(uri, buildShareView(uri))
                }
                return ParcelFileDescriptor.open(
                    fileToPreview,
                    ParcelFileDescriptor.MODE_READ_ONLY
                )
            } catch (ex: Exception) {
                AppUtils.log("Misc", "share failed:$ex")
                throw FileNotFoundException()
            }
        }
    }

    /**
     * Rate-limited to one scan every five minutes: with lastCleanupTime at 1,000,000 ms, calls up
     * to 1,300,000 skip the scan; a call at 1,300,001 deletes files last modified before 1,000,001
     * and records the new time.
     */
    fun deleteStaleShareFiles() {
        val now = System.currentTimeMillis()
        // 5 × 60 × 1000 = 300,000 milliseconds.
        val fiveMinutes = 5L * 60 * 1000
        if (lastCleanupTime + fiveMinutes < now) {
            val deleteBefore = System.currentTimeMillis() - fiveMinutes
            val shareDir: File =
                File(context!!.cacheDir, "share")
            // listFiles can return null on an I/O error, so both a missing folder and a null list
            // just skip deletion; failed deletes are ignored.
            if (shareDir.exists()) {
                val files = shareDir.listFiles()
                if (files != null) {
                    for (fileToDelete in files) {
                        if (fileToDelete.lastModified() < deleteBefore) {
                            fileToDelete.delete()
                        }
                    }
                }
            }
            lastCleanupTime = now
        }
    }

    /**
     * Builds the cache name by concatenating hex strings: for example, a URI hash of 255 gives
     * "ff", then the hex of the path's hash follows, then the hex of the salt's hash. Changing the
     * salt therefore changes every name and makes old renders unreachable until the cleanup
     * deletes them.
     */
    fun shareFileFor(uri: Uri): File {
        var fileName = Integer.toHexString(uri.hashCode())
        fileName += Integer.toHexString(uri.path!!.hashCode())
        val saltHash = Integer.toHexString(AdsConfig.salt().hashCode())
        fileName += saltHash
        // Twitter and Instagram get different templates, so each caller's rendering needs its own
        // cached file name.
        fileName += when (callingPackage) {
            "com.instagram.android" -> "r"
            "com.twitter.android" -> "t"
            else -> ""
        }

        // Same folder that deleteStaleShareFiles scans, so every rendered file is subject to the
        // five-minute expiry.
        val dir = File(context!!.cacheDir, "share")
        return File(dir, fileName)
    }

    /**
     * The provider is read-only, so all write calls are rejected.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Not supported")
    }

    /**
     * Answers OpenableColumns queries so receiving apps can show a name and size. With a null
     * projection, both DISPLAY_NAME and SIZE are returned.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        var projection = projection
        if (projection == null) {
            projection = arrayOf(
                OpenableColumns.DISPLAY_NAME,
                OpenableColumns.SIZE
            )
        }
        val cols = ArrayList<String>()
        val values = ArrayList<Any?>()
        // Columns are copied in projection order, so values line up with cols; asking for SIZE
        // renders the image if it is not cached yet, since it goes through openFile.
        for (col in projection) {
            if (OpenableColumns.DISPLAY_NAME == col) {
                cols.add(OpenableColumns.DISPLAY_NAME)
                values.add("TheGlobalGoals.png")
            }
            if (OpenableColumns.SIZE == col) {
                cols.add(OpenableColumns.SIZE)
                try {
                    openFile(uri, "r").use { fd ->
                        values.add(fd.statSize)
                    }
                } catch (ex: IOException) {
                    // openFile throws FileNotFoundException, an IOException, when rendering fails,
                    // so the size becomes null and the row is still returned.
                    values.add(null)
                }
            }
        }
        // Any requested column other than the two known ones leaves cols shorter than the
        // projection, and the whole query returns null; for example, [DISPLAY_NAME, "_data"] gives
        // 1 column against 2.
        if (projection.size != cols.size) {
            return null
        }
        val cursor = MatrixCursor(cols.toTypedArray(), 1)
        cursor.addRow(values)
        return cursor
    }

    /**
     * The same type is given for every URI, matched or not, since every file served is a PNG.
     */
    override fun getType(uri: Uri): String? {
        return "image/png"
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        throw UnsupportedOperationException("Not supported")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException("Not supported")
    }

    /**
     * Returns the layout paired with the calling package, or defaultLayout when none matches; a
     * null callingPackage matches no pair.
     */
    fun pickLayoutForCaller(
        defaultLayout: Int,
        vararg layouts: Pair<String, Int>
    ): Int {
        var layoutToInflate = defaultLayout
        val callingPackage = callingPackage
        for (packageAndLayout in layouts) {
            // The first matching package wins; with no match the default layout is used.
            if (callingPackage == packageAndLayout.first) {
                layoutToInflate = packageAndLayout.second
                break
            }
        }
        return layoutToInflate
    }

    /**
     * Builds the shared frame of every share image: a goal-colored background with the tile, goal
     * name and goal number, and the given body layout inflated inside the main container.
     */
    fun inflateShareTemplate(
        goalNo: Int,
        @LayoutRes bodyLayout: Int
    ): View {
        // Views are inflated with the dark app theme wrapped around App.context, not the caller's
        // context, so styling does not depend on who asks.
        val ctx = ContextThemeWrapper(App.context, R.style.AppTheme_Dark_DarkActionBar)
        val inflater = LayoutInflater.from(ctx)
        val rootLayout = FrameLayout(ctx)
        // Locale direction lets right-to-left languages mirror the template.
        rootLayout.layoutDirection = View.LAYOUT_DIRECTION_LOCALE

        // The template variant follows the caller the same way the body layouts do, so the frame
        // and the body stay consistent for each receiving app.
        val templateLayout = pickLayoutForCaller(
            R.layout.share_template,
            Pair.create("com.twitter.android", R.layout.share_template_tw),
            Pair.create("com.instagram.android", R.layout.share_template_insta)
        )
        // With attachToRoot true, inflate returns rootLayout itself, so the returned view is the
        // FrameLayout holding the template.
        val view = inflater.inflate(templateLayout, rootLayout, true)
        val viewBackground = view.findViewById<ViewGroup>(R.id.main)
        viewBackground.setBackgroundColor(view.context.getColor(AppUtils.colorFor(goalNo)))
        viewBackground.findViewById<TileView>(R.id.tile).setGoalNo(goalNo)
        viewBackground.findViewById<TextView>(R.id.goal_name).setText(AppUtils.nameFor(goalNo))
        viewBackground.findViewById<TextView>(R.id.goal_no)
            .setText(view.context.getString(R.string.global_goal_no, goalNo))
        // The body is attached under the main container, so body views are found through the
        // returned root just like the template's own views.
        inflater.inflate(bodyLayout, viewBackground, true)

        return view
    }

    /**
     * Records who shared what: the receiving package goes into "method". buildShareView calls this
     * before filling the body, so an event is logged even when rendering fails afterwards.
     */
    fun logShareEvent(contentType: String, id: String?) {
        val b = Bundle()
        b.putString("content_type", contentType)
        b.putString("item_id", id)
        b.putString("method", callingPackage)
        Analytics.logEvent(b, "share")
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun buildShareView(uri: Uri): View {
        val view: View
        when (uriMatcher.match(uri)) {
            4 -> {
                // A non-numeric segment cannot reach here, since the goal pattern is "#", but a
                // number outside the valid goal range is rejected on the next line.
                val goalNo = Integer.parseInt(uri.lastPathSegment)
                if (!AppUtils.isValidGoal(goalNo)) throw IllegalArgumentException()

                val layoutToInflate =
                    pickLayoutForCaller(R.layout.share_goal_card
                        , Pair.create("com.twitter.android", R.layout.share_goal_card_tw)
                        , Pair.create("com.instagram.android", R.layout.share_goal_card_insta)
                    )

                logShareEvent("GOAL_CARD", goalNo.toString())
                view =
                    inflateShareTemplate(goalNo, layoutToInflate)
                val tv = view.findViewById<TextView>(R.id.text)
                // The string array is indexed from zero, so goal 1 uses entry 0.
                tv.text = view.context.resources.getStringArray(R.array.share_text_goal)[goalNo - 1]

                // This first pass lets auto-sizing choose a size for the available space before
                // that size is fixed below; saveAsPng then measures again with the frozen size.
                val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                view.measure(widthSpec, widthSpec)
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)

                // freeze the auto-sized text size and let the view wrap its content
                tv.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
                // textSize returns pixels, so passing COMPLEX_UNIT_PX keeps exactly the size
                // auto-sizing picked.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.textSize)
                tv.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                tv.requestLayout()
            }
            3 -> {
                val goalNo = Integer.parseInt(uri.lastPathSegment)
                // parseBoolean is true only for "true" in any letter case; a missing parameter
                // gives false, and the avatar is left out.
                val includeAvatar = java.lang.Boolean.parseBoolean(uri.getQueryParameter("include_avatar"))
                if (!AppUtils.isValidGoal(goalNo)) throw IllegalArgumentException()
                // Only one alternate donation layout is paired here; every other caller gets the
                // default.
                val layoutToInflate = pickLayoutForCaller(
                    R.layout.share_donation,
                    Pair.create("com.twitter.android", R.layout.share_donation_tw)
                )
                logShareEvent("SHARE_DONATION", goalNo.toString())
                view = inflateShareTemplate(goalNo, layoutToInflate)
                view.findViewById<ImageView>(R.id.goal_logo_large)
                    .setImageResource(AppUtils.logoFor(goalNo))
                // The alternate layout shows the goal name alone; the default shows the short goal
                // title, a newline, then the name.
                view.findViewById<TextView>(R.id.goal_text_large).text =
                    if (layoutToInflate == R.layout.share_donation_tw) view.context.getString(AppUtils.nameFor(goalNo))
                    else (view.context.getString(R.string.goal_title_short, goalNo) + "\n"
                            + view.context.getString(AppUtils.nameFor(goalNo)))

                if (includeAvatar) {
                    val state = ChallengeSessionManager.state()
                    val myAvatarUrl = state.avatarUrl
                    // With an avatar, the two text views are hidden and the avatar view takes
                    // their place.
                    view.findViewById<View>(R.id.i_donated).visibility = View.GONE
                    view.findViewById<View>(R.id.with_love).visibility = View.GONE
                    val avatarView = view.findViewById<AvatarView>(R.id.avatar)
                    avatarView.visibility = View.VISIBLE
                    val color = view.context.getColor(R.color.white)
                    val request = b_2.f(avatarView).g().I(myAvatarUrl)
                    @Suppress("UNCHECKED_CAST")
                    val transformedRequest = request.v(j()) as m_2<Bitmap>
                    val futureTarget = f<Bitmap>()
                    transformedRequest.F(futureTarget, futureTarget, transformedRequest, e.b)
                    // get() blocks the provider thread until the avatar bitmap is ready; an
                    // exception from it ends up as FileNotFoundException in openFile.
                    val src = futureTarget.get()!!

                    // A 3 px border on each side makes 6 px extra in each dimension: a 100 × 100
                    // avatar gives a 106 × 106 bitmap with its center at (53, 53) and a radius of
                    // 50.
                    val strokeWidth = (2 * 3.0f).toInt()
                    val border = Bitmap.createBitmap(
                        src.width + strokeWidth, src.height + strokeWidth,
                        Bitmap.Config.ARGB_8888
                    )
                    val centerX: Float = src.width / 2 + 3.0f
                    val centerY: Float = src.height / 2 + 3.0f
                    val radius: Float = Math.min(src.width / 2, src.height / 2).toFloat()

                    val paint = Paint()
                    val canvas = Canvas(border)
                    // The filled circle acts as a mask: SRC_IN then keeps only the avatar pixels
                    // inside it, cropping the picture, drawn at offset 3, to a circle.
                    canvas.drawCircle(centerX, centerY, radius, paint)
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    canvas.drawBitmap(src, 3.0f, 3.0f, paint)
                    // The transfer mode is cleared so the border stroke draws normally over the
                    // cropped picture.
                    paint.xfermode = null

                    paint.style = Paint.Style.STROKE
                    paint.color = color
                    paint.strokeWidth = 3.0f
                    // A 3 px stroke is centred on the radius, so it reaches 1.5 px beyond it,
                    // still inside the 3 px margin.
                    canvas.drawCircle(centerX, centerY, radius, paint)
                    avatarView.setImageBitmap(border)
                }
            }
            1 -> {
                val artId = uri.lastPathSegment
                val art = SreeDatabase.instance().artDao().findById(artId)
                // An unknown art id and any type other than the three below are rejected before
                // anything is inflated or logged.
                if (art == null) throw IllegalArgumentException()

                val artType = art.type
                if (artType != ArtType.QUOTE && artType != ArtType.GLYPH && artType != ArtType.TEXT) {
                    throw IllegalArgumentException("wrong art type")
                }

                val layoutToInflate = pickLayoutForCaller(
                    R.layout.share_art,
                    Pair.create("com.twitter.android", R.layout.share_art_tw),
                    Pair.create("com.instagram.android", R.layout.share_art_insta)
                )
                logShareEvent("ART", artId)
                view = inflateShareTemplate(art.goalNo, layoutToInflate)

                // Quote and glyph art both show an image from the asset for the current
                // configuration; a missing bitmap aborts the share.
                if (art.type == ArtType.QUOTE || art.type == ArtType.GLYPH) {
                    val imageView = view.findViewById<ImageView>(R.id.art_image)
                    val assetInfo = AssetLookup.getAssetInfoForCurrentConfiguration(art.assetId)
                    val bm = MediaManager.loadDrawable(assetInfo.assetPath)
                    if (bm == null) throw IllegalArgumentException()
                    imageView.setImageBitmap(bm)
                }
                if (art.type == ArtType.QUOTE) {
                    view.findViewById<TextView>(R.id.credits_image).text = art.credits
                }
                // Text art is drawn as formatted text, and its credits line is made visible only
                // when credits are non-empty.
                if (art.type == ArtType.TEXT) {
                    ArtTextFormat.show(view.findViewById<TextView>(R.id.art_text), art.text)
                    if (!TextUtils.isEmpty(art.credits)) {
                        val tv = view.findViewById<TextView>(R.id.credits_text)
                        tv.visibility = View.VISIBLE
                        tv.text = art.credits
                    }
                }
            }
            6 -> {
                val postId = uri.lastPathSegment
                val postDao: PostDao = AdManager.instance().database.postDao()
                // Only a post that is cached and not deleted can be shared; a null id is bound as
                // NULL, which matches no row, so it ends in IllegalArgumentException.
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM post WHERE id = ? and cached = 1 and deleted = 0",
                    1
                )
                if (postId == null) {
                    query.bindNull(1)
                } else {
                    query.bindString(1, postId)
                }
                val db = postDao.db as RoomDatabase
                db.assertNotSuspendingTransaction()
                // The row is read by hand, column by column; getColumnIndexOrThrow throws if the
                // table lacks any listed column, even when only a few fields are used.
                val cursor = query(db, query, false, null)
                val post: PostEntity? = try {
                    val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
                    val orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order")
                    val order2Index = CursorUtil.getColumnIndexOrThrow(cursor, "order2")
                    val batchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "batch")
                    val screensIndex = CursorUtil.getColumnIndexOrThrow(cursor, "screens")
                    val typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type")
                    val titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title")
                    val messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message")
                    val actionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "action")
                    val actionUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "actionUrl")
                    val action2Index = CursorUtil.getColumnIndexOrThrow(cursor, "action2")
                    val actionUrl2Index = CursorUtil.getColumnIndexOrThrow(cursor, "actionUrl2")
                    val assetUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "assetUrl")
                    val assetPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "assetPath")
                    val headerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "header")
                    val headerColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "headerColor")
                    val goalNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "goalNo")
                    val goalTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "goalTags")
                    val showGoalTagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showGoalTags")
                    val cachedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cached")
                    val deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted")
                    val shownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shown")
                    if (cursor.moveToFirst()) {
                        val entity = PostEntity()
                        entity.id = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
                        entity.order = cursor.getInt(orderIndex)
                        entity.order2 = cursor.getInt(order2Index)
                        entity.batch = if (cursor.isNull(batchIndex)) null else cursor.getString(batchIndex)
                        entity.screens = if (cursor.isNull(screensIndex)) null else cursor.getString(screensIndex)
                        entity.type = Converters.toPostType(
                            if (cursor.isNull(typeIndex)) null else cursor.getString(typeIndex)
                        )
                        entity.title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                        entity.message = if (cursor.isNull(messageIndex)) null else cursor.getString(messageIndex)
                        entity.action = if (cursor.isNull(actionIndex)) null else cursor.getString(actionIndex)
                        entity.actionUrl = if (cursor.isNull(actionUrlIndex)) null else cursor.getString(actionUrlIndex)
                        entity.action2 = if (cursor.isNull(action2Index)) null else cursor.getString(action2Index)
                        entity.actionUrl2 = if (cursor.isNull(actionUrl2Index)) null else cursor.getString(actionUrl2Index)
                        entity.assetUrl = if (cursor.isNull(assetUrlIndex)) null else cursor.getString(assetUrlIndex)
                        entity.assetPath = if (cursor.isNull(assetPathIndex)) null else cursor.getString(assetPathIndex)
                        entity.header = if (cursor.isNull(headerIndex)) null else cursor.getString(headerIndex)
                        entity.headerColor = cursor.getInt(headerColorIndex)
                        entity.goalNo = cursor.getInt(goalNoIndex)
                        entity.goalTags = Converters.toIntArray(
                            if (cursor.isNull(goalTagsIndex)) null else cursor.getString(goalTagsIndex)
                        )
                        entity.showGoalTags = cursor.getInt(showGoalTagsIndex) != 0
                        entity.cached = cursor.getInt(cachedIndex)
                        entity.deleted = cursor.getInt(deletedIndex) != 0
                        entity.shown = cursor.getInt(shownIndex)
                        entity
                    } else {
                        null
                    }
                } finally {
                    // The cursor is closed and the query returned to Room's pool whether or not
                    // mapping succeeds.
                    cursor.close()
                    query.release()
                }
                if (post == null) {
                    throw IllegalArgumentException()
                }
                val layoutToInflate = pickLayoutForCaller(
                    R.layout.share_fact_figure,
                    Pair.create("com.twitter.android", R.layout.share_fact_figure_tw),
                    Pair.create("com.instagram.android", R.layout.share_fact_figure_insta)
                )
                logShareEvent("IMPACT_POST", postId)
                // The frame takes its color and number from the post's first goal tag, not from
                // goalNo.
                view = inflateShareTemplate(post.goalTags[0], layoutToInflate)

                // The alternate layout's smaller text runs at 30 percent of the headline size, the
                // others at 20 percent.
                val scale = if (layoutToInflate == R.layout.share_fact_figure_tw) {
                    0.3f
                } else {
                    0.2f
                }
                val text = SpannableStringBuilder()
                val upperShareText = post.title!!.uppercase(Locale.getDefault())
                // The upper-cased title is split on a newline with its surrounding spaces:
                // "70%\nOF PEOPLE" gives two parts, so the figure is shown large with its letters
                // shrunk and "OF PEOPLE" follows at 60 percent; any other count keeps the whole
                // title as one shrunk headline.
                val splits = upperShareText.split("\\s*\n\\s*".toRegex()).dropLastWhile { it.isEmpty() }
                if (splits.size == 2) {
                    text.append(shrinkNonDigits(splits[0]))
                    text.append("\n", RelativeSizeSpan(scale), 0)
                    text.append(splits[1], RelativeSizeSpan(0.6f), 0)
                } else {
                    text.append(shrinkNonDigits(upperShareText))
                }
                text.append("\n\n", RelativeSizeSpan(scale), 0)
                // A zero-length span marked inclusive at both ends grows over text appended at its
                // position, so the message appended next gets this text appearance.
                text.setSpan(
                    TextAppearanceSpan(view.context, R.style.font_samsung_one_400),
                    text.length,
                    text.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                text.append(post.message, RelativeSizeSpan(scale), 0)

                view.findViewById<TextView>(R.id.text).text = text
            }
            5 -> {
                val bundleId = uri.lastPathSegment
                val gartaDexDao: GartaDexDao = SreeDatabase.instance().gartaDexDao()
                // Same rendering as the impact post branch, but read from the fact_figure table
                // with no cached or deleted filter, using header as the headline and body as the
                // message.
                val query = RoomSQLiteQuery.acquire("SELECT * FROM fact_figure WHERE id = ?", 1)
                if (bundleId == null) {
                    query.bindNull(1)
                } else {
                    query.bindString(1, bundleId)
                }
                val db = gartaDexDao.db as RoomDatabase
                db.assertNotSuspendingTransaction()
                val cursor = query(db, query, false, null)
                val ff: GartaDexEntity? = try {
                    val idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id")
                    val headerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "header")
                    val bodyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "body")
                    val goalNoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "goalNo")
                    if (cursor.moveToFirst()) {
                        val entity = GartaDexEntity()
                        entity.id = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
                        entity.header = if (cursor.isNull(headerIndex)) null else cursor.getString(headerIndex)
                        entity.body = if (cursor.isNull(bodyIndex)) null else cursor.getString(bodyIndex)
                        entity.goalNo = cursor.getInt(goalNoIndex)
                        entity
                    } else {
                        null
                    }
                } finally {
                    cursor.close()
                    query.release()
                }
                if (ff == null) throw IllegalArgumentException()

                val layoutToInflate = pickLayoutForCaller(
                    R.layout.share_fact_figure,
                    Pair.create("com.twitter.android", R.layout.share_fact_figure_tw),
                    Pair.create("com.instagram.android", R.layout.share_fact_figure_insta)
                )
                logShareEvent("FACT_FIGURE", bundleId)
                view = inflateShareTemplate(ff.goalNo, layoutToInflate)

                val scale = if (layoutToInflate == R.layout.share_fact_figure_tw) {
                    0.3f
                } else {
                    0.2f
                }
                val text = SpannableStringBuilder()
                val upperShareText = ff.header!!.uppercase(Locale.getDefault())
                val splits = upperShareText.split("\\s*\n\\s*".toRegex()).dropLastWhile { it.isEmpty() }
                if (splits.size == 2) {
                    text.append(shrinkNonDigits(splits[0]))
                    text.append("\n", RelativeSizeSpan(scale), 0)
                    text.append(splits[1], RelativeSizeSpan(0.6f), 0)
                } else {
                    text.append(shrinkNonDigits(upperShareText))
                }
                text.append("\n\n", RelativeSizeSpan(scale), 0)
                text.setSpan(
                    TextAppearanceSpan(view.context, R.style.font_samsung_one_400),
                    text.length,
                    text.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                text.append(ff.body, RelativeSizeSpan(scale), 0)

                view.findViewById<TextView>(R.id.text).text = text
            }
            else -> throw IllegalArgumentException()
        }
        return view
    }

    companion object {
        private const val AUTHORITY = "com.samsung.sree.share"

        @JvmStatic
        fun shrinkNonDigits(str: String): SpannableString {
            val spannableString = SpannableString(str)
            for (i in str.indices) {
                val ch = str[i]
                if (!Character.isDigit(ch) && "/+-.,٫%".indexOf(ch) == -1) {
                    spannableString.setSpan(
                        RelativeSizeSpan(0.7f),
                        i,
                        i + 1,
                        0
                    )
                }
            }
            return spannableString
        }
    }
}
