/*
 * Gathers the callbacks of several libraries in one class: a bitmap pool that keeps nothing, a
 * wall clock, an asset-backed media source, codec and version-choice factories, a fixed text
 * offset mapping, a payment-method filter and measurement flag lookups. The Int kind given at
 * construction is read only by get(), which picks one flag per kind; every other member ignores
 * it. The companion object holds a lazily created AppHelper and a single-thread executor, and
 * getInstance() must run before submitTask(), since only getInstance() assigns that executor.
 */
package account.sync

// Library code that R8 merged into account.sync.AppHelper (Glide's bitmap pool, Media3's clock and codec
// factory, Google Mobile Ads' version resolver, Stripe's payment-method filter and text offset mapping,
// Firebase's component registrar, Firebase Analytics' measurement flags). The served libraries hold their
// own; no app file calls these members, so these lines stay out of the build (README).

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import androidx.compose.ui.text.input.OffsetMapping
import app.ads.Resolver
import app.ads.ResolverFactory
import app.device.DispatchTask
import app.dispatch.TypedDispatcher
import app.flags.FlagProvider
import app.threads.FinishableTask
import app.threads.PriorityThreadFactory
import bitmap.BitmapPool
import callbacks.IndexedCallback
import checks.Preconditions2
import clock.Clock
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import com.google.android.gms.internal.ads.ModuleVersionChoice
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.measurement.i3_2
import com.google.firebase.components.ComponentRegistrar
import components.RegisteredComponent
import config.BodyRecord
import feature.Feature
import fields.FieldConfig
import fields.FieldState
import forms.FormContext
import mediautil.MediaLog
import mediautil.MediaUtil
import mediautil.MimeTypeUtil
import options.ServerOptionsState
import payments.CardDetailsState
import payments.FundingType
import payments.PaymentMethod
import payments.PaymentMethodType
import phenotype.FlagDefinitions
import phenotype.FlagSupplier
import screens.GroupHolder
import screens.HeaderState
import screens.ScreensHeaderRecord
import service.Shutdownable
import source.DataSourceHandler
import app.store.model.BaseIndiaFragment
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * kind chooses the branch of get(): 20 to 28 each have their own branch, and every other value, 29
 * included, takes the last one.
 */
class AppHelperLibraries(@JvmField val kind: Int) : BitmapPool, ResolverFactory, Clock, CodecAdapterFactory, DataSourceHandler,
    OffsetMapping, Feature, Shutdownable, FlagSupplier {

    /**
     * The no-argument form fixes kind at 16, which get() sends to its final branch, the
     * max_retry_delay_seconds flag.
     */
    constructor() : this(16) {
        // Touches these holders so their classes get initialized
        val group: GroupHolder = ScreensHeaderRecord.headerGroup
        val state: HeaderState = HeaderState.DEFAULT
    }

    override fun shutdown() {

    }

    /**
     * Nothing is pooled: get and getDirty both allocate a new bitmap of the requested size and
     * config on every call.
     */
    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun clearMemory() {

    }

    /**
     * put recycles the bitmap at once instead of keeping it, so a caller must not draw with it
     * after handing it back.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun trimMemory(level: Int) {
    }

    override fun isSupported(): Boolean {
        return true
    }

    /**
     * Wall-clock milliseconds, so readings can jump back or forward when the device time is
     * changed.
     */
    override fun now(): Long {
        return System.currentTimeMillis()
    }

    /**
     * o must be an AssetFileDescriptor or the cast throws ClassCastException; passing its start
     * offset and length limits the extractor to that slice of the file.
     */
    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, o: Any) {
        val assetFileDescriptor: AssetFileDescriptor = o as AssetFileDescriptor
        extractor.setDataSource(assetFileDescriptor.getFileDescriptor(),
            assetFileDescriptor.getStartOffset(),
            assetFileDescriptor.getLength())
    }

    override fun setRetrieverSource(mediaMetadataRetriever: MediaMetadataRetriever, o: Any) {
        val assetFileDescriptor: AssetFileDescriptor = o as AssetFileDescriptor
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(),
            assetFileDescriptor.getStartOffset(),
            assetFileDescriptor.getLength())
    }

    /**
     * A method is kept only if three tests pass: the field state accepts its card brand (non-card
     * types skip this), the form context allows its card funding (methods without a card pass),
     * and its billing country is allowed. An empty allowed list admits every country; with a
     * non-empty list a missing country is rejected. Example: allowed [US, CA] and country "ca" is
     * upper-cased with Locale.ROOT to "CA" and kept.
     */
    suspend fun filterPaymentMethods(list: List<PaymentMethod>, serverOptionsState: ServerOptionsState):
            List<PaymentMethod> {
        // Each field of serverOptionsState is cast to its expected type, so any other type throws
        // ClassCastException; a null fieldConfig counts as not enabled.
        val receivedCodes = Preconditions2.collectMethods(list, serverOptionsState.fragment as BaseIndiaFragment,
            (serverOptionsState.fieldConfig as FieldConfig?)?.enabled ?: false,
            serverOptionsState.key as String) as Iterable<PaymentMethod>
        return receivedCodes.filter { paymentMethod ->
            var isValidPaymentMethod = true
            val card = paymentMethod.card
            if (card != null) {
                isValidPaymentMethod = (serverOptionsState.formContext as FormContext)
                    .isAllowed(FundingType.fromCode(card.funding))
            }
            val fieldState = serverOptionsState.fieldState as FieldState
            // The display brand wins when it parses to a known CardDetailsState; otherwise the
            // card's brand is used, and a method with no card gets Unknown.
            var cardState = paymentMethod.card?.run {
                (displayBrand)?.let { CardDetailsState.fromCode(it).takeIf { k -> k != CardDetailsState.Unknown } }
                    ?: brand
            } ?: CardDetailsState.Unknown
            if (paymentMethod.type != PaymentMethodType.Card || fieldState.accepts(cardState)) {
                if (isValidPaymentMethod) {
                    receivedCodes.run {
                        val allowedCountries = (serverOptionsState.bodyRecord as BodyRecord).allowedCountries()
                        if (allowedCountries.isEmpty()) {
                            true
                        } else {
                            paymentMethod.billingDetails?.address?.country?.uppercase(Locale.ROOT)?.let { currencyCode ->
                                allowedCountries.contains(currencyCode)
                            } ?: false
                        }
                    }
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    /**
     * Keeps the registrar's order and count; a component with a non-null name is rebuilt unchanged
     * except that its factory becomes an IndexedCallback holding that name and the original
     * component, and unnamed ones pass through as they are.
     */
    fun processRegistrar(registrar: ComponentRegistrar): List<RegisteredComponent> {
        val list = ArrayList<RegisteredComponent>()
        for (registered in registrar.components as List<RegisteredComponent>) {
            var component = registered
            val name = component.name
            if (name != null) {
                val factory = IndexedCallback(14, name, component)
                component = RegisteredComponent(name, component.interfaces, component.dependencies,
                    component.instantiation, component.type, factory, component.events)
            }
            list.add(component)
        }
        return list
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        var factory: CodecAdapterFactory
        // Only sdkInt 31 and above meets both tests; then the track type of the format's sample
        // MIME type is logged and handed to a TypedDispatcher, and any lower level delegates to
        // FlagProvider(11).
        if ((MediaUtil.sdkInt >= 23) && (MediaUtil.sdkInt >= 31)) {
            val trackType: Int = MimeTypeUtil.trackTypeOf(configuration.format.sampleMimeType)
            MediaLog.info("DMCodecAdapterFactory",
                "Creating an asynchronous MediaCodec adapter for track type " + MediaUtil.trackTypeName(trackType))
            factory = TypedDispatcher(trackType)
        } else {
            factory = FlagProvider(11)
        }
        return factory.createAdapter(configuration)
    }

    override fun createResolver(
        context: Context,
        s: String,
        watermarkResolver: Resolver
    ): ModuleVersionChoice {
        var i = 1
        val resultWatermark = ModuleVersionChoice()
        resultWatermark.a = watermarkResolver.resolve(context, s)
        resultWatermark.b = watermarkResolver.resolveWithFlags(context, s, true)
        // c compares the two resolved values: both zero gives 0, a at least b gives -1, otherwise
        // 1. Example: a=5, b=5 gives -1; a=3, b=7 gives 1; a=0, b=0 gives 0.
        resultWatermark.c = when {
            resultWatermark.a == 0 && resultWatermark.b == 0 -> 0
            resultWatermark.a >= resultWatermark.b -> -1
            else -> i
        }
        return resultWatermark
    }

    /**
     * Maps as if one character were inserted after the third original character, capped at 7: 2
     * stays 2, 3 becomes 4, 5 becomes 6, anything past 5 becomes 7, and negative offsets pass
     * through.
     */
    override fun originalToTransformed(offset: Int): Int {
        val transformedOffset = when {
            offset <= 2 -> offset
            offset <= 5 -> offset + 1
            else -> 7
        }
        return transformedOffset
    }

    /**
     * Inverse of originalToTransformed: transformed 3, the inserted position, maps to 3, 4 to 6
     * drop by one, and anything past 6 clamps to 6, so original 4 goes to 5 and back to 4.
     */
    override fun transformedToOriginal(offset: Int): Int {
        return when {
            offset <= 3 -> offset
            offset <= 6 -> offset - 1
            else -> 6
        }
    }
    companion object {
        lateinit var cachedHelper: AppHelper
        lateinit var executor: ExecutorService

        /**
         * Creates AppHelper(1) and the single-thread executor on the first call only; later calls
         * return the cached instance.
         */
        @JvmStatic
        fun getInstance(): AppHelper {
            if (!Companion::cachedHelper.isInitialized) {
                val helper = AppHelper(1)
                executor = Executors.newSingleThreadExecutor(PriorityThreadFactory(0))
                cachedHelper = helper
            }
            return cachedHelper
        }

        /**
         * executor is lateinit and assigned only by getInstance(), so calling this first throws
         * UninitializedPropertyAccessException; tasks run one at a time in submission order, each
         * wrapped in DispatchTask with 3.
         */
        @JvmStatic
        fun submitTask(task: FinishableTask) {
            executor.submit(DispatchTask(task, 3))
        }

        /**
         * The ten providers below take the numbers 20 to 29, the same numbers this class's get()
         * switches on, and their names follow the flags of those branches.
         */
        @JvmField
        val gbraidCampaignProvider = AppHelper(20)
        @JvmField
        val uploadMaxEventsProvider = AppHelper(21)
        @JvmField
        val sgtmRetryWaitProvider = AppHelper(22)
        @JvmField
        val sgtmMinDelayProvider = AppHelper(23)
        @JvmField
        val uploadMinDelayProvider = AppHelper(24)
        @JvmField
        val uploadMaxQueueTimeProvider = AppHelper(25)
        @JvmField
        val configUrlAuthorityProvider = AppHelper(26)
        @JvmField
        val maxBundlesProvider = AppHelper(27)
        @JvmField
        val attributionUriPathProvider = AppHelper(28)
        @JvmField
        val attributionRetryDelayProvider = AppHelper(29)
    }


    /**
     * Each branch reads FlagDefinitions.all and calls g3_2.c.get(), discarding both results,
     * before reading its own measurement flag through i3_2.a. Branches 21, 27 and the last narrow
     * the Long result to Int, 22 to 25 return it as Long, and 20, 26 and 28 return a String.
     */
    override fun get(): Any? {
        when (kind) {
            20 -> {
                val definitions = FlagDefinitions.all
                g3_2.c.get()
                return i3_2.a.h(4, "measurement.gbraid_campaign.campaign_params_triggering_info_update",
                    "gclid,gbraid,gad_campaignid").get() as String
            }
            21 -> {
                val definitions = FlagDefinitions.all
                g3_2.c.get()
                return (i3_2.a.f(74, 10L, "measurement.upload.max_realtime_events_per_day").get() as Long)
                    .toInt()
            }
            22 -> {
                val definitions = FlagDefinitions.all
                g3_2.c.get()
                return i3_2.a.f(52, 21600000L, "measurement.sgtm.upload.retry_max_wait").get() as Long
            }
            23 -> {
                val definitions = FlagDefinitions.all
                g3_2.c.get()
                return i3_2.a.f(48, 600000L, "measurement.sgtm.upload.min_delay_after_background").get() as Long
            }
            24 -> {
                val definitions = FlagDefinitions.all
                g3_2.c.get()
                return i3_2.a.f(28, 500L, "measurement.upload.minimum_delay").get() as Long
            }
            25 -> {
                val definitions = FlagDefinitions.all
                g3_2.c.get()
                return i3_2.a.f(73, 518400000L, "measurement.upload.max_queue_time").get() as Long
            }
            26 -> {
                val definitions = FlagDefinitions.all
                g3_2.c.get()
                return i3_2.a.h(7, "measurement.config.url_authority", "app-measurement.com").get() as String
            }
            27 -> {
                val definitions = FlagDefinitions.all
                g3_2.c.get()
                return (i3_2.a.f(3, 100L, "measurement.max_bundles_per_iteration").get() as Long).toInt()
            }
            28 -> {
                val definitions = FlagDefinitions.all
                g3_2.c.get()
                return i3_2.a.h(58, "measurement.rb.attribution.uri_path",
                    "privacy-sandbox/register-app-conversion").get() as String
            }
            else -> {
                val definitions = FlagDefinitions.all
                g3_2.c.get()
                return (i3_2.a.f(54, 16L, "measurement.rb.attribution.max_retry_delay_seconds").get() as Long)
                    .toInt()
            }
        }
    }
}
