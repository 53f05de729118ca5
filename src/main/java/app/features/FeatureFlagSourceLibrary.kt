/*
 * Gathers many unrelated single-method behaviours in one class tagged with a kind. getFlagValue
 * reads one named measurement flag chosen by kind. The other overrides behave the same for every
 * kind: they turn a Task into a Bundle or an IOException, read error details from JSON, cap stack
 * traces, choose between two resolver queries, or answer extractor and seek callbacks with
 * constants or no-ops. The companion holds preallocated FeatureFlagSource objects, a lazily
 * created instance returned by getInstance, and two counters that getInstance and scramble
 * rewrite. It also has static helpers for payment-selection codes, expand parameters, event names,
 * Stripe API URLs and a fixed one-hour config.
 */
package app.features

import account.sync.AppHelper
import actions.ActionCallback2
import actions.ResultHandler
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentManager
import app.ads.QueryResolver
import app.ads.ResolverFactory
import app.core3.ErrorDetails
import app.json.JsonParser
import app.money.FlagReader
import app.money.MoneyFlags
import arith.ImmutableMaps
import com.google.android.gms.internal.ads.CrashReportFeatures
import com.google.android.gms.internal.ads.ModuleVersionChoice
import com.google.android.gms.internal.measurement.f4_2
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.android.gms.internal.measurement.s4_2
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.stripe.android.paymentsheet.analytics.EventReporter
import crash.StackTraceTrimmer
import extractor.ConstantSeekTable
import extractor.ExtractorCallbacks
import extractor.NoopTrackSink
import extractor.SeekTable
import extractor.StreamInput
import extractor.TrackSink
import java.io.IOException
import java.util.Locale
import linkpay.LinkHelper
import org.json.JSONObject
import payments.BankPayload
import payments.CardPayload
import payments.GooglePayPayload
import payments.NewPaymentPayload
import payments.Payload
import payments.SavedPaymentPayload
import payments.ShopPayPayload
import payments.WalletPayload
import providers.ValueProvider
import retry.RetryPolicy
import seeking.SeekMapListener
import serialization.ParcelableItem
import settings.ConfigParser
import settings.FeatureConfig
import tagging.Tagged

class FeatureFlagSourceLibrary(@JvmField val kind: Int) : ExtractorCallbacks, ConfigParser, SeekMapListener, ResolverFactory, JsonParser, StackTraceTrimmer, ValueProvider, ResultHandler, Continuation<Any, Any>, Tagged, FlagReader {

    /**
     * Both arguments are ignored, so this constructor always produces kind 16.
     */
    constructor(callback: ActionCallback2, manager: FragmentManager) : this(16)

    /**
     * Only this method reads kind. Each branch first reads a shared holder for its side effect,
     * then fetches a flag by name with the default shown. Kinds 20 and 26 return Boolean, 21, 27
     * and the default return Int, 22 to 25 return Long, and 28 returns String.
     */
    override fun getFlagValue(): Any? {
        return when (kind) {
            20 -> {
                f4_2.c.b.b as g4_2
                h4_2.a.get() as Boolean
            }
            // The flag is fetched as a Long and narrowed with toInt(), which wraps any value
            // outside the Int range.
            21 -> {
                val flags = MoneyFlags.flags
                g3_2.c.get()
                (i3_2.a.f(72, 50000L, "measurement.upload.max_public_events_per_day").get() as Long).toInt()
            }
            22 -> {
                val flags = MoneyFlags.flags
                g3_2.c.get()
                i3_2.a.f(51, 600000L, "measurement.sgtm.upload.retry_interval").get() as Long
            }
            23 -> {
                val flags = MoneyFlags.flags
                g3_2.c.get()
                i3_2.a.f(50, 5000L, "measurement.sgtm.upload.min_delay_after_startup").get() as Long
            }
            24 -> {
                val flags = MoneyFlags.flags
                g3_2.c.get()
                i3_2.a.f(33, 10000L, "measurement.upload.realtime_upload_interval").get() as Long
            }
            25 -> {
                val flags = MoneyFlags.flags
                g3_2.c.get()
                i3_2.a.f(77, 1800000L, "measurement.upload.retry_time").get() as Long
            }
            26 -> {
                val flags = MoneyFlags.flags
                s4_2.c.get()
                u4_2.a.b(0, "measurement.test.boolean_flag", false).get() as Boolean
            }
            27 -> {
                val flags = MoneyFlags.flags
                g3_2.c.get()
                (i3_2.a.f(23, 27L, "measurement.upload.max_item_scoped_custom_parameters").get() as Long).toInt()
            }
            28 -> {
                val flags = MoneyFlags.flags
                g3_2.c.get()
                i3_2.a.h(60, "measurement.rb.attribution.uri_scheme", "https").get() as String
            }
            else -> {
                // Every kind not matched above, including 11, 16, 17 and 29, reads the batch-size
                // flag.
                val flags = MoneyFlags.flags
                g3_2.c.get()
                (i3_2.a.f(75, 65536L, "measurement.upload.max_batch_size").get() as Long).toInt()
            }
        }
    }

    /**
     * A successful task must carry a Bundle, or the cast throws. A failed task is logged only when
     * the Rpc tag is loggable at debug level, and it always ends in an IOException with
     * task.exception as its cause.
     */
    override fun then(task: Task<Any>): Bundle? {
        if (task.isSuccessful) {
            return task.result as Bundle
        }
        if (Log.isLoggable("Rpc", 3)) {
            Log.d("Rpc", "Error making request: ${task.exception}")
        }
        throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
    }

    /**
     * optString returns an empty string for a missing key, and takeUnless turns blank text into
     * null. A missing, empty or whitespace-only field therefore becomes null.
     */
    override fun parse(json: JSONObject): ParcelableItem {
        return ErrorDetails(
            message = json.optString("message").takeUnless { it.isBlank() },
            type = json.optString("type").takeUnless { it.isBlank() },
            code = json.optString("code").takeUnless { it.isBlank() }
        )
    }

    /**
     * Every track index gets a new NoopTrackSink, so no track's data is kept.
     */
    override fun track(index: Int, type: Int): TrackSink {
        return NoopTrackSink()
    }

    override fun createSeekMap(): SeekTable = ConstantSeekTable(-9223372036854775807L)

    /**
     * b is queried first. A non-zero b sets c to 1 and onBefore is never called. Otherwise a comes
     * from onBefore: a non-zero a sets c to -1, and zero for both leaves c at its default.
     */
    override fun createResolver(context: Context, name: String, resolver: QueryResolver): ModuleVersionChoice {
        val result = ModuleVersionChoice()
        result.b = resolver.before(context, name, true)
        if (result.b != 0) {
            result.c = 1
        } else {
            result.a = resolver.onBefore(context, name)
            if (result.a != 0) {
                result.c = -1
            }
        }
        return result
    }

    override fun getDurationUs(input: StreamInput): Long = -1L

    /**
     * A trace of at most 1024 frames is returned as the same array. A longer trace yields a new
     * 1024-slot array holding the first 512 and the last 512 frames. For example, with 3000 frames
     * the result holds indices 0–511 followed by 2488–2999.
     */
    override fun trimStackTrace(trace: Array<StackTraceElement?>): Array<StackTraceElement?> {
        if (trace.size <= 1024) return trace
        val result = trace.sliceArray(0..1023)
        System.arraycopy(trace, trace.size - 512, result, 512, 512)
        return result
    }

    /**
     * key and json are ignored, and each call returns a new config from createConfig.
     */
    override fun parseConfig(key: AppHelper, json: JSONObject): FeatureConfig = createConfig(key)

    /**
     * The seek and track-end callbacks do nothing.
     */
    override fun startSeek(position: Long) {}

    override fun onSeekMap(map: SeekTable) {}

    override fun endTracks() {}

    companion object {
        /**
         * getInstance creates this value lazily with kind 0 and reuses it afterwards.
         */
        @JvmField
        var instance: FeatureFlagSource? = null

        @JvmField
        var scrambleIndex: Int = 0

        @JvmField
        var scrambleState: Int = 1

        @Volatile
        @JvmField
        var sharedInstance: FeatureFlagSource? = null

        /**
         * These are preallocated objects: one for each kind from 20 to 28 that getFlagValue tells
         * apart, plus 11, 17 and 29, which reach its default branch.
         */
        @JvmField
        val kind17 = FeatureFlagSource(17)
        @JvmField
        val kind11 = FeatureFlagSource(11)
        @JvmField
        val kind20 = FeatureFlagSource(20)
        @JvmField
        val kind21 = FeatureFlagSource(21)
        @JvmField
        val kind22 = FeatureFlagSource(22)
        @JvmField
        val kind23 = FeatureFlagSource(23)
        @JvmField
        val kind24 = FeatureFlagSource(24)
        @JvmField
        val kind25 = FeatureFlagSource(25)
        @JvmField
        val kind26 = FeatureFlagSource(26)
        @JvmField
        val kind27 = FeatureFlagSource(27)
        @JvmField
        val kind28 = FeatureFlagSource(28)
        @JvmField
        val kind29 = FeatureFlagSource(29)

        /**
         * New-payment, card, bank and wallet payloads report link when LinkHelper recognises a
         * Link selection and newpm otherwise. A null selection gives unknown, and any unlisted
         * Payload subtype throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun paymentSelectionCode(selection: Payload?): String = when (selection) {
            is GooglePayPayload -> "googlepay"
            is SavedPaymentPayload -> "savedpm"
            is NewPaymentPayload, is CardPayload, is BankPayload, is WalletPayload ->
                if (LinkHelper.isLinkSelection(selection)) "link" else "newpm"
            null -> "unknown"
            is ShopPayPayload -> "shop_pay"
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun expandParams(list: List<*>): Map<String, Any> {
            // An empty list gives an empty map rather than an expand entry with no items. For
            // example, listOf("customer") gives a map with expand mapped to [customer].
            val expand = if (list.isEmpty()) null else list
            return expand?.let { mapOf("expand" to it) } ?: emptyMap()
        }

        /**
         * The mode's toString is embedded as it is. For example, a mode printing as complete with
         * event init gives mc_complete_init.
         */
        @JvmStatic
        fun eventName(mode: EventReporter.Mode, event: String): String = "mc_${mode}_$event"

        // Advances the scramble counters.
        @JvmStatic
        fun scramble() {
            val state = scrambleState
            val shifted = (state or 0x1f) shl 1
            val negated = -(state xor 0x1f)
            val index = (((shifted or negated) shl 1) - (negated xor shifted)) % 128
            // The index is stored first, and the new state is then derived from that new index.
            scrambleIndex = index
            scrambleState = ((index and 0x25) + (index or 0x25)) % 128
        }

        @JvmStatic
        fun createConfig(key: AppHelper): FeatureConfig {
            // Every call builds a new config that expires 3600000 ms, which is one hour, after the
            // current time. Its other values are fixed.
            val retryPolicy = RetryPolicy(8, 10)
            val flags = CrashReportFeatures(true, false, false)
            val expiresAt = System.currentTimeMillis() + 3600000
            return FeatureConfig(expiresAt, retryPolicy, flags, 10.0, 1.2, 60)
        }

        /**
         * baseUrl is appended unchanged, so a leading slash in it would give a double slash after
         * v1.
         */
        @JvmStatic
        fun buildUrl(baseUrl: String): String = "https://api.stripe.com/v1/" + baseUrl

        @JvmStatic
        fun formatUrl(baseUrl: String, vararg args: Any?): String {
            // Formatting uses Locale.ENGLISH, so numbers keep ASCII digits on any device locale.
            // For example, formatUrl("customers/%s", "cus_1") gives the API base followed by
            // customers/cus_1.
            val formatted = String.format(Locale.ENGLISH, baseUrl, *args)
            return buildUrl(formatted)
        }

        /**
         * Synchronized on the companion, so the null check and the creation of instance happen
         * under one lock. A new object with kind 0 replaces instance only while it is null, and
         * the scramble counters are rewritten on the way.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): FeatureFlagSource? {
            val state = scrambleState
            val sum = (state and 0x43) + (state or 0x43)
            val index = sum % 128
            scrambleIndex = index
            val missing = if (sum % 2 != 0) {
                val current = instance
                // Throws ArithmeticException for odd states.
                71 / 0
                current == null
            } else {
                instance == null
            }
            if (missing) {
                instance = FeatureFlagSource(0)
                scrambleState = ImmutableMaps.combine(
                    (index and 0x57.inv()) or (index.inv() and 0x57),
                    ((index and 0x57) shl 1).inv(),
                    1,
                    128
                )
            }
            val result = instance
            val nextState = scrambleState
            val nextSum = (nextState and 0x31) + (nextState or 0x31)
            scrambleIndex = nextSum % 128
            if (nextSum % 2 == 0) {
                return result
            }
            throw NullPointerException()
        }
    }
}
