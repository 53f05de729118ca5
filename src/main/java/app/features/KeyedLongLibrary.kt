/*
 * Implements many unrelated callback interfaces in one class, and only supply reads the
 * constructor's type; every other override acts the same for every instance. The work covers
 * trimming repeated stack-frame runs, parsing crash-settings JSON into SettingsData, sending one
 * app-set binder request, choosing a module version from a Resolver, reading measurement flags and
 * moving a tab indicator between two tabs. The companion object holds shared state. This includes
 * ten KeyedLong constants numbered 20 to 29, the same numbers supply switches on. It also holds a
 * lazily created KeyedLong instance with its logger and two counters, stateIndex and stateCounter,
 * which getInstance and checkSessionState both read and overwrite.
 */
package app.features

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import android.widget.Toast

import androidx.compose.ui.text.input.OffsetMapping
import androidx.core.content.edit

import com.google.android.gms.appset.zza
import com.google.android.gms.internal.ads.CrashReportFeatures
import com.google.android.gms.internal.ads.ModuleVersionChoice
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.s4_2
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.samsung.sree.R
import com.samsung.sree.db.SmartSwitchBackupRestore
import com.samsung.sree.settings.SettingsList
import com.samsung.sree.settings.settings_debug.SettingsDebugActivity

import anim.Interpolation
import app.cards.TargetExtraClickListener
import app.di.PrefKey
import app.core4.AppContainer
import app.core4.BundleUtils
import app.core4.LocaleCurrencySettings
import app.util.LogUtils
import app.ads.Resolver
import app.ads.ResolverFactory
import app.json.JsonParser
import appset.AppSetIdProvider
import appset.AppSetResultCallback
import appset.AppSetServiceClient
import appset.AppSetServiceStub
import appset.ParcelSupport
import cache.BitmapCache
import callbacks.Callback
import clock.TimeSource
import decode.DecodeListener
import extractor.OutputSink
import extractor.SeekPoints
import extractor.TrackWriter
import loader.DelegatingLoader
import loader.Loader
import loader.LoaderFactory
import loader.MultiLoaderFactory
import loader.UrlModel
import measurement.FlagRegistry
import measurement.FlagSupplier
import secret.ClientSecret
import serialization.ParcelableItem
import session.SessionData
import settings.SettingsData
import settings.SettingsParser
import stacktrace.StackTraceTrimmer
import tabs.TabItemView
import textutil.Encodings
import textutil.StringUtils
import time.TimeProvider
import app.store.model.ViewUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.HashMap
import java.util.Locale

import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.json.JSONException
import org.json.JSONObject

class KeyedLongLibrary(val type: Int) : OutputSink, SettingsParser, StackTraceTrimmer, ResolverFactory, JsonParser, com.google.android.gms.common.api.internal.l, LoaderFactory, DecodeListener, OffsetMapping, TimeSource, SuccessContinuation<Void, Boolean>, Callback, FlagSupplier {

    /**
     * The provider is ignored. The type becomes 9, which supply handles in its else branch.
     */
    constructor(provider: AppSetIdProvider) : this(9)

    /**
     * Asks the factory for a loader from UrlModel to InputStream and wraps it in a
     * DelegatingLoader, along with the value 1.
     */
    override fun build(factory: MultiLoaderFactory): Loader = DelegatingLoader(factory.build(UrlModel::class.java, InputStream::class.java), 1)

    // Collapses repeated frame sequences, keeping at most ten repetitions of each.
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it last started a step, so a repeat is detected when
        // the frames from that index up to i occur again right at i.
        val map = HashMap<StackTraceElement, Int>()
        // Sized for the worst case, where nothing is dropped.
        val elementArray = arrayOfNulls<StackTraceElement>(elements.size)
        var repeatCount = 1
        var outIndex = 0
        var i = 0
        while (i < elements.size) {
            val element = elements[i]
            val last = map[element]
            var repeatLength = 0
            if (last != null) {
                val length = i - last
                // Only a span that fits before the end of the array can count as a repeat.
                if (i + length <= elements.size) {
                    var j = 0
                    while (j < length && elements[last + j] == elements[i + j]) {
                        j++
                    }
                    if (j >= length) {
                        repeatLength = length
                    }
                }
            }
            val next: Int
            if (repeatLength > 0) {
                // repeatCount counts the copies already kept. With A,B,A,B,A,B,C each repeat is
                // still copied, so all seven frames are kept and the input array is returned.
                if (repeatCount < 10) {
                    System.arraycopy(elements, i, elementArray, outIndex, repeatLength)
                    outIndex += repeatLength
                    repeatCount++
                }
                // Jumps past the whole repeated span, whether or not it was copied. Frames inside
                // that span don't update the map.
                next = repeatLength - 1 + i
            } else {
                elementArray[outIndex] = elements[i]
                outIndex++
                repeatCount = 1
                next = i
            }
            map[element] = i
            i = next + 1
        }
        val resultArray = arrayOfNulls<StackTraceElement>(outIndex)
        System.arraycopy(elementArray, 0, resultArray, 0, outIndex)
        // A new array is built only when frames were dropped. Otherwise the caller gets back the
        // same array it passed in.
        if (outIndex < elements.size) {
            @Suppress("UNCHECKED_CAST")
            return resultArray as Array<StackTraceElement>
        }
        return elements
    }

    @Throws(JSONException::class)
    override fun parseSettingsJson(timeProvider: TimeProvider, json: JSONObject): SettingsData {
        json.optInt("settings_version", 0)
        // Each opt call falls back to the default shown when the key is missing, for example a
        // cache_duration of 3600 seconds.
        val durationSeconds = json.optInt("cache_duration", 3600)
        val onDemandRateLimit = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2)
        val step = json.optInt("on_demand_backoff_step_duration_seconds", 60)
        val mapped: SessionData
        // The session object is optional. Without it the limit comes from an empty JSONObject,
        // which yields the default of 8.
        if (json.has("session")) {
            val sessionObj = json.getJSONObject("session")
            val maxCustomExceptionEvents = sessionObj.optInt("max_custom_exception_events", 8)
            mapped = SessionData(maxCustomExceptionEvents, 10)
        } else {
            val def = JSONObject().optInt("max_custom_exception_events", 8)
            mapped = SessionData(def, 10)
        }
        // Unlike session, features is required: getJSONObject throws JSONException when it is
        // missing.
        val features = json.getJSONObject("features")
        val reportsEnabled = features.optBoolean("collect_reports", true)
        val anrsEnabled = features.optBoolean("collect_anrs", false)
        val buildIdsEnabled = features.optBoolean("collect_build_ids", false)
        val mappedFeatures = CrashReportFeatures(reportsEnabled, anrsEnabled, buildIdsEnabled)
        // An explicit expires_at is used as is. Otherwise the value is the current time plus the
        // duration, so the default gives now plus 3,600,000 ms. The 1000L keeps the product in
        // Long, so a large duration can't overflow Int.
        val expiresAt = if (json.has("expires_at")) {
            json.optLong("expires_at")
        } else {
            System.currentTimeMillis() + durationSeconds * 1000L
        }
        return SettingsData(expiresAt, mapped, mappedFeatures, onDemandRateLimit, onDemandBackoffBase, step)
    }

    /**
     * Casts both arguments, so any other types throw ClassCastException. It then sends one
     * synchronous binder call whose result comes back through the AppSetResultCallback that wraps
     * the task source.
     */
    override fun accept(obj: Any?, taskSource: Any?) {
        val client = obj as AppSetServiceClient
        val typed = taskSource as TaskCompletionSource<*>
        val service: AppSetServiceStub = client.getService() as AppSetServiceStub
        val params: Parcelable = zza(null, null)
        val callback = AppSetResultCallback(typed)
        val input = Parcel.obtain()
        input.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        ParcelSupport.flag
        // The 1 written before the parcelable marks it as present in the parcel, following the
        // usual AIDL layout for a non-null argument.
        input.writeInt(1)
        params.writeToParcel(input, 0)
        input.writeStrongBinder(callback)
        val output = Parcel.obtain()
        try {
            // Transaction code 1 is sent with flags 0, so the call waits for the reply.
            // readException rethrows any exception written by the remote side.
            service.remote.transact(1, input, output, 0)
            output.readException()
        } finally {
            // Both parcels are recycled even when the transaction or readException throws.
            input.recycle()
            output.recycle()
        }
    }

    /**
     * Uses the monotonic clock since boot, so changes to the wall clock don't move it.
     */
    override fun now(): Long = SystemClock.elapsedRealtime()

    /**
     * When resolve returns nonzero, c becomes -1 and resolveWithFlags is never called. Otherwise c
     * becomes 1 only for a nonzero second result, and stays as ModuleVersionChoice sets it when both are zero.
     */
    override fun selectModule(context: Context?, moduleId: String?, resolver: Resolver): ModuleVersionChoice {
        // Field a holds the first result even when the method returns early, so callers can see it
        // next to c = -1.
        val result = ModuleVersionChoice()
        result.a = resolver.resolve(context, moduleId)
        if (result.a != 0) {
            result.c = -1
            return result
        }
        result.b = resolver.resolveWithFlags(context, moduleId, true)
        if (result.b != 0) {
            result.c = 1
        }
        return result
    }

    override fun endTracks() {
        // This sink accepts no media output. endTracks, seekMap and track each throw as soon as
        // they are called.
        throw UnsupportedOperationException()
    }

    override fun seekMap(seekPoints: SeekPoints) {
        throw UnsupportedOperationException()
    }

    override fun onDecodeComplete(bitmap: Bitmap, pool: BitmapCache) {}

    /**
     * Ignores the previous result and returns a task that is already complete with true.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    override fun track(trackId: Int, trackType: Int): TrackWriter {
        throw UnsupportedOperationException()
    }

    /**
     * Types 20 through 28 each read one named flag, passing a default and an index. Any other
     * type, including 29, 9 and 0, reads the max queue time flag. Types 21, 25 and 27 narrow the
     * stored Long to Int, while 26 and 28 return Strings.
     */
    override fun supply(): Any? = when (type) {
        20 -> {
            FlagRegistry.flags
            g3_2.c.get()
            i3_2.a.f(1, 3600000L, "measurement.app_uninstalled_additional_ad_id_cache_time").get() as Long
        }
        21 -> {
            FlagRegistry.flags
            g3_2.c.get()
            (i3_2.a.f(68, 10000L, "measurement.upload.max_conversions_per_day").get() as Long).toInt()
        }
        22 -> {
            FlagRegistry.flags
            g3_2.c.get()
            i3_2.a.f(29, 86400000L, "measurement.monitoring.sample_period_millis").get() as Long
        }
        23 -> {
            FlagRegistry.flags
            g3_2.c.get()
            i3_2.a.f(49, 1000L, "measurement.sgtm.upload.min_delay_after_broadcast").get() as Long
        }
        24 -> {
            FlagRegistry.flags
            g3_2.c.get()
            i3_2.a.f(9, 1000L, "measurement.upload.debug_upload_interval").get() as Long
        }
        25 -> {
            FlagRegistry.flags
            g3_2.c.get()
            (i3_2.a.f(76, 6L, "measurement.upload.retry_count").get() as Long).toInt()
        }
        26 -> {
            FlagRegistry.flags
            s4_2.c.get()
            u4_2.a.h(5, "measurement.test.string_flag", "---").get() as String
        }
        27 -> {
            FlagRegistry.flags
            g3_2.c.get()
            (i3_2.a.f(19, 500L, "measurement.upload.max_event_parameter_value_length").get() as Long).toInt()
        }
        28 -> {
            FlagRegistry.flags
            g3_2.c.get()
            i3_2.a.h(56, "measurement.rb.attribution.uri_authority", "google-analytics.com").get() as String
        }
        else -> {
            FlagRegistry.flags
            g3_2.c.get()
            i3_2.a.f(57, 864000000L, "measurement.rb.attribution.max_queue_time").get() as Long
        }
    }

    override fun onObtainBounds() {}

    /**
     * A missing key gives an empty string from optString. That case, and any value
     * StringUtils.isBlank rejects, returns null instead of a ClientSecret.
     */
    override fun parse(json: JSONObject): ParcelableItem? {
        val cs = json.optString("client_secret")
        if (StringUtils.isBlank(cs)) {
            return null
        }
        return ClientSecret(cs)
    }

    /**
     * Offsets map one position to the right: original 3 becomes 4.
     */
    override fun originalToTransformed(i: Int): Int = i + 1

    /**
     * Maps back one position to the left, clamped at 0, so both transformed 0 and 1 give original
     * 0.
     */
    override fun transformedToOriginal(i: Int): Int = Math.max(i - 1, 0)

    /**
     * Passes the left and right edges of both tab rectangles, truncated to Int, along with f to
     * Interpolation.lerp. The indicator's top and bottom stay as they are, so only its horizontal
     * span changes.
     */
    fun updateIndicatorBounds(layout: TabLayout, view: View?, tabView: View?, f: Float, indicator: Drawable) {
        val startRect = computeIndicatorRect(layout, view)
        val endRect = computeIndicatorRect(layout, tabView)
        val interpLeft = Interpolation.lerp(startRect.left.toInt(), endRect.left.toInt(), f)
        val interpRight = Interpolation.lerp(startRect.right.toInt(), endRect.right.toInt(), f)
        indicator.setBounds(interpLeft, indicator.bounds.top, interpRight, indicator.bounds.bottom)
    }

    companion object {
        /**
         * These hold KeyedLong values 20 through 29, matching the type numbers that supply
         * switches on.
         */
        val adIdCacheTime = KeyedLong(20)
        val maxConversionsPerDay = KeyedLong(21)
        val monitoringSamplePeriod = KeyedLong(22)
        val sgtmMinDelay = KeyedLong(23)
        val debugUploadInterval = KeyedLong(24)
        val retryCount = KeyedLong(25)
        val testStringFlag = KeyedLong(26)
        val maxEventParamLength = KeyedLong(27)
        val attributionAuthority = KeyedLong(28)
        val attributionMaxQueueTime = KeyedLong(29)

        var instance: KeyedLong? = null
        var logger: TransactionLogger? = null

        var stateIndex = 0
        var stateCounter = 1

        /**
         * A null view gives an empty RectF. When layout.G is set, or the view isn't a TabItemView,
         * the result is the view's full bounds.
         */
        fun computeIndicatorRect(layout: TabLayout, view: View?): RectF {
            if (view == null) {
                return RectF()
            }
            if (layout.G || view !is TabItemView) {
                return RectF(view.left.toFloat(), view.top.toFloat(), view.right.toFloat(), view.bottom.toFloat())
            } else {
                val contentWidth = view.contentWidth
                val contentHeight = view.contentHeight
                // The content width is raised to at least 24dp.
                val minWidth = ViewUtils.dpToPx(view.context, 24).toInt()
                var targetWidth = contentWidth
                if (contentWidth < minWidth) targetWidth = minWidth
                val leftOffset = view.left
                val rightOffset = view.right
                val topOffset = view.top
                val bottomOffset = view.bottom
                // The rectangle is centred on the view and uses integer halves. For a view
                // spanning 100..300 by 0..48 with content 60×20, the result is RectF(170, 14, 230,
                // 34). An odd width such as 61 shrinks to 60.
                val halfWidth = targetWidth / 2
                val halfHeight = contentHeight / 2
                val centerX = (leftOffset + rightOffset) / 2
                val centerY = (topOffset + bottomOffset) / 2
                return RectF((centerX - halfWidth).toFloat(), (centerY - halfHeight).toFloat(), (centerX + halfWidth).toFloat(), (centerY + halfHeight).toFloat())
            }
        }

        // Creates the shared instance; the counter arithmetic only steps the state fields, and an odd sum throws.
        @JvmStatic
        @Synchronized
        fun getInstance() {
            val counter = stateCounter
            // (a and b) + (a or b) equals a + b, so sum is stateCounter + 111. From the starting
            // value 1 this gives 112, which is even, so the instance path runs.
            val sum = (counter and 0x6f) + (counter or 0x6f)
            stateIndex = sum % 128
            if (sum % 2 == 0) {
                val log = TransactionLogger.getInstance()
                logger = log
                log.info("EMVCoTransaction", "getInstance called")
                if (instance == null) {
                    instance = KeyedLong(0)
                    log.info("EMVCoTransaction", "Instance created")
                    val index = stateIndex
                    val combined = index or 0x53
                    stateCounter = ((combined shl 1) - ((index and 0x53).inv() and combined)) % 128
                }
                stateIndex = (stateCounter + 41) % 128
                return
            }
            // On the odd path the logger is still fetched and stored, and the call is logged
            // before the throw.
            val log = TransactionLogger.getInstance()
            logger = log
            log.info("EMVCoTransaction", "getInstance called")
            throw NullPointerException()
        }

        // Steps the state fields; an even sum throws.
        fun checkSessionState() {
            val index = stateIndex
            // These steps add 47 to stateIndex: exclusive is index xor 47, and doubled holds the
            // carry bits. For example, 108 gives 155, which is odd, so stateCounter becomes 27 and
            // stateIndex becomes 94.
            val common = index and 0x2f
            val exclusive = (index or 0x2f) and common.inv()
            val doubled = common shl 1
            val sum = (exclusive and doubled) + (exclusive or doubled)
            var next = sum % 128
            stateCounter = next
            // The sum is even exactly when stateIndex was odd, because 47 is odd.
            if (sum % 2 == 0) {
                throw NullPointerException()
            }
            next += 67
            stateIndex = next % 128
        }
    }
}
