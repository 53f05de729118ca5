/*
 * Central helper object: it sets up the shared contexts at startup, maps goal numbers 1..17 to
 * their colors, strings and images, and builds links, dates, bitmaps and activity launches for the
 * screens. initContexts must run first. It fills appContext, context and activeContext, and most
 * other members read these through activeContext or appContext. The lock screen and charge screen
 * switches rest on two things: a stored preference flag and the overlay permission. The setters
 * write the flag only once the permission is there. The LiveData getters report false while the
 * permission is missing.
 */
package app.core4

import android.app.Activity
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.icu.text.NumberFormat
import android.icu.util.Calendar
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.cards.ShapeOutlineProvider
import app.di.PrefKey
import app.di.ResourceIds
import app.art2.ArtModel
import app.cards.support.GoalTileView
import app.cards.support.TileBitmapCache
import analytics.AnalyticsManager
import analytics.AnalyticsProperty
import com.safedk.android.utils.Logger
import com.samsung.sree.R
import com.samsung.sree.analytics.Event
import com.samsung.sree.ui.AppBaseActivity
import com.samsung.sree.ui.EnableOverlayActivity
import com.samsung.sree.util.RotationSchedulerUtil
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.text.SimpleDateFormat
import java.util.AbstractList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object AppUtils {
    /**
     * Tile drawables in goal order: index 0 is goal 1 and index 16 is goal 17, so callers subtract
     * one from the goal number.
     */
    val tileDrawableIds =
        intArrayOf(
            R.drawable.ic_tile_gg_1,
            R.drawable.ic_tile_gg_2,
            R.drawable.ic_tile_gg_3,
            R.drawable.ic_tile_gg_4,
            R.drawable.ic_tile_gg_5,
            R.drawable.ic_tile_gg_6,
            R.drawable.ic_tile_gg_7,
            R.drawable.ic_tile_gg_8,
            R.drawable.ic_tile_gg_9,
            R.drawable.ic_tile_gg_10,
            R.drawable.ic_tile_gg_11,
            R.drawable.ic_tile_gg_12,
            R.drawable.ic_tile_gg_13,
            R.drawable.ic_tile_gg_14,
            R.drawable.ic_tile_gg_15,
            R.drawable.ic_tile_gg_16,
            R.drawable.ic_tile_gg_17
        )
    @JvmField
    val goalImageIds =
        intArrayOf(
            R.drawable.img_goal_1,
            R.drawable.img_goal_2,
            R.drawable.img_goal_3,
            R.drawable.img_goal_4,
            R.drawable.img_goal_5,
            R.drawable.img_goal_6,
            R.drawable.img_goal_7,
            R.drawable.img_goal_8,
            R.drawable.img_goal_9,
            R.drawable.img_goal_10,
            R.drawable.img_goal_11,
            R.drawable.img_goal_12,
            R.drawable.img_goal_13,
            R.drawable.img_goal_14,
            R.drawable.img_goal_15,
            R.drawable.img_goal_16,
            R.drawable.img_goal_17
        )
    /**
     * These three are lateinit: reading any of them before initContexts has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context
    lateinit var activeContext: Context
    lateinit var context: Context
    /**
     * Null until isShopDemo first runs; after that it holds the result of the one settings lookup.
     */
    var shopDemoCache: Boolean? = null

    fun initContexts(context: Context) {
        // The app only runs on Samsung devices; elsewhere it disables itself and exits.
        if (!Build.MANUFACTURER.equals(
                "samsung",
                ignoreCase = true
            )
        ) {
            context.packageManager.setApplicationEnabledSetting(
                context.packageName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER,
                0
            )
            System.exit(0)
        }
        // appContext is assigned before createLocalizedContext is called, because that method
        // reads appContext's configuration. activeContext holds appContext first and is then
        // replaced by the possibly localized context.
        appContext = context.applicationContext
        this.context = appContext
        activeContext = appContext
        activeContext = createLocalizedContext()
    }

    /**
     * Backing fields for the alias properties below: cachedText backs uuid and uid, cachedLabel
     * backs iid and instanceId, and cachedHint backs appVer, clientVersion and versionName. A
     * write through one alias shows up in all of its siblings.
     */
    var cachedLabel: String? = null
    var cachedText: String? = null
    var cachedHint: String? = null

    // The user id, instance id and client version that the server requests carry, under the names
    // that their callers use.
    var uuid: String?
        get() = cachedText
        set(value) { cachedText = value }
    val uid: String? get() = cachedText
    var iid: String?
        get() = cachedLabel
        set(value) { cachedLabel = value }
    val instanceId: String? get() = cachedLabel
    var appVer: String?
        get() = cachedHint
        set(value) { cachedHint = value }
    val clientVersion: String? get() = cachedHint
    val versionName: String? get() = cachedHint

    @JvmStatic
    fun get(): Context = appContext
    @JvmStatic
    fun coloredText(
        context: Context,
        labelRes: Int
    ): SpannableString {
        // The whole string, from index 0 to its length, gets the single color span.
        val s = SpannableString(context.getString(labelRes))
        s.setSpan(
            ForegroundColorSpan(context.getColor(R.color.blue_master)),
            0,
            s.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return s
    }

    @JvmStatic
    fun createLocalizedContext(): Context {
        val locale = LocaleCurrencySettings.getPrimaryLocale()
        // When the primary locale already equals the app's first configured locale, the
        // application context is returned as is and no new configuration context is made.
        if (locale == appContext.resources.configuration.locales[0]) {
            return appContext
        }
        // The current configuration is copied before the locale is set, so the application's own
        // resources keep their settings; the derived context reads its strings in the chosen
        // locale.
        val config = Configuration(appContext.resources.configuration)
        config.setLocale(locale)
        return appContext.createConfigurationContext(config)
    }

    fun isShopDemo(): Boolean {
        // The secure setting is read only once per process. Its value 1 gives true, and any other
        // value gives false, as does a missing setting, which reads as the default 0.
        if (shopDemoCache == null) {
            val demoEnabled = Settings.Secure.getInt(
                activeContext.contentResolver,
                "shopdemo",
                0
            )
            shopDemoCache = demoEnabled == 1
        }
        return shopDemoCache!!
    }

    @JvmStatic
    fun formatLinkedString(
        context: Context,
        labelRes: Int
    ): String {
        // Masking with 0xffffff drops the alpha byte so that the value fits a CSS color; for
        // example, 0xFF3366CC gives "3366cc".
        val colorHex = Integer.toHexString(
            context.getColor(R.color.accent_blue) and 0xffffff
        )
        val beginning =
            "<span style=\"color: #$colorHex;\"><a href=\"" +
                UriUtils.buildUri("undp").toString() + "\">"
        val end = "</a></span>"
        // The string resource takes two format arguments, the opening and closing link markup, so
        // the link sits around whatever text the translation places between them.
        return context.getString(labelRes, beginning, end)
    }

    fun setLinkedText(
        tv: TextView,
        link: String,
        stringId: Int
    ) {
        val colorHex = Integer.toHexString(
            tv.context.getColor(R.color.accent_blue) and 0xffffff
        )
        val beginning = "<span style=\"color: #$colorHex;\"><a href=\"$link\">"
        val end = "</a></span>"
        val question = tv.context.getString(stringId, beginning, end)
        // LinkMovementMethod makes the anchor in the parsed HTML tappable, and
        // FROM_HTML_OPTION_USE_CSS_COLORS lets the span's color style apply.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.text = Html.fromHtml(question, Html.FROM_HTML_OPTION_USE_CSS_COLORS)
    }

    fun relativeTimeText(timeMs: Long): String {
        // A time of 0 means no time and shows as "---". Any other time is described relative to
        // now, at minute resolution, and past a day the text switches to a date with time.
        val txt = if (timeMs == 0L) {
            "---"
        } else {
            val relative = DateUtils.getRelativeDateTimeString(
                activeContext,
                timeMs,
                DateUtils.MINUTE_IN_MILLIS,
                DateUtils.DAY_IN_MILLIS,
                0
            )
            relative.toString()
        }
        return txt
    }

    fun normalizeWhitespace(value: String): String {
        // The value is split on single spaces only, and each piece is trimmed of other whitespace,
        // so runs of spaces are kept. For example, "a \tb" becomes "a b", while "a  b" keeps its
        // two spaces, since the empty piece between them stays.
        return value
            .split(" ")
            .joinToString(" ") { it.trim() }
    }

    fun isChargescreenActive(): Boolean {
        // The charge screen counts as active only when its stored flag is on and the app may draw
        // overlays.
        if (!PrefKey.CHARGESCREEN_ENABLED.boolean) {
            return false
        }
        if (Settings.canDrawOverlays(activeContext)) {
            return true
        }
        return false
    }

    fun isLockscreenOverlayActive(): Boolean {
        // True only on the in-app path, meaning the plugin is not installed, and only when the
        // lock screen flag is on and overlay permission is granted. With the plugin installed,
        // this returns false whatever the flag says.
        if (!PrefKey.LOCKSCREEN_PLUGIN_INSTALLED.boolean &&
            PrefKey.LOCKSCREEN_ENABLED.boolean &&
            Settings.canDrawOverlays(activeContext)
        ) {
            return true
        }
        return false
    }

    @JvmStatic
    fun isLockscreenEnabled(): Boolean {
        // With the plugin installed, the plugin's own answer decides and the local flag is
        // ignored; otherwise the same flag-plus-permission check as the overlay path applies.
        if (PrefKey.LOCKSCREEN_PLUGIN_INSTALLED.boolean) {
            return LockscreenPluginUtils.queryLockscreenEnabled()
        }
        if (PrefKey.LOCKSCREEN_ENABLED.boolean && Settings.canDrawOverlays(activeContext)) {
            return true
        }
        return false
    }

    @JvmStatic
    fun goalColor(
        context: Context,
        goalNo: Int
    ): Int {
        return context.getColor(goalColorRes(goalNo))
    }

    @JvmStatic
    fun goalColorRes(goalNo: Int): Int {
        // Numbers outside 1..17, including 0 and negative numbers, fall back to goal 1's color.
        return when (goalNo) {
            1 -> R.color.goal_1
            2 -> R.color.goal_2
            3 -> R.color.goal_3
            4 -> R.color.goal_4
            5 -> R.color.goal_5
            6 -> R.color.goal_6
            7 -> R.color.goal_7
            8 -> R.color.goal_8
            9 -> R.color.goal_9
            10 -> R.color.goal_10
            11 -> R.color.goal_11
            12 -> R.color.goal_12
            13 -> R.color.goal_13
            14 -> R.color.goal_14
            15 -> R.color.goal_15
            16 -> R.color.goal_16
            17 -> R.color.goal_17
            else -> R.color.goal_1
        }
    }

    // 1-based
    @JvmStatic
    fun tileDrawableRes(goal: Int): Int {
        // No range check is made: goal 0 or goal 18 throws ArrayIndexOutOfBoundsException, unlike
        // the when-based lookups, which fall back to goal 1.
        return tileDrawableIds[goal - 1]
    }

    @JvmStatic
    fun goalNumberTitleRes(goalNo: Int): Int {
        // Numbers outside 1..17 fall back to goal 1's numbered title.
        val strId = when (goalNo) {
            1 -> R.string.goal_number_title_1
            2 -> R.string.goal_number_title_2
            3 -> R.string.goal_number_title_3
            4 -> R.string.goal_number_title_4
            5 -> R.string.goal_number_title_5
            6 -> R.string.goal_number_title_6
            7 -> R.string.goal_number_title_7
            8 -> R.string.goal_number_title_8
            9 -> R.string.goal_number_title_9
            10 -> R.string.goal_number_title_10
            11 -> R.string.goal_number_title_11
            12 -> R.string.goal_number_title_12
            13 -> R.string.goal_number_title_13
            14 -> R.string.goal_number_title_14
            15 -> R.string.goal_number_title_15
            16 -> R.string.goal_number_title_16
            17 -> R.string.goal_number_title_17
            else -> R.string.goal_number_title_1
        }
        return strId
    }

    @JvmStatic
    fun goalTitleRes(goalNo: Int): Int {
        // Numbers outside 1..17 fall back to goal 1's title.
        return when (goalNo) {
            1 -> R.string.goal_1
            2 -> R.string.goal_2
            3 -> R.string.goal_3
            4 -> R.string.goal_4
            5 -> R.string.goal_5
            6 -> R.string.goal_6
            7 -> R.string.goal_7
            8 -> R.string.goal_8
            9 -> R.string.goal_9
            10 -> R.string.goal_10
            11 -> R.string.goal_11
            12 -> R.string.goal_12
            13 -> R.string.goal_13
            14 -> R.string.goal_14
            15 -> R.string.goal_15
            16 -> R.string.goal_16
            17 -> R.string.goal_17
            else -> R.string.goal_1
        }
    }

    @JvmStatic
    fun goalMessageRes(goalNo: Int): Int {
        // Numbers outside 1..17 fall back to goal 1's message.
        val strId = when (goalNo) {
            1 -> R.string.goal_msg_1
            2 -> R.string.goal_msg_2
            3 -> R.string.goal_msg_3
            4 -> R.string.goal_msg_4
            5 -> R.string.goal_msg_5
            6 -> R.string.goal_msg_6
            7 -> R.string.goal_msg_7
            8 -> R.string.goal_msg_8
            9 -> R.string.goal_msg_9
            10 -> R.string.goal_msg_10
            11 -> R.string.goal_msg_11
            12 -> R.string.goal_msg_12
            13 -> R.string.goal_msg_13
            14 -> R.string.goal_msg_14
            15 -> R.string.goal_msg_15
            16 -> R.string.goal_msg_16
            17 -> R.string.goal_msg_17
            else -> R.string.goal_msg_1
        }
        return strId
    }

    fun countryGoalLimit(): Int {
        val country = PrefKey.USER_COUNTRY.string
        // The limit comes from the stored two-letter country code. Either no stored country or a
        // code not listed gives 13, and each listed code gives the value of its group.
        return when (country) {
            null -> 13
            "AD", "AT", "BG", "CL", "CN", "CY", "ES", "GB", "GE",
            "GI", "IT", "KR", "LT", "MK", "PE", "RU", "VE" -> 14
            "AU", "CZ", "DK", "FO", "GR", "JP", "NO", "RS", "VN" -> 15
            "AM", "AW", "CW", "DE", "HR", "HU", "IE", "LI", "LU",
            "MC", "MF", "NL", "PL", "RO", "SE", "SI", "SK", "SM" -> 16
            "AL", "AZ", "BR", "CO", "FR", "GH", "HK", "ID", "KE",
            "ME", "MX", "MY", "NG", "NZ", "SN", "US", "UZ", "ZA" -> 18
            "DZ" -> 19
            "TH" -> 20
            else -> 13
        }
    }

    fun diffSets(
        local: Collection<Any>,
        remote: Collection<Any>
    ): CollectionDiff {
        // Only membership is compared; equal items count as the same. Example: local {1, 2} and
        // remote {2, 3} give added {3} and removed {1}, and the changed list is always empty here.
        val o = local.toSet()
        val n = remote.toSet()
        val added = n - o
        val removed = o - n
        return CollectionDiff(added, removed, listOf<Any>())
    }

    fun <T : Any> diffByKey(
        local: Collection<T>,
        remote: Collection<T>,
        key: (T) -> Any
    ): CollectionDiff {
        // associateBy keeps the last item for a duplicate key, so earlier items sharing a key drop
        // out of the comparison.
        val o = local.associateBy(key)
        val n = remote.associateBy(key)
        val added = (n.keys - o.keys).map { n[it]!! }
        val removed = (o.keys - n.keys).map { o[it]!! }
        // Changed holds the remote item for each key present on both sides whose items differ by
        // equals. Example: local [a1:"x", b2:"y"] and remote [b2:"z", c3:"w"], keyed by id, give
        // added c3, removed a1 and changed b2:"z".
        val changed =
            o.keys.mapNotNull { k ->
                val oldItem = o[k]
                val newItem = n[k]
                if (newItem != null && newItem != oldItem) {
                    newItem
                } else {
                    null
                }
            }
        return CollectionDiff(added, removed, changed)
    }

    @JvmStatic
    fun shareText(
        activity: AppBaseActivity,
        title: String,
        subject: String,
        text: String
    ) {
        // The share event is logged before the chooser starts, so it is counted even when no
        // activity can take the intent.
        AnalyticsManager.logEvent(Event.USER_SHARE_TEXT, null)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        shareIntent.type = "text/plain"
        try {
            startActivitySafely(activity, Intent.createChooser(shareIntent, title))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(
                activity,
                activity.getString(R.string.action_error),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    fun isStandaloneLaunch(activity: AppCompatActivity): Boolean {
        // The root of its task is always a standalone launch.
        if (activity.isTaskRoot) {
            return true
        }
        val intent = activity.intent
        val flags = intent.flags
        // When the launch did not set FLAG_ACTIVITY_NEW_TASK, the referrer decides: a missing
        // referrer, or one from another package, counts as standalone, while one from this package
        // does not.
        if (flags and Intent.FLAG_ACTIVITY_NEW_TASK != Intent.FLAG_ACTIVITY_NEW_TASK) {
            val referrer: Uri? = activity.referrer
            if (referrer == null || activity.packageName != referrer.authority) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isLandscape(context: Context): Boolean {
        val landscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        return landscape
    }

    @JvmStatic
    fun startActivitySlide(
        context: Context,
        intent: Intent?
    ) {
        startActivityWithTransition(
            context,
            R.anim.slide_in_end_to_start,
            intent,
            R.anim.slide_out_end_to_start
        )
    }

    @JvmStatic
    fun startActivityWithTransition(
        context: Context,
        openAnimId: Int,
        activityIntent: Intent?,
        closeAnimId: Int
    ) {
        // The pending transition is overridden even when the intent is null and nothing was
        // started.
        startActivitySafely(context, activityIntent)
        val activity = findActivity(context)
        activity.overridePendingTransition(openAnimId, closeAnimId)
    }

    @JvmStatic
    fun findActivity(context: Context): Activity {
        var c = context
        // The loop unwraps ContextWrapper layers until it reaches an Activity. A context that is
        // neither an Activity nor a wrapper, such as the application context at its base, throws
        // ClassCastException.
        while (c !is Activity) {
            c = (c as ContextWrapper).baseContext
        }
        return c as Activity
    }

    @JvmStatic
    fun startActivitySafely(
        context: Context,
        intent: Intent?
    ) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        // A null intent is ignored quietly. Other failures, such as ActivityNotFoundException,
        // propagate to the caller.
        if (intent == null) {
            return
        }
        context.startActivity(intent)
    }

    fun avatarIcon(colorIndex: Int): Int {
        // Any index is folded into 1..14: 0 gives 1, which falls to the default avatar, and 13
        // gives 14. A negative remainder, such as -3 % 14 = -3 giving -2, also lands on the
        // default.
        return when ((colorIndex % 14) + 1) {
            2 -> R.drawable.ic_avatar_02
            3 -> R.drawable.ic_avatar_03
            4 -> R.drawable.ic_avatar_04
            5 -> R.drawable.ic_avatar_05
            6 -> R.drawable.ic_avatar_06
            7 -> R.drawable.ic_avatar_07
            8 -> R.drawable.ic_avatar_08
            9 -> R.drawable.ic_avatar_09
            10 -> R.drawable.ic_avatar_10
            11 -> R.drawable.ic_avatar_11
            12 -> R.drawable.ic_avatar_12
            13 -> R.drawable.ic_avatar_13
            14 -> R.drawable.ic_avatar_14
            else -> R.drawable.ic_avatar_default
        }
    }

    fun monthName(timestamp: Long): String {
        val formatter =
            SimpleDateFormat("LLLL", LocaleCurrencySettings.getPrimaryLocale())
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        val date = Date(timestamp)
        val s = StringBuilder(formatter.format(date))
        // Some locales give month names in lower case, so the first letter is capitalised for
        // display.
        s.setCharAt(0, Character.toUpperCase(s[0]))
        return s.toString()
    }

    fun yearText(yearTimestamp: Long): String {
        val calendar = SimpleDateFormat("yyyy", LocaleCurrencySettings.getPrimaryLocale())
        // The year is taken in UTC, the same zone monthName uses, so the two agree for the same
        // timestamp.
        calendar.timeZone = TimeZone.getTimeZone("UTC")
        val date = Date(yearTimestamp)
        val s = StringBuilder(calendar.format(date))
        s.setCharAt(0, Character.toUpperCase(s[0]))
        return s.toString()
    }

    fun isSameDay(date: Long): Boolean {
        return yearText(date) == yearText(System.currentTimeMillis()) &&
            monthName(date) == monthName(System.currentTimeMillis())
    }

    fun paymentMethodLabel(
        ctx: Context,
        paymentMethod: String
    ): String {
        // Known payment codes map to localized labels; an unknown code is returned unchanged as
        // its own label.
        return when (paymentMethod) {
            "card" -> ctx.getString(R.string.credit_card)
            "ideal" -> ctx.getString(R.string.ideal)
            "bancontact" -> ctx.getString(R.string.bancontact)
            "eps" -> ctx.getString(R.string.eps)
            "p24" -> ctx.getString(R.string.p24)
            "mb_way" -> ctx.getString(R.string.mb_way)
            "cashapp" -> ctx.getString(R.string.cashapp)
            "paypal" -> ctx.getString(R.string.paypal)
            "amazon_pay" -> ctx.getString(R.string.amazon_pay)
            "google_pay" -> ctx.getString(R.string.google_pay_button_label)
            "samsung_pay" -> ctx.getString(R.string.samsung_pay_button_label)
            "satispay" -> ctx.getString(R.string.satispay)
            "link" -> ctx.getString(R.string.link)
            else -> paymentMethod
        }
    }

    fun randomGoalNumber(): Int {
        // nextInt(17) yields 0..16, so the result covers goals 1..17, each about equally likely.
        return BundleUtils.getThreadRandom().nextInt(17) + 1
    }

    fun cardContainerColumns(context: Context): Int {
        // The column count comes from an integer resource, so it follows the resource qualifiers,
        // such as screen width or orientation, that are in effect for this context.
        return context.resources.getInteger(R.integer.card_container_columns)
    }

    fun circleCropBitmap(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(outputBitmap)
        val paint =
            Paint(Paint.ANTI_ALIAS_FLAG)
        // Corner radii of half the width and half the height make the rounded rect a full oval; a
        // square bitmap gives a circle, and a non-square one an ellipse.
        canvas.drawRoundRect(
            0F,
            0F,
            width.toFloat(),
            height.toFloat(),
            (width / 2F),
            (height / 2F),
            paint
        )
        // SRC_IN keeps the source bitmap's pixels only where the oval was drawn, so everything
        // outside it stays transparent.
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        canvas.drawBitmap(bitmap, 0F, 0F, paint)
        // Detaching the canvas from the output bitmap leaves the bitmap free to be returned.
        canvas.setBitmap(null)
        return outputBitmap
    }

    fun computeSegmentBounds(
        numSegments: Int,
        fullWidth: Int
    ): IntArray {
        // numSegments must be above zero, since it is divided by. Example: 4 segments over a width
        // of 103 give segWidth 100 and the array [0,75, 25,50, 50,25, 75,0].
        val result = IntArray(numSegments * 2)
        val segWidth = (fullWidth / numSegments) * numSegments
        var leftIndex = 0
        var rightIndex = numSegments - 1

        for (i in 0 until numSegments) {
            val base = i * 2
            result[base] = leftIndex * segWidth / numSegments
            result[base + 1] = rightIndex * segWidth / numSegments

            leftIndex++
            rightIndex--
        }

        return result
    }

    @JvmStatic
    fun dpToPx(
        ctx: Context,
        dp: Int
    ) = (dp * ctx.resources.displayMetrics.density).toInt()

    @JvmStatic
    fun goalTitleShort(
        ctx: Context,
        goalNo: Int
    ) = ctx.resources.getString(R.string.goal_title_short, goalNo)

    fun hashGoalNumberText(
        ctx: Context,
        sequenceNumber: Int
    ): String {
        // The number is formatted with US grouping in every locale, so 12345 always shows as
        // "12,345".
        return ctx.resources.getString(R.string.hash_global_goal_no, NumberFormat.getInstance(Locale.US).format(sequenceNumber))
    }

    @JvmStatic
    fun isValidGoalNumber(gn: Int): Boolean = gn in 1..17

    fun tileBitmap(
        context: Context,
        resName: String
    ): Bitmap? = if (resName.startsWith("tile_")) {
        // "tile_10" yields "10" after the five-character prefix. A non-numeric rest such as
        // "tile_x", or a goal outside 1..17, gives null.
        resName.substring(5).toIntOrNull()?.let { goalNo ->
            if (isValidGoalNumber(goalNo)) {
                TileBitmapCache.getTileBitmap(context, goalNo)
            } else {
                null
            }
        }
    } else {
        null
    }

    fun roundedTileBitmap(
        context: Context,
        resName: String
    ): Bitmap? {
        if (resName.startsWith("rounded_tile_")) {
            val goalNo = resName.substring("rounded_tile_".length).toIntOrNull()
            if (goalNo != null && isValidGoalNumber(goalNo)) {
                // The tile is drawn at a fixed 100 dp square in device pixels.
                val size = (100F * context.resources.displayMetrics.density).toInt()
                val tileView = GoalTileView(context, null, 0, 0)
                // The styled attributes are recycled right after the read, since a TypedArray must
                // be released once read.
                val a = context.obtainStyledAttributes(null, ResourceIds.menuAttrs, 0, 0)
                val viewGoalNumber = a.getInt(1, 0)
                a.recycle()
                LayoutInflater.from(context).inflate(R.layout.rounded_tile, tileView)
                tileView.numberView =
                    tileView.findViewById(R.id.tile_number)
                tileView.outlineProvider =
                    ShapeOutlineProvider(2)
                tileView.clipToOutline = true
                if (isValidGoalNumber(viewGoalNumber)) {
                    tileView.goalNo = viewGoalNumber
                }
                tileView.goalNo = goalNo
                // The view is detached from any window, so it is measured and laid out by hand at
                // the exact size before it can draw.
                tileView.measure(
                    View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                )
                tileView.layout(0, 0, size, size)
                val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // The canvas is clipped to an oval over the full square, so the drawn tile comes
                // out round.
                val clipPath =
                    Path().apply {
                        addOval(
                            0F,
                            0F,
                            size.toFloat(),
                            size.toFloat(),
                            Path.Direction.CW
                        )
                    }
                canvas.clipPath(clipPath)
                tileView.draw(canvas)
                return bitmap
            }
        }
        return null
    }

    // This custom load function supports circle tile resources.
    // Example:
    //  - res://tile_10
    //  - res://rounded_tile_10
    @JvmStatic
    fun loadResourceBitmap(
        context: Context,
        resName: String?,
        width: Int?,
        height: Int?
    ): Bitmap? {
        if (resName?.startsWith("res://") == true) {
            val name = resName.substring(6)
            // The plain tile lookup comes first. A name such as "rounded_tile_10" does not start
            // with "tile_", so it falls through to the rounded lookup, and only after that is an
            // ordinary drawable looked up by name.
            tileBitmap(context, name)?.let { return it }
            roundedTileBitmap(context, name)?.let { return it }
            val packageName = context.packageName
            val resourceId =
                context.resources.getIdentifier(name, "drawable", packageName)
            if (resourceId > 0) {
                val drawable = context.getDrawable(resourceId)
                if (drawable != null) {
                    // Without both a width and a height, the drawable's intrinsic size is used.
                    // Drawables that have no intrinsic size, reporting 0 or less, yield null.
                    if (width == null || height == null) {
                        if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                            return drawable.toBitmap()
                        }
                    } else {
                        return drawable.toBitmap(width, height)
                    }
                    return null
                }
            }
        }
        return null
    }

    @JvmStatic
    fun isDarkMode(
        context: Context
    ): Boolean {
        // Only the night bits of uiMode are compared, so other UI mode flags do not affect the
        // result.
        return context.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun donationThanksMessage(count: Int): Int {
        // Counts outside 1..17 fall back to the first message.
        val strId = when (count) {
            1 -> R.string.popup_thanks_for_donation_msg_1
            2 -> R.string.popup_thanks_for_donation_msg_2
            3 -> R.string.popup_thanks_for_donation_msg_3
            4 -> R.string.popup_thanks_for_donation_msg_4
            5 -> R.string.popup_thanks_for_donation_msg_5
            6 -> R.string.popup_thanks_for_donation_msg_6
            7 -> R.string.popup_thanks_for_donation_msg_7
            8 -> R.string.popup_thanks_for_donation_msg_8
            9 -> R.string.popup_thanks_for_donation_msg_9
            10 -> R.string.popup_thanks_for_donation_msg_10
            11 -> R.string.popup_thanks_for_donation_msg_11
            12 -> R.string.popup_thanks_for_donation_msg_12
            13 -> R.string.popup_thanks_for_donation_msg_13
            14 -> R.string.popup_thanks_for_donation_msg_14
            15 -> R.string.popup_thanks_for_donation_msg_15
            16 -> R.string.popup_thanks_for_donation_msg_16
            17 -> R.string.popup_thanks_for_donation_msg_17
            else -> R.string.popup_thanks_for_donation_msg_1
        }
        return strId
    }

    fun randomFreeGiftIcon(): Int {
        // nextInt(10) yields 0..9, so the value matched is 1..10. The value 1 gives the red icon,
        // and each of the ten icons is about equally likely.
        val index = BundleUtils.getThreadRandom().nextInt(10)
        return when (index + 1) {
            2 -> R.drawable.ic_free_gift_blue
            3 -> R.drawable.ic_free_gift_brown
            4 -> R.drawable.ic_free_gift_cardboard
            5 -> R.drawable.ic_free_gift_cyan
            6 -> R.drawable.ic_free_gift_green
            7 -> R.drawable.ic_free_gift_lime
            8 -> R.drawable.ic_free_gift_red_2
            9 -> R.drawable.ic_free_gift_purple
            10 -> R.drawable.ic_free_gift_orange
            else -> R.drawable.ic_free_gift_red
        }
    }

    @JvmStatic
    fun scheduleRotationJob(items: AbstractList<ArtModel>) {
        val now = System.currentTimeMillis()
        // -1 marks that no change has been found yet.
        var nearestChange = -1L
        // For each item, a start still in the future is a candidate; otherwise an end still in the
        // future is. The earliest candidate wins. Example: at now=1000, an item starting at 5000
        // and another running from 0 to 3000 give a nearest change of 3000 and a delay of 2000.
        items.forEach { item ->
            val start = toLocalTimeMillis(item.showTimeStart!!)
            val end = toLocalTimeMillis(item.showTimeEnd!!)
            if (start > now) {
                nearestChange = if (nearestChange == -1L) start else minOf(nearestChange, start)
            } else if (end > now) {
                nearestChange = if (nearestChange == -1L) end else minOf(nearestChange, end)
            }
        }
        // With no future change there is nothing to schedule, and a job already pending is left as
        // it is.
        if (nearestChange == -1L) return
        val delay = nearestChange - now
        val days = TimeUnit.MILLISECONDS.toDays(delay)
        val daysCorrected = delay - TimeUnit.DAYS.toMillis(days)
        val hours = TimeUnit.MILLISECONDS.toHours(daysCorrected)
        val hoursCorrected = daysCorrected - TimeUnit.HOURS.toMillis(hours)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(hoursCorrected)
        val minutesCorrected = hoursCorrected - TimeUnit.MINUTES.toMillis(minutes)
        TimeUnit.MILLISECONDS.toSeconds(minutesCorrected)
        val context = activeContext
        val jobScheduler = context.getSystemService(JobScheduler::class.java)!!
        // The same job id is cancelled and then scheduled, so each call replaces the job that was
        // pending instead of adding a second one.
        jobScheduler.cancel(42)
        val comp =
            ComponentName(
                context,
                RotationSchedulerUtil.WallpaperJobService::class.java
            )
        // The job runs no earlier than the delay to the nearest change, and setPersisted keeps it
        // scheduled across a device reboot.
        val info =
            JobInfo.Builder(42, comp)
                .setMinimumLatency(delay)
                .setPersisted(true)
                .build()
        jobScheduler.schedule(info)
    }

    @Throws(IOException::class)
    fun readStreamAsString(input: InputStream): String {
        val reader: Reader
        try {
            // If the reader cannot be created, the raw stream is closed here, because the finally
            // block below only covers the reader.
            reader = InputStreamReader(input, "UTF-8")
        } catch (e: Throwable) {
            closeQuietly(input)
            throw e
        }
        var text: String
        try {
            val buffer = CharArray(16 * 1024)
            val result = StringBuilder()
            var read: Int
            // The text is read in chunks of 16K characters until read returns -1. Each chunk
            // appends only the count actually read.
            while (reader.read(buffer, 0, buffer.size).also {
                    read = it
                } >= 0
            ) {
                result.appendRange(buffer, 0, read)
            }
            text = result.toString()
        } finally {
            // Closing the reader closes the wrapped stream as well, so the caller's stream is
            // closed whether or not reading succeeds.
            closeQuietly(reader)
        }
        return text
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        if (closeable == null) {
            return
        }
        // Any Exception from close is swallowed; a null argument does nothing.
        try {
            closeable.close()
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun appVersionCode(): Int {
        val ctx = activeContext
        val pm = ctx.packageManager
        val packageName = ctx.packageName
        var versionCode = 0
        // A package-lookup failure leaves the result at 0.
        try {
            val pInfo =
                pm.getPackageInfo(packageName, 0)
            versionCode = pInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return versionCode
    }

    fun todayDateText(): String {
        // Uses the device's default time zone and US locale digits, giving year-month-day text
        // such as a four-digit year, then month and day.
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().time)
    }

    fun currentDateAsInt(pattern: String): Int {
        val currentDate = Calendar.getInstance().time
        // The pattern must produce only digits, such as "yyyyMMdd"; any other character makes
        // toInt throw NumberFormatException.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(currentDate).toInt()
    }

    @JvmStatic
    fun setChargescreenEnabled(
        activity: FragmentActivity,
        enabled: Boolean
    ): Boolean {
        val ret = enableFeatureOrRequestOverlay(activity, PrefKey.CHARGESCREEN_ENABLED, enabled)
        // Analytics are updated only when the setting was actually stored, not when the user was
        // sent to grant overlay permission.
        if (ret) {
            AnalyticsManager.setUserPropertyFlag(AnalyticsProperty.CHARGESCREEN, enabled)
            val event = if (enabled) {
                Event.CHARGESCREEN_OPT_IN_ENABLED
            } else {
                Event.CHARGESCREEN_OPT_IN_DISABLED
            }
            AnalyticsManager.logEvent(event, null)
        }
        return ret
    }

    @JvmStatic
    fun setLockscreenEnabled(
        activity: FragmentActivity,
        enabled: Boolean
    ): Boolean {
        // With the plugin installed, no overlay permission is needed: the plugin is told, the flag
        // is stored and true is returned right away, with no opt-in event.
        if (PrefKey.LOCKSCREEN_PLUGIN_INSTALLED.boolean) {
            LockscreenPluginUtils.setLockscreenEnabled(enabled)
            PrefKey.LOCKSCREEN_ENABLED.boolean = enabled
            AnalyticsManager.setUserPropertyFlag(AnalyticsProperty.LOCKSCREEN, enabled)
            return true
        }
        val ret = enableFeatureOrRequestOverlay(activity, PrefKey.LOCKSCREEN_ENABLED, enabled)
        if (ret) {
            AnalyticsManager.setUserPropertyFlag(AnalyticsProperty.LOCKSCREEN, enabled)
        }
        return ret
    }

    fun enableFeatureOrRequestOverlay(
        activity: FragmentActivity,
        prefKey: PrefKey,
        enabled: Boolean
    ): Boolean {
        // Only enabling needs the overlay permission. Disabling always goes through and stores
        // false.
        if (enabled) {
            if (!Settings.canDrawOverlays(activeContext)) {
                val featureName =
                    when (prefKey) {
                        PrefKey.LOCKSCREEN_ENABLED -> {
                            "lockscreen"
                        }
                        PrefKey.CHARGESCREEN_ENABLED -> {
                            "chargescreen"
                        }
                        else -> {
                            throw IllegalArgumentException()
                        }
                    }
                // The overlay-enabling screen is opened with a feature query parameter naming the
                // feature. false tells the caller that nothing was stored yet.
                val uri = EnableOverlayActivity.enableUri.buildUpon().appendQueryParameter("feature", featureName).build()
                startActivitySafely(activity, UriUtils.buildViewIntent(uri))
                return false
            }
        }
        // The permission is given outside the app: the screens' switches (AppConfig.settings) read it again.
        AppConfig.settings.refresh()
        prefKey.boolean = enabled
        return true
    }

    @JvmStatic
    fun toLocalTimeMillis(time: Long): Long {
        val timeZone = TimeZone.getDefault()
        // getOffset uses the offset in force at that instant, daylight saving included. Under
        // UTC+2, a value is moved back by 7,200,000 ms.
        val offset = timeZone.getOffset(time)
        return time - offset
    }

    @JvmStatic
    fun observeChargescreenEnabled(): LiveData<Boolean> {
        val enabledLiveData = PrefKey.CHARGESCREEN_ENABLED.getLiveData() as LiveData<Boolean>
        // AppConfig.settings emits whether overlays may be drawn. While they may, the stored flag
        // is passed through; otherwise the observer sees false.
        return AppConfig.settings.switchMap { canDrawOverlays ->
            if (canDrawOverlays as Boolean) enabledLiveData else MutableLiveData(false)
        }
    }

    @JvmStatic
    fun observeLockscreenPlugin(): LiveData<Boolean> = (PrefKey.LOCKSCREEN_PLUGIN_INSTALLED.getLiveData() as LiveData<Boolean>).switchMap { value ->
        MutableLiveData(value)
    }

    @JvmStatic
    fun maxDialogWidth(context: Context): Int {
        // The shorter screen side is used, so the result does not change with rotation.
        val screenSize =
            minOf(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)
        val percentage = if (screenSize < 1000) 0.85 else 0.70
        // Example: on a 1080 x 2400 screen at density 2.625, the side of 1080 is at least 1000, so
        // 70% gives 756. The cap of 500 dp is 1312 px, and the result is 756.
        val maxWidth = (screenSize * percentage).toInt()
        val density = context.resources.displayMetrics.density
        val maxDialogWidth = (500 * density).toInt()

        return minOf(maxDialogWidth, maxWidth)
    }

    @JvmStatic
    fun getChargescreenEnabledLiveData(): LiveData<Boolean?> = observeChargescreenEnabled() as LiveData<Boolean?>

    /** Like the charge screen's: false while overlays may not be drawn, else the stored setting. */
    @JvmStatic
    fun getLockscreenEnabledLiveData(): LiveData<Boolean?> {
        // The stored flag is passed through only while overlays may be drawn.
        val enabledLiveData = PrefKey.LOCKSCREEN_ENABLED.getLiveData() as LiveData<Boolean?>
        return AppConfig.settings.switchMap { canDrawOverlays ->
            if (canDrawOverlays as Boolean) enabledLiveData else MutableLiveData<Boolean?>(false)
        }
    }

    @JvmStatic
    fun getInfoIconRes(): Int = infoIconRes()

    @JvmStatic
    fun isDarkTheme(context: Context): Boolean = isDarkMode(context)

    @JvmStatic
    fun getActivity(context: Context): Activity = findActivity(context)

    @JvmStatic
    fun startActivitySafe(context: Context, intent: Intent?) = startActivitySafely(context, intent)

    @JvmStatic
    fun launchActivity(context: Context, intent: Intent?) = startActivitySafely(context, intent)

    @JvmStatic
    fun startActivityWithBackAnim(context: Context, openAnimId: Int, intent: Intent?, closeAnimId: Int) =
        startActivityWithTransition(context, openAnimId, intent, closeAnimId)

    @JvmStatic
    fun todayDateString(): String = todayDateText()

    /** A link's text as a widget shows it: none shows as empty. */
    @JvmStatic
    fun displayText(text: String?): String = text ?: ""

    @JvmStatic
    fun goalNameRes(goalNo: Int): Int = goalTitleRes(goalNo)

    /** The goal's image; numbers outside 1..17 fall back to goal 1. */
    @JvmStatic
    fun goalDrawable(goalNo: Int): Int = goalImageIds[if (isValidGoalNumber(goalNo)) goalNo - 1 else 0]

    @JvmStatic
    fun infoIconRes(): Int = R.drawable.ic_info

    @JvmStatic
    fun isScreenLocked(): Boolean =
        appContext.getSystemService(android.app.KeyguardManager::class.java)?.isKeyguardLocked ?: false

    /** 0 below 600 dp of screen width, 1 below 840 dp, else 2. */
    @JvmStatic
    fun getWidthClass(context: Context): Int {
        val widthDp = context.resources.configuration.screenWidthDp
        // Example: a width of 700 dp gives 1, and exactly 600 dp already counts as 1.
        return if (widthDp < 600) 0 else if (widthDp < 840) 1 else 2
    }

    @JvmStatic
    fun isValidGoal(goalNo: Int): Boolean = isValidGoalNumber(goalNo)

    @JvmStatic
    fun isValid(goalNo: Int): Boolean = isValidGoalNumber(goalNo)

    @JvmStatic
    fun isGoalSpecific(goalNo: Int): Boolean = isValidGoalNumber(goalNo)

    @JvmStatic
    fun getGoalColor(context: Context, goalNo: Int): Int = goalColor(context, goalNo)

    @JvmStatic
    fun getGoalColor(goalNo: Int): Int = goalColorRes(goalNo)

    @JvmStatic
    fun colorFor(goalNo: Int): Int = goalColorRes(goalNo)

    @JvmStatic
    fun nameFor(goalNo: Int): Int = goalTitleRes(goalNo)

    @JvmStatic
    fun appVersion(): Int = appVersionCode()

    @JvmStatic
    fun start(context: Context, intent: Intent?) = startActivitySafely(context, intent)

    @JvmStatic
    fun startActivityWithAnim(context: Context, openAnimId: Int, intent: Intent?, closeAnimId: Int) =
        startActivityWithTransition(context, openAnimId, intent, closeAnimId)

    @JvmStatic
    fun startActivityWithAnimation(context: Context, openAnimId: Int, intent: Intent?, closeAnimId: Int) =
        startActivityWithTransition(context, openAnimId, intent, closeAnimId)

    @JvmStatic
    fun getText(context: Context, resId: Int): CharSequence = context.getText(resId)

    @JvmStatic
    fun openUri(context: Context, uri: String) = startActivitySafely(context, Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
}
