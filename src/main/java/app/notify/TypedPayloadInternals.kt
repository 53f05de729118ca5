/*
 * Packs many unrelated roles into one class. Each constructor fixes kind and fills the three
 * untyped slots primary, secondary and tertiary, whose meaning differs from kind to kind. Each
 * interface or public method casts those slots back to the types its own role stored, so a method
 * called on an instance built for another kind fails a cast or misreads state; every method must
 * be paired with the constructor of its role. The roles include WebVTT cue and event-time lookup,
 * image header and bitmap decoding over a byte buffer or file descriptor, a timestamped subtitle
 * section reader, payment-sheet launching, connectivity watching, HTTP execution with error
 * mapping, token-to-code exchange, topic subscription, throttled telemetry, analytics setting and
 * registration logs, and a lock-free route registry. Some constructors derive state at build time,
 * such as sorted event times, a state flow or a registered network callback, and later calls
 * depend on it.
 */
package app.notify

import analytics.AnalyticsClient
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.map
import api.ApiSettings
import appmeasure.AgreementCheck
import appmeasure.MeasurementRuntime
import appmeasure.UploadCallback
import appmeasure.Uploader
import callbacks.SystemCallbacks
import collect.ImmutableCollection
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.ads.da_2
import com.google.android.gms.internal.ads.e22
import com.google.android.gms.internal.ads.AdLoadBackoff
import com.google.android.gms.internal.ads.x42
import com.google.android.gms.internal.ads.NetworkCallbacks
import com.google.android.gms.internal.measurement.ab_2
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.gd_2
import com.google.android.gms.internal.measurement.hd_2
import com.google.android.gms.internal.measurement.l6_2
import com.google.android.gms.internal.measurement.n6_2
import com.google.android.gms.internal.measurement.r6_2
import com.google.android.gms.internal.measurement.t0_2
import com.google.android.gms.internal.measurement.wa_2
import com.google.android.gms.internal.measurement.ya_2
import com.google.android.gms.internal.measurement.za_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.paypal.android.platform.authsdk.authcommon.AuthCoreComponent
import com.paypal.android.platform.authsdk.authcommon.analytics.TrackingEvent
import com.paypal.android.platform.authsdk.authcommon.model.AuthenticationError
import com.paypal.android.platform.authsdk.authcommon.model.ClientConfig
import com.paypal.android.platform.authsdk.authcommon.model.ResultStatus
import com.paypal.android.platform.authsdk.authcommon.network.utils.getAuthApi
import com.paypal.android.platform.authsdk.authinterface.ThirdPartyIdentityConnect
import com.paypal.android.platform.thirdpartytokentocode.domain.TokenToCodeData
import com.samsung.sree.SreeApplication
import com.samsung.sree.notification.presentation.NotificationAlarmReceiver
import config.AnalyticsConfig
import configuration.LauncherConfiguration
import contract.PaymentConfirmationArgs
import contract.PaymentMethodArgs
import contract.PaymentOptionsArgs
import contract.PaymentSheetArgs
import core.Logger
import delimiter.Depth
import device.AppInfo
import dispatch.DiagmonLogSender
import earnings.EarningsRepository
import entries.NamedValueHolder
import errors.ErrorParser
import events.AuthEvents
import exceptions.ApiConnectionException
import exceptions.ApiException
import exceptions.AuthenticationException
import stripe.errors.InvalidRequestException
import exceptions.PermissionException
import exceptions.RateLimitException
import stripe.errors.StripeException
import executor.TaskExecutor
import extractor.ExtractorOutput
import extractor.TrackOutput
import firebaseapp.FirebaseApp
import format.Format
import format.FormatBuilder
import header.HeaderParser
import holder.ValueHolder
import http.HttpClient
import http.HttpRequest
import http.NodeUpdater
import http.ResponseBodies
import image.BufferedStream
import image.ImageDecoding
import image.ImageReader
import installations.InstallationsProvider
import java.io.FileInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import launcher.LaunchOptions
import launcher.PaymentLauncher
import listeners.ListenerHolder
import logsender.BaseLogSender
import logutil.LogUtils
import media.Assertions
import media.MediaUtil
import media.ParsableByteArray
import media.TimestampAdjuster
import network.NetworkObserver
import node.NodeElement
import node.NodeOwner
import parsers.HeaderParserUtils
import parsing.ResponseParser
import partnerauth.PartnerAuthApiService
import prefs.AppPreference
import register.RegisterLogSender
import registration.RegistrationAction
import registration.RegistrationCallback
import reporting.ErrorReporter
import requests.DefaultRequestExecutor
import senders.SenderConfig
import serialization.ResponseDeserializer
import serialization.ValueMapper
import settings.ChargescreenSettings
import settings.CurrencySettings
import sheet.SheetState
import tasks.TaskClient
import telemetry.TelemetryClient
import text.Cue
import text.Subtitle
import tokentocode.TokenToCodeApi
import tokentocode.TokenToCodeRequest
import ts.SectionPayloadReader
import unit.UnitValue
import util.ByteBufferInputStream
import util.ByteBuffers
import util.Preconditions
import utils.CommonUtils
import webvtt.WebvttCueInfo

/**
 * The library roles that R8 merged into app.notify.TypedPayload (Media3, Glide, Stripe, PayPal, Firebase, measurement
 * internals), moved here unchanged. No served package has these classes under the names used, so this file stays out
 * of the build (README).
 */
class TypedPayloadInternals : TaskClient, RemoteCall<ab_2, Any?>, NetworkObserver, PaymentLauncher, Subtitle,
    SectionPayloadReader, ImageReader, UploadCallback, Cloneable {

    // Selects which of the merged roles this instance plays.
    @JvmField
    val kind: Int
    /**
     * First slot. It holds, for example, the ConnectivityManager for kind 9, the read-only cue
     * list for kind 15, the activity-result launcher for kind 11, the Format for kind 16, the byte
     * buffer for kind 18 and the pool for kind 19.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second slot. It holds, for example, the interleaved cue times for kind 15, the
     * TimestampAdjuster for kind 16 once onTrackCreated has run, the header parsers for kinds 18
     * and 19, and the host map for kind 7.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Third slot. It holds, for example, the sorted event times for kind 15, the TrackOutput for
     * kind 16, the network callback for kind 9, the tail of the named value list for kind 21 and
     * the last-report time for kind 27.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Kind 7 gets an unset flag and two concurrent maps for storeMessages. Its secondary maps each
     * host to its route set, and its tertiary maps each source to an atomic holder of its hosts.
     * Any other kind passed here gets two b_2 objects and an empty list.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                primary = AtomicBoolean(false)
                ConcurrentHashMap<Any, Any>()
                secondary = ConcurrentHashMap<Any, Any>()
                ConcurrentHashMap<Any, Any>()
                tertiary = ConcurrentHashMap<Any, Any>()
            }
            else -> {
                primary = com.google.android.gms.internal.measurement.b_2("", 0L, null)
                secondary = com.google.android.gms.internal.measurement.b_2("", 0L, null)
                tertiary = ArrayList<Any>()
            }
        }
    }

    /**
     * Kind 27, for reportUsage. tertiary starts at -1, the value reportUsage treats as never
     * reported; secondary is the telemetry client and primary the runtime.
     */
    constructor(context: Context, runtime: MeasurementRuntime) {
        kind = 27
        tertiary = AtomicLong(-1L)
        val options = com.google.android.gms.common.internal.s("measurement:api")
        secondary = TelemetryClient(context, TelemetryClient.API, options, ApiSettings.DEFAULT)
        primary = runtime
    }

    /**
     * Kind 28, for onRequestComplete. requireNonNull throws NullPointerException for a null
     * uploader, but only after url and params are already stored.
     */
    constructor(uploader: Uploader, url: String, params: ArrayList<*>) {
        kind = 28
        primary = url
        secondary = params
        Objects.requireNonNull(uploader)
        tertiary = uploader
    }

    /**
     * Kind 5: secondary is a clone of the event taken at construction, and tertiary starts as an
     * empty event list that clone copies element by element.
     */
    constructor(event: com.google.android.gms.internal.measurement.b_2) {
        kind = 5
        primary = event
        secondary = event.clone()
        tertiary = ArrayList<Any>()
    }

    /**
     * Kind 11 backs the four launch methods and unregister. Each launch builds its argument object
     * from secondary (the injector key) and tertiary (the configuration) and hands it to the
     * launcher in primary.
     */
    constructor(
        hostActivityLauncher: ActivityResultLauncher<*>,
        injectorKey: String?,
        configuration: LauncherConfiguration?
    ) {
        kind = 11
        primary = hostActivityLauncher
        secondary = injectorKey
        tertiary = configuration
    }

    constructor(initialState: SheetState) {
        kind = 17
        primary = initialState
        // tertiary is the read-only view of the very flow held in secondary, so a value set
        // through secondary is what readers of tertiary see.
        val state = MutableStateFlow(initialState)
        secondary = state
        tertiary = state.asStateFlow()
    }

    /**
     * Kind 22, for exchangeTokenForCode, which reads the client config from primary and the auth
     * component from secondary, and sends tracking events through tertiary.
     */
    constructor(clientConfig: ClientConfig, authCoreComponent: AuthCoreComponent?, tracker: ValueHolder?) {
        kind = 22
        primary = clientConfig
        secondary = authCoreComponent
        tertiary = tracker
    }

    /**
     * Kind 25, for executeRequest and invokeWithRetry: the client in primary runs requests and the
     * logger in tertiary records each one.
     */
    constructor(httpClient: HttpClient?, json: Json, logger: Logger) {
        kind = 25
        primary = httpClient
        secondary = json
        tertiary = logger
    }

    /**
     * Kind 10: primary and the holder in tertiary both keep the work context; secondary is the
     * shared DefaultRequestExecutor instance.
     */
    constructor(errorReporter: ErrorReporter, workContext: CoroutineContext) {
        kind = 10
        val requestExecutor = DefaultRequestExecutor.INSTANCE
        val holder = ValueHolder(errorReporter, workContext)
        primary = workContext
        secondary = requestExecutor
        tertiary = holder
    }

    /**
     * Kind 12 stores the IO dispatcher in tertiary next to the service and context.
     */
    constructor(partnerAuthAPIService: PartnerAuthApiService, context: Context) {
        kind = 12
        val dispatcher = Dispatchers.IO
        primary = partnerAuthAPIService
        secondary = context
        tertiary = dispatcher
    }

    constructor(cueInfos: ArrayList<*>) {
        kind = 15
        // The list is copied before it is wrapped, so later changes to the caller's list do not
        // reach getCues.
        primary = Collections.unmodifiableList(ArrayList(cueInfos))
        // Times are interleaved, with the start of cue i at 2i and its end at 2i+1. For example,
        // cues [0 s, 2 s] and [1 s, 3 s] give 0, 2000000, 1000000, 3000000 in microseconds. Each
        // element must be a WebvttCueInfo, or the cast throws.
        secondary = LongArray(cueInfos.size * 2)
        for (i in 0 until cueInfos.size) {
            val cueInfo = cueInfos[i] as WebvttCueInfo
            val index = i * 2
            val times = secondary as LongArray
            times[index] = cueInfo.startTimeUs
            times[index + 1] = cueInfo.endTimeUs
        }
        val times = secondary as LongArray
        val sortedTimes = Arrays.copyOf(times, times.size)
        // tertiary is assigned the copy before it is sorted in place, so for the example above it
        // ends as 0, 1000000, 2000000, 3000000, duplicates kept. getEventTime, getEventTimeCount
        // and getNextEventTimeIndex read this sorted copy, while getCues reads the interleaved
        // original.
        tertiary = sortedTimes
        Arrays.sort(sortedTimes)
    }

    /**
     * Kind 24: subscribeToTopic reads only the FirebaseApp in secondary.
     */
    constructor(firebaseApp: FirebaseApp?, firebaseMessaging: FirebaseMessaging?, installations: InstallationsProvider?) {
        kind = 24
        primary = installations
        secondary = firebaseApp
        tertiary = firebaseMessaging
    }

    /**
     * Kind 9. The callback is registered during construction. shutdown() must unregister this same
     * NetworkCallbacks instance, which is why it is kept in tertiary.
     */
    constructor(connectivityManager: ConnectivityManager, systemCallbacks: SystemCallbacks?) {
        kind = 9
        primary = connectivityManager
        secondary = systemCallbacks
        val networkCallback = NetworkCallbacks(this, 5)
        tertiary = networkCallback
        // The request matches only networks with capability 12, the same test that
        // hasNetworkCapability and updateNetworkState apply.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(12).build(),
            networkCallback
        )
    }

    /**
     * Kind 29, for the analytics branch of run: the client is in tertiary, the config in primary
     * and the application in secondary.
     */
    constructor(client: AnalyticsClient?, config: AnalyticsConfig?, application: SreeApplication?) {
        kind = 29
        tertiary = client
        primary = config
        secondary = application
    }

    constructor(value: String?, kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 16 starts with a Format that has only its sample MIME type set. onTrackCreated
            // sends it to the track, and updatePlayback replaces it when the subsample offset
            // changes.
            16 -> {
                val builder = FormatBuilder()
                builder.sampleMimeType = value
                primary = Format(builder)
            }
            21 -> {
                // Kind 21: the head node carries no value and is never printed, because toString
                // starts from the node after it. secondary keeps the head and tertiary the tail
                // that addEntry moves.
                val head = NamedValueHolder(17, false)
                secondary = head
                tertiary = head
                primary = value
            }
            else -> {
                // Any other kind gets an empty ValueHolder head in both slots; toString for kind 1
                // walks the nodes after it.
                val head = ValueHolder(2, false)
                secondary = head
                tertiary = head
                primary = value
            }
        }
    }

    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, pool: e22) {
        kind = 19
        // Kind 19: each checkNotNull throws before its slot is filled. tertiary wraps the
        // descriptor in a rewinder so that every read below can start again from offset 0.
        Preconditions.checkNotNull(pool, "Argument must not be null")
        primary = pool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        secondary = parsers
        tertiary = ParcelFileDescriptorRewinder(descriptor)
    }

    /**
     * Kind 14 only stores the three references.
     */
    constructor(owner: NodeOwner?, value: UnitValue?, element: NodeElement?) {
        kind = 14
        tertiary = owner
        secondary = value
        primary = element
    }

    /**
     * For kind 21 only: links a new named node after the current tail and makes it the tail, so
     * entries print in the order they were added. After addEntry(5, "x") and addEntry(null, "y")
     * on an instance named Box, toString gives Box{x=5, y=null}.
     */
    fun addEntry(value: Any?, label: String?) {
        val entry = NamedValueHolder(17, false)
        (tertiary as NamedValueHolder).getEntry = entry
        tertiary = entry
        entry.getApplication = value
        entry.getLogEntry = label
    }

    /**
     * Kind 27. Synchronized, so concurrent callers make the check one at a time. Logs only when
     * tertiary still holds -1 or when more than 1800000 ms (30 min) have passed since the value
     * stored there. This method never writes that value itself; a failure of the log task is
     * passed, together with now, to the AdLoadBackoff listener.
     */
    @Synchronized
    fun reportUsage(
        campaignResponse: Int,
        iapPdpMode: Int,
        entryPosition: Long,
        totalVideos: Long
    ) {
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so a
        // changed device clock does not shift the interval.
        val now = SystemClock.elapsedRealtime()
        val lastReport = tertiary as AtomicLong
        if (lastReport.get() == -1L || now - lastReport.get() > 1800000L) {
            val telemetryClient = secondary as TelemetryClient
            // A single invocation record holds the caller's values plus fixed fields, and it is
            // logged wrapped in a one-element list.
            val invocations = Arrays.asList(
                com.google.android.gms.common.internal.m_2(
                    36301,
                    campaignResponse,
                    0,
                    entryPosition,
                    totalVideos,
                    null,
                    null,
                    0,
                    iapPdpMode
                )
            )
            telemetryClient.log(com.google.android.gms.common.internal.r(0, invocations))
                .addOnFailureListener(AdLoadBackoff(this, now))
        }
    }

    /**
     * Kind 28: forwards the result to the stored uploader with the url and params captured at
     * construction, not the url passed in here.
     */
    override fun onRequestComplete(
        url: String?,
        statusCode: Int,
        exception: IOException?,
        payload: ByteArray?,
        headers: Map<*, *>?
    ) {
        val params = secondary as ArrayList<*>
        (tertiary as Uploader).handleUploadResponse(true, statusCode, exception, payload, primary as String, params, headers)
    }

    /**
     * primary and tertiary are cast to the types the callback wraps. The string in secondary is
     * written into the parcel before the callback, and the parcel goes out with code 28.
     */
    override fun accept(client: ab_2, source: TaskCompletionSource<Any?>) {
        val service: l6_2 = client.service as za_2
        val callback = wa_2(primary as ya_2, tertiary as ListenerHolder)
        val parcel = service.z1()
        parcel.writeString(secondary as String)
        n6_2.c(parcel, callback)
        service.A1(28, parcel)
    }

    /**
     * Kind 16, and only after onTrackCreated: until then secondary is null and the first cast
     * fails. Writes the whole remaining payload as one sample stamped with the adjusted time.
     */
    override fun updatePlayback(playbackNotification: ParsableByteArray) {
        Assertions.checkStateNotNull(secondary as TimestampAdjuster)
        val adjuster = secondary as TimestampAdjuster
        // Both adjuster fields are read under the adjuster's own lock, so the time and the offset
        // belong together. With a last unadjusted time of 1000000 and an offset of 500000, the
        // sample time is 1500000. When the last time equals the marker value, the first sample
        // timestamp is used instead.
        val lastAdjustedUs = synchronized(adjuster) {
            val lastUnadjustedUs = adjuster.lastUnadjustedTimestampUs
            if (lastUnadjustedUs != -9223372036854775807L) {
                lastUnadjustedUs + adjuster.timestampOffsetUs
            } else {
                adjuster.getFirstSampleTimestampUs()
            }
        }
        val offsetAdjuster = secondary as TimestampAdjuster
        // The offset is read again under the lock for the format check below.
        val offsetUs = synchronized(offsetAdjuster) { offsetAdjuster.timestampOffsetUs }
        // Nothing is written while either value equals the marker, and the payload is then not
        // consumed.
        if (lastAdjustedUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            val format = primary as Format
            // The format is rebuilt and re-sent only when the offset differs from the one it
            // carries, so a steady offset sends no extra format.
            if (offsetUs != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.subsampleOffsetUs = offsetUs
                val updatedFormat = Format(builder)
                primary = updatedFormat
                (tertiary as TrackOutput).format(updatedFormat)
            }
            // bytesLeft is both the amount passed on and the sample size, so the sample covers
            // exactly these bytes. The sample is written with flags 1, offset 0 and a null last
            // argument.
            val sampleSize = playbackNotification.bytesLeft()
            (tertiary as TrackOutput).getWifiConfiguration(sampleSize, playbackNotification)
            (tertiary as TrackOutput).sampleMetadata(lastAdjustedUs, 1, sampleSize, 0, null)
        }
    }

    /**
     * Stores the adjuster that updatePlayback needs, opens a track on the output and sends it the
     * initial Format, so the track has a format before any sample arrives.
     */
    override fun onTrackCreated(
        metadata: TimestampAdjuster,
        scope: ExtractorOutput,
        metadataSnapshot: da_2
    ) {
        secondary = metadata
        metadataSnapshot.a()
        metadataSnapshot.b()
        val track = scope.track(metadataSnapshot.d, 5)
        tertiary = track
        track.format(primary as Format)
    }

    /**
     * Only kind 5 can be cloned; every other kind throws CloneNotSupportedException. The copy's
     * constructor receives a clone of primary, and each event in tertiary is cloned into the
     * copy's own list.
     */
    public override fun clone(): Any {
        when (kind) {
            5 -> {
                val copy = TypedPayloadInternals((primary as com.google.android.gms.internal.measurement.b_2).clone())
                for (event in tertiary as ArrayList<com.google.android.gms.internal.measurement.b_2>) {
                    (copy.tertiary as ArrayList<Any>).add(event.clone())
                }
                return copy
            }
            else -> throw CloneNotSupportedException(javaClass.name)
        }
    }

    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        when (kind) {
            18 -> {
                // Kind 18 decodes from the buffer after rewinding it to the start, and passes this
                // instance as the reader.
                val buffer = ByteBuffers.rewind(primary as ByteBuffer)
                return ImageDecoding.decodeStream(ByteBufferInputStream(buffer), options, this)
            }
            else -> {
                // Every other kind decodes from the descriptor after the rewinder moves it back to
                // offset 0, so repeated decodes read the same image.
                val fileDescriptor = (tertiary as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor
                // On API 34, when a hardware bitmap is requested and the workaround check passes,
                // the image is decoded as ARGB_8888 first and then copied to a hardware bitmap.
                if (
                    Build.VERSION.SDK_INT == 34 &&
                    ImageDecoding.usesHardwareConfig(options) &&
                    ImageDecoding.needsHardwareWorkaround(this)
                ) {
                    val bitmapConfig = options.inPreferredConfig
                    val hardware = Bitmap.Config.HARDWARE
                    Preconditions.checkArgument("", bitmapConfig == hardware)
                    // inPreferredConfig is switched for this one decode. Every exit below, whether
                    // an exception, a null result or success, puts HARDWARE back, so the caller's
                    // options end as they came in.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    val decoded: Bitmap?
                    try {
                        decoded = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
                    } catch (e: Throwable) {
                        options.inPreferredConfig = Bitmap.Config.HARDWARE
                        throw e
                    }
                    // A failed decode returns null with the options already restored.
                    if (decoded == null) {
                        options.inPreferredConfig = hardware
                        return null
                    }
                    val converted: Bitmap?
                    try {
                        converted = ImageDecoding.copyToHardware(decoded)
                    } catch (e: Throwable) {
                        // The software bitmap is recycled whether the copy fails or succeeds; only
                        // the hardware copy is returned.
                        decoded.recycle()
                        options.inPreferredConfig = Bitmap.Config.HARDWARE
                        throw e
                    }
                    decoded.recycle()
                    options.inPreferredConfig = hardware
                    return converted
                }
                // All other cases decode directly with the caller's options.
                return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
            }
        }
    }

    /**
     * Kind 11: builds the sheet arguments from the caller's values plus the stored injector key
     * and configuration, with null in the seventh position, and launches them through primary.
     */
    override fun launchPaymentSheet(
        publishableKey: String,
        keyId: String?,
        nonce: LaunchOptions?,
        elementsSessionId: String,
        keyVerifier: String?,
        expiresAtEpochSeconds: Int?,
        notificationId: String?
    ) {
        val storePurchases = secondary as String?
        val configuration = tertiary as LauncherConfiguration?
        val result = PaymentSheetArgs(
            publishableKey,
            keyId,
            nonce,
            configuration,
            storePurchases,
            elementsSessionId,
            null,
            keyVerifier,
            expiresAtEpochSeconds,
            notificationId
        )
        (primary as ActivityResultLauncher<Any>).launch(result)
    }

    /**
     * Asks each header parser in list order and returns true at the first one that finds alpha.
     * Returns false when no parser does or the list is empty. Kind 18 reads the byte buffer, with
     * the pool in tertiary; other kinds read the descriptor, with the pool in primary.
     */
    @Throws(IOException::class)
    override fun hasAlpha(): Boolean {
        when (kind) {
            18 -> {
                // A null from the rewind gives false without asking any parser.
                val buffer = ByteBuffers.rewind(primary as ByteBuffer) ?: return false
                val pool = tertiary as e22
                val parsers = secondary as ArrayList<*>
                var parserIndex = 0
                val parserCount = parsers.size
                while (parserIndex < parserCount) {
                    val parser = parsers[parserIndex] as HeaderParser
                    // The finally resets the position to 0 after each parser, even when it throws,
                    // so the next parser reads from the start.
                    val found = try {
                        parser.hasAlpha(buffer, pool)
                    } finally {
                        (buffer as Buffer).position(0)
                    }
                    if (found) {
                        return true
                    }
                    parserIndex++
                }
                return false
            }
            else -> {
                val rewinder = tertiary as ParcelFileDescriptorRewinder
                val pool = primary as e22
                val parsers = secondary as ArrayList<*>
                var parserIndex = 0
                val parserCount = parsers.size
                while (parserIndex < parserCount) {
                    val parser = parsers[parserIndex] as HeaderParser
                    var input: BufferedStream? = null
                    val found = try {
                        // Each parser gets a fresh buffered stream over the rewound descriptor.
                        // The finally releases that stream and rewinds again, so a throwing parser
                        // does not leave the descriptor partway through the file.
                        input = BufferedStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                        parser.hasAlpha(input, pool)
                    } finally {
                        input?.release()
                        rewinder.rewindAndGet()
                    }
                    if (found) {
                        return true
                    }
                    parserIndex++
                }
                return false
            }
        }
    }

    override fun onIdle() {}

    /**
     * Kind 15. Scans every cue and keeps those with start <= timeUs < end, so at 2 s a cue of [0
     * s, 2 s] is already out while [1 s, 3 s] is in. Cues whose line equals the marker value are
     * set aside, sorted, given stacked lines and appended after the others.
     */
    override fun getCues(timeUs: Long): List<Cue> {
        val textCues = ArrayList<Cue>()
        val verticalCues = ArrayList<WebvttCueInfo>()
        var i = 0
        while (true) {
            val cueInfos = primary as List<WebvttCueInfo>
            if (i >= cueInfos.size) break
            val times = secondary as LongArray
            val startUs = times[i * 2]
            if (startUs <= timeUs) {
                val endUs = times[i * 2 + 1]
                if (timeUs < endUs) {
                    val cueInfo = cueInfos[i]
                    val cue = cueInfo.cue
                    // Only a line exactly equal to the marker float sends the cue to the stacked
                    // list; a cue with any other line is kept as it is.
                    if (cue.line == -3.4028235E38f) {
                        verticalCues.add(cueInfo)
                    } else {
                        textCues.add(cue)
                    }
                }
            }
            i++
        }
        Collections.sort(verticalCues, androidx.compose.foundation.lazy.layout.ComparatorDispatcher(14))
        var j = 0
        while (j < verticalCues.size) {
            val cue = verticalCues[j].cue
            // After sorting, the j-th set-aside cue gets line -1 - j with line type 1, so three
            // such cues get -1, -2 and -3; every other property is copied unchanged.
            val line = (-1 - j).toFloat()
            textCues.add(
                Cue(
                    cue.text,
                    cue.textAlignment,
                    cue.multiRowAlignment,
                    cue.bitmap,
                    line,
                    1,
                    cue.lineAnchor,
                    cue.position,
                    cue.positionAnchor,
                    cue.textSizeType,
                    cue.textSize,
                    cue.size,
                    cue.bitmapHeight,
                    cue.windowColorSet,
                    cue.windowColor,
                    cue.verticalType,
                    cue.shearDegrees
                )
            )
            j++
        }
        return textCues
    }

    /**
     * The index must lie in [0, size) of the sorted times, or checkArgument throws
     * IllegalArgumentException. With times 0, 1000000, 2000000, 3000000, index 2 returns 2000000.
     */
    override fun getEventTime(eventIndex: Int): Long {
        Assertions.checkArgument(eventIndex >= 0)
        val times = tertiary as LongArray
        Assertions.checkArgument(eventIndex < times.size)
        return times[eventIndex]
    }

    /**
     * Twice the number of cues, since each cue contributes a start and an end, duplicates
     * included.
     */
    override fun getEventTimeCount(): Int {
        return (tertiary as LongArray).size
    }

    /**
     * A search result at or past the end of the array means there is no later event, reported as
     * -1. For example, 3500000 against a last time of 3000000 gives -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val array = tertiary as LongArray
        val index = MediaUtil.binarySearchCeil(array, timeUs, false)
        return if (index >= array.size) -1 else index
    }

    /**
     * Kind 11: takes the same stored values as the other launch methods, but the confirmation
     * arguments take the configuration before the injector key, plus a fixed false flag.
     */
    override fun launchPaymentConfirmation(
        publishableKey: String,
        keyId: String?,
        clientSecret: String,
        stripeInstance: LaunchOptions?
    ) {
        val result = PaymentConfirmationArgs(
            publishableKey,
            keyId,
            clientSecret,
            stripeInstance,
            false,
            tertiary as LauncherConfiguration?,
            secondary as String?
        )
        (primary as ActivityResultLauncher<Any>).launch(result)
    }

    /**
     * Kind 9: returns true as soon as any current network has capability 12, and false when there
     * are no networks or none has it. A network whose capabilities come back null counts as not
     * matching.
     */
    override fun hasNetworkCapability(): Boolean {
        val connectivityManager = primary as ConnectivityManager
        val networks = connectivityManager.allNetworks
        var index = 0
        while (index < networks.size) {
            val capabilities = connectivityManager.getNetworkCapabilities(networks[index])
            if (capabilities != null && capabilities.hasCapability(12)) {
                return true
            }
            index++
        }
        return false
    }

    /**
     * Works like hasAlpha, but returns the first orientation other than -1. It returns -1 when no
     * parser knows the orientation or when the buffer rewind gives null.
     */
    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        when (kind) {
            18 -> {
                val buffer = ByteBuffers.rewind(primary as ByteBuffer) ?: return -1
                val pool = tertiary as e22
                val parsers = secondary as ArrayList<*>
                var parserIndex = 0
                val parserCount = parsers.size
                while (parserIndex < parserCount) {
                    val parser = parsers[parserIndex] as HeaderParser
                    val orientation = try {
                        parser.getOrientation(buffer, pool)
                    } finally {
                        (buffer as Buffer).position(0)
                    }
                    if (orientation != -1) {
                        return orientation
                    }
                    parserIndex++
                }
                return -1
            }
            else -> {
                val rewinder = tertiary as ParcelFileDescriptorRewinder
                val pool = primary as e22
                val parsers = secondary as ArrayList<*>
                var parserIndex = 0
                val parserCount = parsers.size
                while (parserIndex < parserCount) {
                    val parser = parsers[parserIndex] as HeaderParser
                    var input: BufferedStream? = null
                    val result = try {
                        input = BufferedStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                        parser.getOrientation(input, pool)
                    } finally {
                        input?.release()
                        rewinder.rewindAndGet()
                    }
                    if (result != -1) {
                        return result
                    }
                    parserIndex++
                }
                return -1
            }
        }
    }

    /**
     * Kind 11: passes expiresAtEpochSeconds as the second argument of the options arguments and
     * null as the seventh.
     */
    override fun launchPaymentOptions(
        publishableKey: String,
        expiresAtEpochSeconds: String?,
        stripeInstance: LaunchOptions?,
        elementsSessionId: String,
        failureReason: String?
    ) {
        val storePurchases = secondary as String?
        val configuration = tertiary as LauncherConfiguration?
        val result = PaymentOptionsArgs(
            publishableKey,
            expiresAtEpochSeconds,
            stripeInstance,
            storePurchases,
            configuration,
            elementsSessionId,
            null,
            failureReason
        )
        (primary as ActivityResultLauncher<Any>).launch(result)
    }

    /**
     * Kind 11: builds the method arguments with a fixed false flag and launches them through
     * primary.
     */
    override fun launchPaymentMethod(
        publishableKey: String,
        keyId: String?,
        clientSecret: String,
        stripeInstance: LaunchOptions?
    ) {
        val storePurchases = secondary as String?
        val configuration = tertiary as LauncherConfiguration?
        val result = PaymentMethodArgs(publishableKey, keyId, clientSecret, stripeInstance, false, configuration, storePurchases)
        (primary as ActivityResultLauncher<Any>).launch(result)
    }

    /**
     * Kind 18 hands the parsers and the rewound buffer to HeaderParserUtils. Other kinds try each
     * parser on a fresh stream and return the first type other than UNKNOWN, or UNKNOWN once all
     * parsers are tried, which includes an empty list.
     */
    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType {
        when (kind) {
            18 -> {
                val buffer = ByteBuffers.rewind(primary as ByteBuffer)
                return HeaderParserUtils.getType(secondary as ArrayList<*>, buffer)
            }
            else -> {
                val rewinder = tertiary as ParcelFileDescriptorRewinder
                val pool = primary as e22
                val parsers = secondary as ArrayList<*>
                var parserIndex = 0
                val parserCount = parsers.size
                while (true) {
                    if (parserIndex >= parserCount) {
                        return ImageHeaderParser.ImageType.UNKNOWN
                    }
                    val parser = parsers[parserIndex] as HeaderParser
                    var input: BufferedStream? = null
                    val resultType = try {
                        input = BufferedStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                        parser.getType(input)
                    } finally {
                        input?.release()
                        rewinder.rewindAndGet()
                    }
                    if (resultType != ImageHeaderParser.ImageType.UNKNOWN) {
                        return resultType
                    }
                    parserIndex++
                }
            }
        }
    }

    override fun onFinish(): Int {
        return 0
    }

    /**
     * Wraps the deserializer in a ResponseParser tied to this instance and makes a single call to
     * executeRequest; no attempt is repeated here.
     */
    suspend fun invokeWithRetry(request: HttpRequest, callback: ResponseDeserializer): Result<Any?> {
        val responseHandler = ResponseParser(21, this, callback)
        return executeRequest(request, responseHandler)
    }

    /**
     * Kind 25. Never throws for a failed request: a transport error, an error status, a missing
     * body or a parser failure all end as a failed Result that holds ApiConnectionException, with
     * the original error as its cause.
     */
    suspend fun executeRequest(
        requestSpec: HttpRequest,
        responseParser: ResponseParser
    ): Result<Any?> {
        val logger = tertiary as Logger
        logger.debug("Executing ${requestSpec.method.getCode()} request to ${requestSpec.getUrl()}")
        val result = runCatching {
            (primary as HttpClient).execute(requestSpec) as NodeUpdater
        }.mapCatching { response ->
            if (response.isError) {
                // An error status becomes the exception chosen by mapHttpError (for example, 401
                // gives AuthenticationException), which then becomes the cause of the wrapper
                // below.
                throw mapHttpError(response)
            }
            // A successful response must carry a body; a missing one gives
            // IllegalArgumentException.
            val body = response.body ?: throw IllegalArgumentException("Required value was null.")
            (responseParser.invoke(body) as Result<Any?>).getOrThrow()
        }
        val errorCause = result.exceptionOrNull()
        if (errorCause != null) {
            // The failure is thrown inside runCatching only to turn it into a failed Result that
            // holds the wrapper.
            return runCatching {
                throw ApiConnectionException("Failed to execute $requestSpec", errorCause)
            }
        }
        return result
    }

    /**
     * Kind 2 sends one stored log. Every other kind runs the analytics start-up work of kind 29:
     * first the setting log, then the resend of stored agreements.
     */
    override fun run() {
        when (kind) {
            2 -> {
                val logData = primary as com.samsung.context.sdk.samsunganalytics.internal.sender.d
                // Kind 2: the log's type abbreviation, timestamp and body go to the sender in
                // secondary; any exception is logged and not rethrown.
                try {
                    val abbrev = logData.d.getAbbrev()
                    val timestamp = logData.b
                    val body = logData.c
                    (secondary as BaseLogSender).sendLog(timestamp, abbrev, body)
                } catch (e: Exception) {
                    com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.X("failed to send log" + e.message)
                }
            }
            else -> {
                val client = tertiary as AnalyticsClient
                // A client that is not ready ends the run with nothing sent or stored.
                if (!AnalyticsClient.isReady(client)) {
                    return
                }
                val context = client.context as Context
                val appVersion = AppInfo.getVersionName(context)
                // With no saved version, the current version is stored and the run goes on to
                // send. When the version has changed, the new one is stored and the setting log is
                // skipped this time, finishSettingLog included; for example, saved 1.0 and current
                // 1.1 sends nothing now and sends on the next run. The same version, or an empty
                // current version, goes on to send.
                val savedVersion = CommonUtils.getPreferences(context).getString("appVersionForInit", "")
                val empty = TextUtils.isEmpty(savedVersion)
                val config = primary as AnalyticsConfig
                run settingLog@{
                    if (empty) {
                        context.getSharedPreferences("SamsungAnalyticsPrefs", 0).edit()
                            .putString("appVersionForInit", appVersion).apply()
                    } else if (savedVersion != appVersion && !TextUtils.isEmpty(appVersion)) {
                        context.getSharedPreferences("SamsungAnalyticsPrefs", 0).edit()
                            .putString("appVersionForInit", appVersion).apply()
                        return@settingLog
                    }
                    Trace.beginSection("SettingLogSender sendLog")
                    val agreed = (config.userAgreement as AgreementCheck).isAgreed()
                    // The setting log is built only when the diagnostics agent version reaches the
                    // threshold here or the user has agreed; otherwise it is skipped with a log
                    // line.
                    if (710000000 <= AppInfo.getDiagmonVersion(context) || agreed) {
                        // AppPrefs names the preference files to report. For each file, the
                        // analytics preferences keep a set of tracked keys under that file's name,
                        // and only those keys are reported.
                        val appPrefs = CommonUtils.getPreferences(context).getStringSet("AppPrefs", HashSet())!!
                        val twoDepth = Depth.TWO_DEPTH
                        val keyValueDLM = twoDepth.getKeyValueDLM()
                        val collectionDLM = twoDepth.getCollectionDLM()
                        val valueDLM = Depth.THREE_DEPTH.getCollectionDLM()
                        val chunks: ArrayList<String>?
                        if (appPrefs.isEmpty()) {
                            chunks = null
                        } else {
                            chunks = ArrayList()
                            var chunk = ""
                            for (prefName in appPrefs) {
                                val sharedPreferences = context.getSharedPreferences(prefName, 0)
                                val trackedKeys = context.getSharedPreferences("SamsungAnalyticsPrefs", 0)
                                    .getStringSet(prefName, HashSet())!!
                                for (entry in sharedPreferences.all.entries) {
                                    if (trackedKeys.contains(entry.key)) {
                                        val valueClass = entry.value!!.javaClass
                                        val item: String
                                        // Int, Float, Long, String and Boolean values print as the
                                        // key, the key-value delimiter and the value; key lang
                                        // with value en gives lang, the delimiter, then en. Any
                                        // other type is cast to a set of strings, and its members
                                        // are joined with the three-depth delimiter.
                                        if (valueClass != Int::class.javaObjectType &&
                                            valueClass != Float::class.javaObjectType &&
                                            valueClass != Long::class.javaObjectType &&
                                            valueClass != String::class.java &&
                                            valueClass != Boolean::class.javaObjectType
                                        ) {
                                            val values = entry.value as Set<String>
                                            val prefix = "" + entry.key + keyValueDLM
                                            var joined: String? = null
                                            for (value in values) {
                                                if (!TextUtils.isEmpty(joined)) {
                                                    joined = joined + valueDLM
                                                }
                                                joined = joined + value
                                            }
                                            item = prefix + joined
                                        } else {
                                            item = entry.key + keyValueDLM + entry.value
                                        }
                                        // Items are packed into chunks of at most 512 characters.
                                        // With a 500-character chunk, a 20-character item (520 >
                                        // 512) closes the chunk and starts a new one; otherwise
                                        // the collection delimiter separates it from the previous
                                        // item. An item longer than 512 characters is kept whole.
                                        val length = chunk.length
                                        if (item.length + length > 512) {
                                            chunks.add(chunk)
                                            chunk = ""
                                        } else if (!TextUtils.isEmpty(chunk)) {
                                            chunk = chunk + collectionDLM
                                        }
                                        chunk = chunk + item
                                    }
                                }
                            }
                            // The last, partly filled chunk is kept too.
                            if (chunk.length != 0) {
                                chunks.add(chunk)
                            }
                        }
                        if (chunks != null && !chunks.isEmpty()) {
                            // Sends at most once a day: until a day has passed since
                            // status_sent_date, nothing is sent.
                            if (!LogUtils.isDaysPassed(
                                    1,
                                    context.getSharedPreferences("SamsungAnalyticsPrefs", 0)
                                        .getLong("status_sent_date", 0L)
                                )
                            ) {
                                com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.a("do not send setting < 1day")
                            } else {
                                com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.a("Send Setting Log")
                                val senderType = SenderConfig.senderType
                                val sent: Boolean = run sendSettingLog@{
                                    // Sender type 3 inserts each chunk as a row through the
                                    // content provider. Each insert must return a Uri whose last
                                    // segment is 0 or 2; otherwise sending stops at that chunk and
                                    // counts as failed. A last segment that is not a number throws
                                    // NumberFormatException, which is not caught here.
                                    if (senderType == 3) {
                                        val timestamp = System.currentTimeMillis().toString()
                                        val values = ContentValues()
                                        values.put("tcType", 0)
                                        values.put("tid", "TRACKING_ID")
                                        values.put(
                                            "logType",
                                            com.samsung.context.sdk.samsunganalytics.internal.sender.b_2.UIX.getAbbrev()
                                        )
                                        values.put("timeStamp", timestamp)
                                        values.put("agree", if ((config.userAgreement as AgreementCheck).isAgreed()) 1 else 0)
                                        if (!LogUtils.isNetworkInfoDisabled(context)) {
                                            LogUtils.putNetworkInfo(context, values, config)
                                        }
                                        if (!LogUtils.isNetworkInfoDisabled(context)) {
                                            values.put("networkType", -1)
                                        }
                                        // Every chunk goes out with the same map; only its sti
                                        // entry changes from chunk to chunk.
                                        val map = HashMap<String, String>()
                                        map["ts"] = timestamp
                                        map["t"] = "st"
                                        map["v"] = "6.05.071"
                                        map["tz"] = LogUtils.getTimeZoneOffset().toString()
                                        val uri = Uri.parse("content://com.sec.android.log.diagmonagent.sa/log")
                                        val iterator = chunks.iterator()
                                        while (iterator.hasNext()) {
                                            map["sti"] = iterator.next()
                                            values.put("body", LogUtils.makeDelimiterString(map, Depth.ONE_DEPTH))
                                            val insertedUri: Uri? = try {
                                                context.contentResolver.insert(uri, values)
                                            } catch (e: IllegalArgumentException) {
                                                com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.X(
                                                    "failed to send setting log" + e.message
                                                )
                                                null
                                            }
                                            if (insertedUri == null) {
                                                return@sendSettingLog false
                                            }
                                            val status = Integer.parseInt(insertedUri.lastPathSegment)
                                            if (status != 0 && status != 2) {
                                                return@sendSettingLog false
                                            }
                                        }
                                        return@sendSettingLog true
                                    } else if (senderType == 2 || senderType == 0) {
                                        val timestamp = System.currentTimeMillis().toString()
                                        val map = HashMap<String, String>()
                                        map["ts"] = timestamp
                                        map["t"] = "st"
                                        val iterator = chunks.iterator()
                                        while (iterator.hasNext()) {
                                            map["sti"] = iterator.next()
                                            if (com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.L(
                                                    context,
                                                    SenderConfig.senderType,
                                                    config
                                                ).h(map) != 0
                                            ) {
                                                return@sendSettingLog false
                                            }
                                        }
                                        return@sendSettingLog true
                                    } else {
                                        com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.X(
                                            "Sender type is invalid : $senderType"
                                        )
                                    }
                                    false
                                }
                                // A success stores the current time, so the next send waits a day;
                                // a failure resets the date to 0.
                                if (sent) {
                                    context.getSharedPreferences("SamsungAnalyticsPrefs", 0).edit()
                                        .putLong("status_sent_date", System.currentTimeMillis()).apply()
                                } else {
                                    context.getSharedPreferences("SamsungAnalyticsPrefs", 0).edit()
                                        .putLong("status_sent_date", 0L).apply()
                                }
                                com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.a("Send Setting Log Result = $sent")
                                Trace.endSection()
                            }
                        } else {
                            com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.b("Setting Sender", "No status log")
                        }
                    } else {
                        com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.a("user do not agree setting")
                    }
                    // Runs after both the agreed and the not-agreed branches, but not after the
                    // early exit for a changed version.
                    LogUtils.finishSettingLog(context, config)
                }
                // The registration part runs on every run that got past the readiness check,
                // whatever happened to the setting log.
                val registerAction = RegistrationAction.SEND_PREVIOUS_REGISTRATION_INFO
                val application: Context = secondary as SreeApplication
                val registerSender = RegisterLogSender()
                registerSender.context = application
                registerSender.config = config
                registerSender.dataKey = null
                registerSender.action = registerAction
                Trace.beginSection("RegisterLogSender sendLog")
                // Each entry of the SATerms preferences is a key with a Long timestamp, and any
                // other value type fails the cast. Each entry is resent as one task on the shared
                // executor.
                val iterator = application.getSharedPreferences("SATerms", 0).all.entries.iterator()
                val senderConfig = registerSender.config as AnalyticsConfig
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val key = entry.key
                    val timestamp = entry.value as Long
                    com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.a(
                        "Send previous agreement, timestamp : $timestamp"
                    )
                    TaskExecutor.getInstance()
                    val callback = RegistrationCallback(registerSender, key, timestamp)
                    val task = x42(key, timestamp, callback)
                    TaskExecutor.execute(task)
                }
                val previousInfo = RegistrationAction.SEND_PREVIOUS_REGISTRATION_INFO
                val action = registerSender.action as RegistrationAction
                if (action != previousInfo) {
                    if (SenderConfig.senderType >= 2) {
                        val actionName = action.getAction()
                        com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.a(
                            "Send broadcast for $actionName, tid : TRACKING_ID"
                        )
                        val intent = Intent()
                        intent.setPackage("com.sec.android.diagmonagent")
                        intent.action = action.getAction()
                        intent.putExtra("tid", "TRACKING_ID")
                        intent.putExtra("agree", false)
                        if (action == RegistrationAction.DELETE_SENSITIVE_APP_DATA) {
                            val eventTypes = ArrayList<Int>()
                            eventTypes.add(10)
                            eventTypes.add(11)
                            intent.putIntegerArrayListExtra("event_type", eventTypes)
                        }
                        application.sendBroadcast(intent)
                        if (SenderConfig.senderType == 2) {
                            (com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.L(
                                application,
                                2,
                                senderConfig
                            ) as DiagmonLogSender).registrationSent = true
                        }
                    }
                    val currentTimeMillis = System.currentTimeMillis()
                    com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.a(
                        "Send agreement, timestamp : $currentTimeMillis"
                    )
                    TaskExecutor.getInstance()
                    val dataKey = registerSender.dataKey as String?
                    val callback = RegistrationCallback(registerSender, dataKey, currentTimeMillis)
                    val task = x42(dataKey, currentTimeMillis, callback)
                    TaskExecutor.execute(task)
                }
                // Closes the trace section opened before the agreement loop.
                Trace.endSection()
            }
        }
    }

    /**
     * Kind 9. ConnectivityManager throws IllegalArgumentException for a callback that is not
     * registered, so a second call fails.
     */
    override fun shutdown() {
        (primary as ConnectivityManager).unregisterNetworkCallback(tertiary as NetworkCallbacks)
    }

    /**
     * Kind 22. Records a triggered event and runs the exchange on the dispatcher the repository
     * provides. On success it records a success event and hands the listener a map with the single
     * key code. A Network failure calls onError with its code, message and correlation id, then
     * records an error event; any other failure type calls neither listener method.
     */
    suspend fun exchangeTokenForCode(
        token: String?,
        intentName: String?,
        listener: ThirdPartyIdentityConnect.Listener
    ) {
        val authApi = getAuthApi(secondary as AuthCoreComponent, TokenToCodeApi::class.java)
        val clientConfig = primary as ClientConfig
        val repository = NamedValueHolder(clientConfig, authApi)
        (tertiary as ValueHolder).onTrackEvent(AuthEvents.create(8, "triggered", "IntentName: $intentName", null))
        val request = TokenToCodeRequest(token, intentName)
        // The exchange runs inside withContext, so this call suspends until it finishes and
        // resumes in the caller's context.
        val status = withContext(repository.getEntry as CoroutineDispatcher) {
            repository.exchangeTokenForCode(request)
        }
        if (status is ResultStatus.Success) {
            (tertiary as ValueHolder).onTrackEvent(AuthEvents.create(4, "success", null, status.correlationId))
            val authCode = (status.data as TokenToCodeData).result.authCode
            val map = hashMapOf("code" to authCode)
            listener.onSuccess(ThirdPartyIdentityConnect.TokenToCodeSuccessData(map))
        } else if (status is ResultStatus.Failure) {
            val exception = status.exception
            if (exception is AuthenticationError.Network) {
                val code = exception.code
                val message = exception.message
                val correlationId = status.correlationId
                listener.onError(ThirdPartyIdentityConnect.TokenToCodeError(code, message, correlationId, ""))
                val tracker = tertiary as ValueHolder
                // A null message is recorded as error.
                val errorMessage = exception.message
                tracker.onTrackEvent(
                    TrackingEvent.Error(
                        "native_auth_token_to_code_call",
                        errorMessage ?: "error",
                        "failure",
                        null,
                        code,
                        correlationId
                    )
                )
            }
        }
    }

    /**
     * Kind 1 prints name{v1, v2} and kind 21 prints name{label=v, ...}, walking from the node
     * after the head; a node without a label prints only its value. Other kinds use the default
     * Object form.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> {
                val builder = StringBuilder(32)
                builder.append(primary as String?)
                builder.append('{')
                var holder = (secondary as ValueHolder).next as ValueHolder?
                var separator = ""
                while (holder != null) {
                    val value = holder.value
                    builder.append(separator)
                    if (value != null && value.javaClass.isArray) {
                        // deepToString of the one-element wrapper around an int array of 1 and 2
                        // gives [[1, 2]]; dropping the first and last characters leaves [1, 2].
                        // The same holds for object arrays.
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    holder = holder.next as ValueHolder?
                    separator = ", "
                }
                builder.append('}').toString()
            }
            21 -> {
                val builder = StringBuilder(32)
                builder.append(primary as String?)
                builder.append('{')
                var entry = (secondary as NamedValueHolder).getEntry as NamedValueHolder?
                var separator = ""
                while (entry != null) {
                    val value = entry.getApplication
                    builder.append(separator)
                    val label = entry.getLogEntry as String?
                    if (label != null) {
                        builder.append(label)
                        builder.append('=')
                    }
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    entry = entry.getEntry as NamedValueHolder?
                    separator = ", "
                }
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Kind 24. token is sent as the installations auth header, timeoutMs forms the registration
     * segment of the path, and projectId and pubKey form the topic segment. A null token or
     * timeoutMs throws IOException before any request, and so does a missing project id. A 2xx
     * code returns, 403 and 404 throw with the response message, 500 and above throw
     * INTERNAL_SERVER_ERROR, and any other code throws with the status.
     */
    @Throws(IOException::class)
    fun subscribeToTopic(
        projectId: String?,
        token: String?,
        timeoutMs: String?,
        pubKey: String?
    ) {
        if (token == null || timeoutMs == null) {
            throw IOException("FIS auth token or FIS ID is empty")
        }
        val firebaseApp = secondary as FirebaseApp
        firebaseApp.checkNotDeleted()
        val options = firebaseApp.options
        val projectIdValue = options.projectId
        firebaseApp.checkNotDeleted()
        val apiKey = options.apiKey
        if (projectIdValue == null) {
            throw IOException("Project ID or API Key is missing")
        }
        val url =
            URL("https://fcmregistrations.googleapis.com/v1/projects/$projectIdValue/registrations/$timeoutMs/topicSubscriptions/$projectId:$pubKey")
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Topic $pubKey for: $projectId with url: $url")
        }
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("x-goog-api-key", apiKey)
        connection.setRequestProperty("x-goog-firebase-installations-auth", token)
        // No body is written: the POST carries everything in its path and headers.
        connection.doOutput = false
        // The connection is disconnected whether or not the code can be read; an IOException while
        // reading it is rethrown as SERVICE_NOT_AVAILABLE.
        val responseCode = try {
            connection.responseCode
        } catch (e: IOException) {
            throw IOException("SERVICE_NOT_AVAILABLE", e)
        } finally {
            connection.disconnect()
        }
        if (responseCode in 200 until 300) {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Topic $pubKey for: $projectId succeeded.")
            }
            return
        }
        if (responseCode != 404 && responseCode != 403) {
            if (responseCode >= 500) {
                throw IOException("INTERNAL_SERVER_ERROR")
            }
            throw IOException("Topic $pubKey failed with status: $responseCode")
        }
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Topic $pubKey failed: ${connection.responseMessage}")
        }
        throw IOException("Topic $pubKey failed: ${connection.responseMessage}")
    }

    override fun unregister() {
        (primary as ActivityResultLauncher<*>).unregister()
    }

    /**
     * Kind 7. The first call with a non-empty route list flips the flag and adds one listener at
     * the front of the shared list; later calls skip that step. Then secondary[host] is updated
     * through gd_2 with the route set, and the host is added to the holder of each source in
     * routes.
     */
    fun storeMessages(
        snakeExtension: t0_2,
        routes: ImmutableCollection,
        host: String
    ) {
        if (!routes.isEmpty() && !(primary as AtomicBoolean).getAndSet(true)) {
            // Double-checked creation: the second null check under the class lock keeps two
            // threads from each creating r6_2.d.
            if (r6_2.d == null) {
                synchronized(r6_2::class.java) {
                    if (r6_2.d == null) {
                        r6_2.d = r6_2(0)
                    }
                }
            }
            val cleanupManager = r6_2.d
            val listener = g1_2(14)
            (cleanupManager.c as CopyOnWriteArrayList<Any>).add(0, listener)
        }
        val routeSet = snakeExtension.n()
        (secondary as ConcurrentHashMap<String, Any?>).compute(host, gd_2(routeSet))
        val hostIterator = routes.iterator()
        hosts@ while (hostIterator.hasNext()) {
            val source = hostIterator.next() as String
            val sourceHostRef = tertiary as ConcurrentHashMap<String, AtomicReference<Any>>
            // A source seen for the first time gets a holder with just this host, and the loop
            // moves on; otherwise the holder returned here is updated below.
            val existingHostRef = sourceHostRef.putIfAbsent(source, AtomicReference(hd_2(host, routeSet)))
                ?: continue
            while (true) {
                val existingValue = existingHostRef.get()
                val newValue: Array<hd_2?>
                // A holder keeps either one entry or an array sorted by host. An entry for the
                // same host is updated in place with the route set; a second host makes a
                // two-element array in host order.
                if (existingValue is hd_2) {
                    if (host == existingValue.b) {
                        existingValue.a(routeSet)
                        break
                    }
                    val newHost = hd_2(host, routeSet)
                    newValue = if (host.compareTo(existingValue.b) < 0) {
                        arrayOf(newHost, existingValue)
                    } else {
                        arrayOf(existingValue, newHost)
                    }
                } else {
                    val existingArray = existingValue as Array<hd_2>
                    // A missing host is inserted at index.inv() to keep the array sorted. With
                    // hosts a and c, adding b gives a search result of -2, so b goes in at 1 and
                    // the array becomes a, b, c.
                    val index = Arrays.binarySearch(existingArray, host)
                    if (index >= 0) {
                        existingArray[index].a(routeSet)
                        break
                    }
                    val insertIndex = index.inv()
                    val length = existingArray.size
                    val newLength = length + 1
                    val tailLength = length - insertIndex
                    // Inserting at the end is a plain copy with one more slot; otherwise both
                    // halves are copied around the gap.
                    if (tailLength == 0) {
                        newValue = Arrays.copyOf<hd_2?>(existingArray, newLength)
                    } else {
                        newValue = arrayOfNulls(newLength)
                        System.arraycopy(existingArray, 0, newValue, 0, insertIndex)
                        System.arraycopy(existingArray, insertIndex, newValue, insertIndex + 1, tailLength)
                    }
                    newValue[insertIndex] = hd_2(host, routeSet)
                }
                // Publishes with compare-and-set. On success the next source is processed. If
                // another thread replaced the value in between, the outer loop rebuilds the new
                // value from the current one; the inner loop retries only while the value is still
                // the one that was read.
                do {
                    if (existingHostRef.compareAndSet(existingValue, newValue)) {
                        continue@hosts
                    }
                } while (existingHostRef.get() === existingValue)
            }
        }
    }

    companion object {
        /**
         * Recomputes whether any network qualifies. The network the callback is about counts by
         * networkAvailable, every other network by capability 12, and the first match ends the
         * scan. The result goes to isOnline; once the imageLoader reference has been cleared, the
         * callbacks are shut down instead.
         */
        @JvmStatic
        fun updateNetworkState(observer: TypedPayload, network: Network?, networkAvailable: Boolean) {
            val networks = (observer.primary as ConnectivityManager).allNetworks
            var hasSyncCapableNetwork = false
            var index = 0
            while (index < networks.size) {
                val currentNetwork = networks[index]
                val isAvailable = if (currentNetwork == network) {
                    networkAvailable
                } else {
                    val capabilities = (observer.primary as ConnectivityManager).getNetworkCapabilities(currentNetwork)
                    capabilities != null && capabilities.hasCapability(12)
                }
                if (isAvailable) {
                    hasSyncCapableNetwork = true
                    break
                }
                index++
            }
            val systemCallbacks = observer.secondary as SystemCallbacks
            if (systemCallbacks.imageLoader.get() != null) {
                systemCallbacks.isOnline = hasSyncCapableNetwork
            } else {
                systemCallbacks.shutdown()
            }
        }

        /**
         * Waits at most 30 seconds for the task. An IOException or RuntimeException cause is
         * rethrown as it is, and any other cause is wrapped in IOException. Interruption or
         * timeout becomes IOException SERVICE_NOT_AVAILABLE.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun awaitTask(task: Task<*>): Any? {
            return try {
                Tasks.await(task, 30L, TimeUnit.SECONDS)
            } catch (e: ExecutionException) {
                when (val cause = e.cause) {
                    is IOException -> throw cause
                    is RuntimeException -> throw cause
                    else -> throw IOException(e)
                }
            } catch (e: InterruptedException) {
                throw IOException("SERVICE_NOT_AVAILABLE", e)
            } catch (e: TimeoutException) {
                throw IOException("SERVICE_NOT_AVAILABLE", e)
            }
        }
        /**
         * Picks the exception from the status: 400, 404 and 202 give InvalidRequestException, 401
         * AuthenticationException, 403 PermissionException, 429 RateLimitException, and anything
         * else ApiException. All of them carry the parsed error details and the request id value,
         * which is null when the response has no request id.
         */
        @JvmStatic
        fun mapHttpError(response: NodeUpdater): StripeException {
            val requestId = response.requestId
            val reason = requestId?.value
            val details = ErrorParser.parse(ResponseBodies.toJson(response))
            val statusCode = response.statusCode
            return when (statusCode) {
                202, 404 -> InvalidRequestException(statusCode, 24, reason, null, null, details)
                400 -> {
                    InvalidRequestException(statusCode, 24, reason, null, null, details)
                }
                401 -> {
                    AuthenticationException(details, reason)
                }
                403 -> {
                    PermissionException(details, reason)
                }
                429 -> {
                    RateLimitException(details, reason)
                }
                else -> {
                    ApiException(statusCode, 24, reason, null, null, details)
                }
            }
        }
    }
}
