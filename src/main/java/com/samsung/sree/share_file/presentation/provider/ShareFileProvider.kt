/*
 * Renders shareable PNG cards on demand and serves them as read-only files to other apps through a
 * content provider. The URI picks a card type: art, donation, goal, fact or impact post.
 * buildShareView builds a goal-themed template chosen by the calling package and fills in the
 * item's content. writeViewAsPng draws that view into a bitmap saved under the cache's share
 * folder. openFile runs these steps under one lock: it prunes stale cache files, reuses an
 * existing PNG named from the URI, currency and caller, and renders only when none exists; query
 * gets the file size through the same path, so asking for it can render the card.
 */
package com.samsung.sree.share_file.presentation.provider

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
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import account.sync.SamsungAccountManager
import analytics.AnalyticsManager
import app.art.ArtRepository
import com.bumptech.glide.Glide
import com.google.android.gms.internal.ads.ArtTextFormat
import com.samsung.sree.R
import com.samsung.sree.db.DeviceType
import com.samsung.sree.widget.AvatarView
import com.samsung.sree.widget.TileView
import app.core4.BitmapLoader
import app.core4.AppUtils
import app.core4.LocaleCurrencySettings
import app.di.AppComponent
import gartadex.GartaDexHolder
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Locale
import app.art2.ArtKind
import locator.ServiceLocator
import app.post.PostRepository
import app.util.LogUtils

class ShareFileProvider : ContentProvider() {
    /**
     * Set in onCreate from the app component; every card branch that reads data needs these
     * assigned before the first openFile.
     */
    lateinit var artRepository: ArtRepository
    internal lateinit var factRepository: GartaDexHolder
    lateinit var impactPostRepository: PostRepository
    lateinit var uriMatcher: UriMatcher
    /**
     * Monitor held for all of openFile, so concurrent requests cannot render and write the same
     * cache file at once, and lastCleanupTime is read and written by one thread at a time.
     */
    val lock = Any()
    /**
     * Zero means the first cleanupOldFiles call always runs its sweep.
     */
    var lastCleanupTime: Long = 0

    /**
     * Insert, update and delete all throw; the provider only serves files and metadata.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("Not supported")
    }

    /**
     * The mode argument is never consulted and the descriptor is always read-only. Any failure,
     * such as an unmatched URI, a missing item or a render error, is logged and rethrown as
     * FileNotFoundException.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        synchronized(lock) {
            try {
                // Runs before the existence check so that, when a sweep is due, expired files are
                // deleted and re-rendered rather than served.
                cleanupOldFiles()
                val file = cacheFileFor(uri)
                // An existing file is served as is; writeViewAsPng deletes the file when writing
                // throws, so a failed write is not picked up here later.
                if (!file.exists()) {
                    val view = buildShareView(uri)
                    writeViewAsPng(uri, view)
                }
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            } catch (e: Exception) {
                LogUtils.logError("Misc", "share failed:$e")
                throw FileNotFoundException()
            }
        }
    }

    /**
     * Sweeps at most once per five minutes (300,000 ms). With lastCleanupTime at 1,000,000, a call
     * at 1,200,000 does nothing. A call at 1,400,000 deletes each file in the share folder last
     * modified before 1,100,000. Files that fail to delete are only logged.
     */
    fun cleanupOldFiles() {
        val t = System.currentTimeMillis()
        if (lastCleanupTime + 5 * 60 * 1000 < t) {
            val cutoff = System.currentTimeMillis() - 5 * 60 * 1000
            val cacheDir = File(requireNotNull(context).cacheDir, REL_PATH)
            if (cacheDir.exists()) {
                cacheDir.listFiles()?.forEach {
                    if (it.lastModified() < cutoff && !it.delete()) {
                        LogUtils.logError("Misc", "Cleanup failed to delete file:$it")
                    }
                }
            }
            // Updated even when the folder is absent, so the next sweep again waits five minutes.
            lastCleanupTime = t
        }
    }

    /**
     * The name joins the hex hashes of the full URI, its path and the current currency code, plus
     * a one-letter suffix for two listed caller packages. The same item therefore gets separate
     * files per currency and per caller-specific layout. For example, hashes 0x1f, 0x2a and 0x3c
     * requested by the first listed package give "1f2a3ct". A URI without a path throws here.
     */
    fun cacheFileFor(uri: Uri): File {
        val cacheDir = File(requireNotNull(context).cacheDir, REL_PATH)
        val cachePrefix =
            (Integer.toHexString(uri.hashCode()) + Integer.toHexString(requireNotNull(uri.path).hashCode()) +
                    Integer.toHexString(LocaleCurrencySettings.getInstance().currencyCode.hashCode()) +
                    when (callingPackage) {
                        "com.twitter.android" -> "t"
                        "com.instagram.android" -> "r"
                        else -> ""
                    }
                    )
        return File(cacheDir, cachePrefix)
    }

    /**
     * Every URI is reported as PNG, matching what writeViewAsPng writes.
     */
    override fun getType(uri: Uri): String {
        return "image/png"
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        throw UnsupportedOperationException("Not supported")
    }

    /**
     * Each path family maps to a code that buildShareView switches on. A * segment accepts any
     * text, while # accepts only digits, so goal/abc never matches and openFile reports it as not
     * found.
     */
    override fun onCreate(): Boolean {
        AppUtils.initContexts(context)
        val ctx = requireNotNull(context)
        val component =
            ServiceLocator.getComponent(ctx.applicationContext) as AppComponent
        artRepository = component.artRepositoryProvider.get() as ArtRepository
        factRepository = component.binding33.get() as GartaDexHolder
        impactPostRepository = component.postRepositoryProvider.get() as PostRepository
        uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
        uriMatcher.addURI(AUTHORITY, "art/*", CODE_ART)
        uriMatcher.addURI(AUTHORITY, "article/*", CODE_ARTICLE)
        uriMatcher.addURI(AUTHORITY, "donation/*", CODE_DONATION)
        uriMatcher.addURI(AUTHORITY, "goal/#", CODE_GOAL)
        uriMatcher.addURI(AUTHORITY, "fact/*", CODE_FACT)
        uriMatcher.addURI(AUTHORITY, "impact_post/*", CODE_IMPACT_POST)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // A null projection means both supported columns.
        val columns = projection ?: arrayOf(
            OpenableColumns.DISPLAY_NAME,
            OpenableColumns.SIZE
        )
        val columnNames = ArrayList<String>()
        val values = ArrayList<Any?>()
        // Columns other than display name and size are not added, which makes the size check below
        // fail.
        for (col in columns) when (col) {
            OpenableColumns.DISPLAY_NAME -> {
                columnNames.add(OpenableColumns.DISPLAY_NAME)
                values.add("TheGlobalGoals.png")
            }

            OpenableColumns.SIZE -> {
                columnNames.add(OpenableColumns.SIZE)
                try {
                    // The size comes from opening the rendered file, so this call can render the
                    // card. openFile's FileNotFoundException is an IOException, which leaves the
                    // size null. use closes the descriptor.
                    openFile(uri, "r").use { values.add(it.statSize) }
                } catch (e: IOException) {
                    values.add(null)
                }
            }
        }
        // Any unsupported column yields null instead of a partial cursor; an empty projection
        // passes and gives one row with no columns.
        if (columns.size != columnNames.size) return null
        val cursor = MatrixCursor(columnNames.toTypedArray(), 1)
        cursor.addRow(values)
        return cursor
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException("Not supported")
    }

    /**
     * Measuring with UNSPECIFIED lets the view take its content's own size, and layout then fixes
     * width and height before drawing. A view that measures to zero width or height makes
     * Bitmap.createBitmap throw, which openFile turns into FileNotFoundException.
     */
    fun writeViewAsPng(uri: Uri, view: View) {
        // Lay the view out at its natural size.
        var spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Create a bitmap backed canvas to draw the view into.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(bitmap)
        view.draw(c)
        // Recomputed from the same URI and caller inside openFile's lock, so it names the file
        // openFile checked.
        val file = cacheFileFor(uri)
        val parent = file.parentFile
        // The share folder is created on first use; if it cannot be created, nothing is written.
        if (parent == null || (!parent.exists() && !parent.mkdirs())) {
            throw IllegalStateException("Incorrect path: $file")
        }

        try {
            file.outputStream().use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        } catch (e: Exception) {
            // Deletes the partial file so a later openFile does not find and serve it, then
            // rethrows for openFile to report.
            if (file.exists() && !file.delete()) {
                LogUtils.logError("Misc", "Failed to delete file:$file")
            }
            throw e
        }
    }

    /**
     * Each branch picks a caller-specific content layout, logs a share event, builds the goal
     * template around it and fills in the content. Bad input ends in exceptions
     * (IllegalArgumentException, NumberFormatException, failed null checks), which openFile
     * converts. Unmatched URIs and codes without a branch reach the final else.
     */
    fun buildShareView(uri: Uri): View {
        val code = uriMatcher.match(uri)
        val view: View
        when (code) {
            CODE_ART -> {
                val artId = uri.lastPathSegment
                val art = artRepository.getArtById(artId)
                // Only quote, glyph and text art are accepted; other kinds are rejected before
                // logging or inflation.
                if (art.type != ArtKind.QUOTE && art.type != ArtKind.GLYPH && art.type != ArtKind.TEXT) {
                    throw IllegalArgumentException("wrong art type")
                }
                val layout = pickLayoutForCaller(
                    R.layout.share_art,
                    "com.twitter.android" to R.layout.share_art_tw,
                    "com.instagram.android" to R.layout.share_art_insta
                )
                logShareEvent("ART", artId)
                // The art's goal number must be set, because the template's colour and titles come
                // from it.
                view = inflateShareView(art.goalNo!!, layout)
                // Quote and glyph art show a bitmap asset chosen for the current device
                // configuration; a missing asset path or a bitmap that fails to load throws.
                if (art.type == ArtKind.QUOTE || art.type == ArtKind.GLYPH) {
                    val image = view.findViewById<ImageView>(R.id.art_image)
                    val assetPath = requireNotNull(
                        DeviceType.getAssetInfoForCurrentConfiguration(
                            context,
                            art.assets!!
                        ).assetPath
                    )
                    val bmp = BitmapLoader.loadBitmap(assetPath)
                    if (bmp == null) throw IllegalArgumentException()
                    image.setImageBitmap(bmp)
                }
                if (art.type == ArtKind.QUOTE) {
                    view.findViewById<TextView>(R.id.credits_image).text = art.credits
                }
                // Text art goes through ArtTextFormat; the text-credits view is made visible and
                // filled only when credits are non-empty.
                if (art.type == ArtKind.TEXT) {
                    ArtTextFormat.show(view.findViewById<TextView>(R.id.art_text), art.data)
                    if (!TextUtils.isEmpty(art.credits)) {
                        view.findViewById<TextView>(R.id.credits_text).apply {
                            isVisible = true
                            text = art.credits
                        }
                    }
                }
            }

            CODE_DONATION -> {
                // The last segment must parse as an int and pass the goal-number check.
                val goalStr = requireNotNull(uri.lastPathSegment)
                val goal = goalStr.toInt()
                // String.toBoolean is true only for "true" in any letter case; a missing parameter
                // reads as false.
                val hasAvatar = uri.getQueryParameter("include_avatar").toBoolean()

                if (!AppUtils.isValidGoalNumber(goal)) throw IllegalArgumentException()
                val layout = pickLayoutForCaller(
                    R.layout.share_donation,
                    "com.twitter.android" to R.layout.share_donation_tw
                )
                logShareEvent("SHARE_DONATION", goal.toString())
                view = inflateShareView(goal, layout)
                view.findViewById<ImageView>(R.id.goal_logo_large)
                    .setImageResource(AppUtils.tileDrawableRes(goal))
                // The first listed caller's variant shows only the goal title; the default layout
                // puts the short goal label on a line above it.
                view.findViewById<TextView>(R.id.goal_text_large).text =
                    if (layout == R.layout.share_donation_tw) {
                        view.context.getString(AppUtils.goalTitleRes(goal))
                    } else {
                        view.context.getString(R.string.goal_title_short, goal) +
                                "\n" + view.context.getString(AppUtils.goalTitleRes(goal))
                    }
                // With an avatar, the two default text views are hidden and the account photo is
                // shown in their place.
                if (hasAvatar) {
                    val url = SamsungAccountManager.getInstance().photoUrl
                    view.findViewById<View>(R.id.i_donated).isGone = true
                    view.findViewById<View>(R.id.with_love).isGone = true
                    val imageView = view.findViewById<AvatarView>(R.id.avatar)
                    imageView.isVisible = true
                    val ctx = view.context
                    val color = ctx.getColor(R.color.white)
                    // Load the avatar synchronously, cropped to a circle.
                    val bmp: Bitmap = Glide.with(imageView.context)
                        .asBitmap()
                        .load(url)
                        .error(imageView.defaultAvatar)
                        .circleCrop()
                        .submit()
                        .get()!!
                    // The cropped avatar is redrawn onto a canvas padded by twice the stroke width
                    // so a ring fits around it. For a 100x80 result, the radius is 40 (the smaller
                    // half). The output is 106x86 with its centre at (53,43), and the bitmap is
                    // drawn at offset 3.
                    val strokeWidth = 3.0f
                    val padding = (2 * strokeWidth).toInt()
                    val halfWidth = bmp.width / 2
                    val halfHeight = bmp.height / 2
                    val radius = if (halfWidth > halfHeight) {
                        halfHeight.toFloat()
                    } else {
                        halfWidth.toFloat()
                    }
                    val output = Bitmap.createBitmap(
                        bmp.width + padding, bmp.height + padding,
                        Bitmap.Config.ARGB_8888
                    )
                    val cx = halfWidth + strokeWidth
                    val cy = halfHeight + strokeWidth
                    val paint = Paint()
                    val canvas = Canvas(output)
                    canvas.drawCircle(cx, cy, radius, paint)
                    // SRC_IN keeps bitmap pixels only where the circle was just filled, clipping
                    // the avatar round.
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                    canvas.drawBitmap(bmp, strokeWidth, strokeWidth, paint)
                    // Cleared so the ring is painted normally on top.
                    paint.xfermode = null
                    // draw a stroke around the image
                    paint.style = Paint.Style.STROKE
                    paint.color = color
                    paint.strokeWidth = strokeWidth
                    canvas.drawCircle(cx, cy, radius, paint)
                    imageView.setImageBitmap(output)
                }
            }

            CODE_GOAL -> {
                // Besides the range check, share_text_goal is indexed by goalNo - 1, so goal 1
                // reads element 0.
                val goalNo = requireNotNull(uri.lastPathSegment).toInt()
                if (!AppUtils.isValidGoalNumber(goalNo)) throw IllegalArgumentException()
                val layout = pickLayoutForCaller(
                    R.layout.share_goal_card,
                    "com.twitter.android" to R.layout.share_goal_card_tw,
                    "com.instagram.android" to R.layout.share_goal_card_insta
                )
                logShareEvent("GOAL_CARD", Integer.toString(goalNo))
                view = inflateShareView(goalNo, layout)
                val tv = view.findViewById<TextView>(R.id.text)
                tv.text =
                    view.context.resources.getStringArray(R.array.share_text_goal)[goalNo - 1]
                // A first measure and layout lets auto-sizing pick a text size. That size is then
                // fixed in pixels, auto-sizing is switched off and the height set to wrap. The
                // later measure in writeViewAsPng keeps that size instead of fitting again.
                var spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                view.measure(spec, spec)
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                tv.run {
                    setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_NONE)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    val lp = layoutParams
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    requestLayout()
                }
            }

            CODE_FACT -> {
                val id = requireNotNull(uri.lastPathSegment)
                // The item's label, category and version supply the title, description and goal
                // number.
                val item = factRepository.getFactById(id)

                val title = item.label
                val description = item.category
                val goalNo = item.version

                val layout = pickLayoutForCaller(
                    R.layout.share_fact_figure,
                    "com.twitter.android" to R.layout.share_fact_figure_tw,
                    "com.instagram.android" to R.layout.share_fact_figure_insta,
                )

                logShareEvent("FACT_FIGURE", id)
                view = inflateShareView(goalNo, layout)

                // The separators and the description are scaled to 0.3 in the first listed
                // caller's variant and 0.2 otherwise.
                val smallTextScale = if (layout == R.layout.share_fact_figure_tw) 0.3f else 0.2f
                view.findViewById<TextView>(R.id.text).text =
                    SpannableStringBuilder().apply {
                        // The title is split on line breaks, trimming whitespace around them and
                        // dropping trailing empty parts. A title of "12%" and "OF PEOPLE" on two
                        // lines keeps its figures large on the first line and shows the second at
                        // 0.6. Any other number of parts is shown whole, line breaks included.
                        val upperTitle = title.uppercase(Locale.getDefault())
                        val stitle = upperTitle
                            .split("\\s*\n\\s*".toRegex())
                            .dropLastWhile { it.isEmpty() }
                        if (stitle.size == 2) {
                            append(shrinkNonDigits(stitle[0]))
                            append("\n", RelativeSizeSpan(smallTextScale), 0)
                            append(stitle[1], RelativeSizeSpan(0.6f), 0)
                        } else {
                            append(shrinkNonDigits(upperTitle))
                        }
                        append("\n\n", RelativeSizeSpan(smallTextScale), 0)
                        // A zero-length span that is inclusive at both ends, placed at the current
                        // end, grows over text appended there, so the description takes this text
                        // appearance.
                        setSpan(
                            TextAppearanceSpan(
                                view.context,
                                R.style.font_samsung_one_400
                            ), length, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        append(description, RelativeSizeSpan(smallTextScale), 0)
                    }
            }

            CODE_IMPACT_POST -> {
                val id = requireNotNull(uri.lastPathSegment)
                // mget returning null rejects the URI.
                val item = impactPostRepository.mget(id) ?: throw IllegalArgumentException()

                val layout = pickLayoutForCaller(
                    R.layout.share_fact_figure,
                    "com.twitter.android" to R.layout.share_fact_figure_tw,
                    "com.instagram.android" to R.layout.share_fact_figure_insta,
                )

                logShareEvent("IMPACT_POST", id)
                // The first goal tag decides the template; a null list fails the null check and an
                // empty one throws on indexing.
                val goalNo = requireNotNull(item.goalTags)[0]
                view = inflateShareView(goalNo, layout)

                val smallTextScale = if (layout == R.layout.share_fact_figure_tw) 0.3f else 0.2f
                val title = requireNotNull(item.title)
                val description = item.message
                // Same spannable arrangement and scales as the fact card, using the post's title
                // and message.
                view.findViewById<TextView>(R.id.text).text =
                    SpannableStringBuilder().apply {
                        val upperTitle = title.uppercase(Locale.getDefault())
                        val stitle = upperTitle
                            .split("\\s*\n\\s*".toRegex())
                            .dropLastWhile { it.isEmpty() }
                        if (stitle.size == 2) {
                            append(shrinkNonDigits(stitle[0]))
                            append("\n", RelativeSizeSpan(smallTextScale), 0)
                            append(stitle[1], RelativeSizeSpan(0.6f), 0)
                        } else {
                            append(shrinkNonDigits(upperTitle))
                        }
                        append("\n\n", RelativeSizeSpan(smallTextScale), 0)
                        setSpan(
                            TextAppearanceSpan(
                                view.context,
                                R.style.font_samsung_one_400
                            ), length, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        append(description, RelativeSizeSpan(smallTextScale), 0)
                    }
            }

            else -> throw IllegalArgumentException()
        }
        return view
    }

    /**
     * The first pair whose package equals the caller wins; a null or unlisted callingPackage gives
     * the default.
     */
    fun pickLayoutForCaller(defaultLayout: Int, vararg options: Pair<String, Int>): Int {
        val pack = callingPackage
        val layout = options.firstOrNull { pack == it.first }?.second ?: defaultLayout
        return layout
    }

    /**
     * Inflating with attachToRoot true returns the host FrameLayout, with the caller-specific
     * template as its child. The content layout is then inflated into the template's main group.
     * The host follows the locale's layout direction, so right-to-left locales mirror the card.
     * Background colour, tile, goal title and goal-number label all come from goalNo.
     */
    fun inflateShareView(goalNo: Int, layoutID: Int): View {
        // Inflation uses the app's active context wrapped in the dark theme, not the provider's
        // own context.
        val ctx = ContextThemeWrapper(AppUtils.activeContext, R.style.AppTheme_Dark_DarkActionBar)
        val inflater = LayoutInflater.from(ctx)
        val host = FrameLayout(ctx).apply {
            layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        }
        val view: View = inflater.inflate(
            pickLayoutForCaller(
                R.layout.share_template,
                "com.twitter.android" to R.layout.share_template_tw,
                "com.instagram.android" to R.layout.share_template_insta
            ),
            host, true
        )
        val templateBase = view.findViewById<ViewGroup>(R.id.main)
        templateBase.setBackgroundColor(view.context.getColor(AppUtils.goalColorRes(goalNo)))
        templateBase.findViewById<TileView>(R.id.tile).run {
            setGoalNo(goalNo)
        }
        templateBase.findViewById<TextView>(R.id.goal_name).setText(AppUtils.goalTitleRes(goalNo))
        templateBase.findViewById<TextView>(R.id.goal_no).text =
            view.context.getString(R.string.global_goal_no, goalNo)
        inflater.inflate(layoutID, templateBase, true)
        return view
    }

    /**
     * Records the item type, the id (which may be null) and the calling package as the share
     * method.
     */
    fun logShareEvent(itemType: String, itemId: String?) {
        val callingPackage = callingPackage
        AnalyticsManager.logFirebaseEvent(
            Bundle().apply {
                putString("content_type", itemType)
                putString("item_id", itemId)
                putString("method", callingPackage)
            },
            "share"
        )
    }

    /**
     * Digits and the listed number punctuation stay full size, and every other character is scaled
     * to 0.7. In "70% OF", the 7, 0 and % stay large while the space, O and F shrink. Each span
     * covers one UTF-16 unit.
     */
    fun shrinkNonDigits(s: String): SpannableString {
        return SpannableString(s).also {
            for (i in 0..<it.length) {
                val c = it[i]
                if (!c.isDigit() && "/+-.,\u066b%".indexOf(c) == -1) {
                    it.setSpan(RelativeSizeSpan(0.7f), i, i + 1, 0)
                }
            }
        }
    }

    companion object {
        /**
         * URIs must carry this authority for the matcher to recognise them.
         */
        const val AUTHORITY = "com.samsung.sree.share_file"
        /**
         * Subfolder of the cache directory that holds every rendered PNG; cleanup sweeps only this
         * folder.
         */
        const val REL_PATH = "share"

        /**
         * Codes registered with the matcher in onCreate and switched on in buildShareView.
         */
        const val CODE_ART = 1
        const val CODE_ARTICLE = 2
        const val CODE_DONATION = 3
        const val CODE_GOAL = 4
        const val CODE_FACT = 5
        const val CODE_IMPACT_POST = 6
    }
}
