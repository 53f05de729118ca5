/*
 * Left out of the build (README): the roles that R8 merged into app.dispatch.TypedDispatcher from library internals
 * (Media3's subtitles, TS extractor and codec factory, Glide's pools, fetchers and disk-cache locks, GMS clients, app
 * set ids, Wearable and cloud-messaging binder calls, DataTransport backends, Firebase measurement, Guava futures)
 * under renamed names that no served package exposes. No app file uses them; the app's ad bid callbacks stay in
 * TypedDispatcher.kt.
 */
package app.dispatch

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.media.MediaCodec
import android.os.BaseBundle
import android.os.HandlerThread
import android.os.Parcel
import android.util.Log

import availability.ApiAvailability
import binders.BinderSupport
import bins.Bin
import bins.BinRequest
import bins.BinSource
import bytes.ByteSearch
import caches.CacheContext
import checks.Guards
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import com.bumptech.glide.load.data.DataFetcher
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.appset.AppSetIdClient
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.ads.da_2
import com.google.android.gms.internal.ads.vo0
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import connector.ConnectorCallback
import consumers.ConsumerRegistry
import engine.FetcherGenerator
import engine.RunReason
import engine.SourceLoader
import extractor.BitReader
import extractor.BufferedInput
import extractor.OutputSink
import extractor.TimestampSearchResult
import extractor.TimestampSeeker
import flow.PackListFlow
import functions.SelectorFunction
import app.art3.AdSlotInjector
import items.BinPage
import app.json.JsonParser
import loading.LoadData
import locks.KeyLock
import measurement.MeasurementEventListener
import media.ByteReader
import media.MediaSupport
import media.MediaUtil
import media.TimeAdjuster
import messages.OutgoingMessage
import messaging.MessagingApi
import messaging.MessagingClient
import messaging.MessagingParcels
import messaging.MessagingServiceProxy
import serialization.ParcelableItem
import options.DeliveryConfig
import options.SendOptions
import parsing.ItemParser
import pool.BucketEntry
import pool.PoolKey
import registry.EntryRegistry
import remote.RemoteCallbackBinder
import remote.RemoteClient
import remote.RemoteServiceProxy
import app.parcel2.WearableClient2
import services.AppSetIdApiClient
import services.ResultCallbackBinder
import services.SharedStore
import state.StateSource
import stateflow.StateFlows
import storage.StorageManager
import subtitles.SubtitleCue
import subtitles.SubtitleTrack
import app.support.DelegateHolder
import app.support.DelegateHolder_Libraries
import sync.SyncManager
import ts.ScrReader
import ts.SectionPayloadReader
import ts.SectionReader
import ts.TransportStreamExtractor
import wrappers.Wrappers

import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

import kotlin.math.min

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Shared implementation whose role is chosen by [kind]; [first] and [second] hold that role's state. */
class TypedDispatcher_Libraries(
    @JvmField val kind: Int,
    @JvmField var first: Any?,
    @JvmField var second: Any?,
) : SubtitleTrack,
    BinSource,
    JsonParser,
    DataFetcher.DataCallback<Any>,
    RemoteCall<Any, Any>,
    AppSetIdClient,
    TimestampSeeker,
    SectionPayloadReader,
    StateSource,
    CodecAdapterFactory {

    /** Kind 15 keeps the context for backend lookup; other kinds build the app set client and its shared store. */
    constructor(context: Context, kind: Int) : this(kind, null, null) {
        // Kind 15 stores only the context and leaves second null; getFactory builds its backend
        // map from this context on first use. Every other kind gets an app set client in first and
        // the process-wide SharedStore in second.
        when (kind) {
            15 -> {
                second = null
                first = context
            }

            else -> {
                first = AppSetIdApiClient(context, ApiAvailability.instance)
                // The null check and the creation both run while locked on the SharedStore class
                // object, so threads constructing at once share one store; the store is built from
                // the application context, not from the passed context.
                second = synchronized(SharedStore::class.java) {
                    if (SharedStore.instance == null) {
                        SharedStore.instance = SharedStore(context.applicationContext)
                    }
                    SharedStore.instance
                }
            }
        }
    }

    /**
     * Kind 5 pairs the bin with an ItemParser; parse wraps each parsed item into a page for that
     * bin.
     */
    constructor(bin: Bin) : this(5, bin, ItemParser(4))

    /**
     * The order swaps here: loadData goes to first and the generator to second, which is the
     * layout onDataReady and onLoadFailed read back.
     */
    constructor(generator: FetcherGenerator, loadData: Any?, kind: Int) : this(kind, loadData, generator)

    constructor(store: SharedStore) : this(11, null, store)

    /**
     * The listener wrapping this is registered with the SDK before first is replaced by the empty
     * HashSet, so the listener can fire while first is still null.
     */
    constructor(sdk: AppMeasurementSdk, callback: ConnectorCallback) : this(29, null, callback) {
        sdk.a(MeasurementEventListener(this))
        first = HashSet<Any>()
    }

    /**
     * Kind 4 keeps the sync manager in first for getItems and a state flow that starts at false in
     * second for getSource.
     */
    constructor(syncManager: SyncManager) : this(4, syncManager, StateFlows.mutableStateFlow(false))

    constructor(consumers: ConsumerRegistry) : this(20, consumers, androidx.databinding.a_2.p())

    /**
     * Kind 16 pairs the adjuster, which converts each SCR in seekInsideQueue, with a reusable
     * ByteReader that holds the search window.
     */
    constructor(adjuster: TimeAdjuster) : this(16, adjuster, ByteReader())

    /**
     * Kind 25 builds two objects from the track type, with 2 and 3; createCodec takes one
     * HandlerThread from each.
     */
    constructor(trackType: Int) : this(
        25,
        androidx.media3.exoplayer.mediacodec.c(trackType, 2),
        androidx.media3.exoplayer.mediacodec.c(trackType, 3),
    )

    /**
     * Only the list and the bytes are kept; code and label are dropped. A null list becomes an
     * empty list, while a non-null one is wrapped as a read-only view, so later changes to that
     * ArrayList still show through.
     */
    constructor(code: Int, label: String?, list: ArrayList<*>?, bytes: ByteArray?) : this(
        18,
        first = when (list) {
            null -> Collections.emptyList<Any>()
            else -> Collections.unmodifiableList(list)
        },
        second = bytes,
    )

    /**
     * The tag is never read; it only sets this constructor apart from the others. Kind 13 leaves
     * both fields null, and any kind not listed takes the else branch.
     */
    constructor(kind: Int, tag: Byte) : this(kind, null, null) {
        when (kind) {
            1 -> {
                // The same registry is kept in first and handed to the SyncManager in second.
                val registry = EntryRegistry(12)
                first = registry
                second = SyncManager(registry, 12)
            }

            9 -> {
                // Kind 9 is the bucket pool: first is the head entry of a circular list of buckets
                // and second maps each key to its bucket.
                first = BucketEntry(null)
                second = HashMap<Any?, Any?>()
            }

            12 -> {
                // Kind 12 holds the lock map used by releaseLock, plus a CacheContext whose queue
                // takes back released locks.
                first = HashMap<Any?, Any?>()
                second = CacheContext(19)
            }

            13 -> {
            }

            // Kind 26 leaves second null until getUnmodifiableMap snapshots this map.
            26 -> first = HashMap<Any?, Any?>()

            28 -> {
                first = Rect()
                second = Rect()
            }

            else -> {
                // The reference starts at an already completed future, so the first submitAsync
                // call has nothing to wait for.
                first = AtomicReference(ImmediateFuture.COMPLETED)
                second = SharedStore(8, false)
            }
        }
    }

    constructor(annotationStates: Map<*, *>) : this(19, annotationStates, null) {
        // Runs after the primary constructor, so the selector can be handed this; the memoized
        // function ends up in second.
        second = StorageManager("Java nullability annotation states")
            .createMemoizedFunction(SelectorFunction(this, 11))
    }

    /**
     * Kind 17 keeps a 4-byte scratch reader in first for reading one program entry at a time in
     * readPat.
     */
    constructor(extractor: TransportStreamExtractor) : this(17, BitReader(ByteArray(4), 4), extractor)

    /**
     * The cast only succeeds for an instance made by the kind 4 constructor.
     */
    override fun getSource(): PackListFlow<Boolean> = second as PackListFlow<Boolean>

    override fun accept(client: Any, source: TaskCompletionSource<Any>) {
        // Kind 10 sends a one-way call through the remote client; every other kind sends a cloud
        // messaging request and waits for its reply.
        when (kind) {
            10 -> {
                val remoteClient = client as RemoteClient
                val wearableClient2 = this.first as WearableClient2
                // The task source sits in a DelegateHolder that the callback binder holds, so the
                // remote side's answer reaches the caller's task.
                val delegateHolder = DelegateHolder().also { it.delegate = source }
                Objects.requireNonNull(wearableClient2)
                val service = remoteClient.service as RemoteServiceProxy
                val listener = RemoteCallbackBinder(delegateHolder, 1)
                // The parcel carries the service descriptor as its token, then the callback
                // binder, then the string held in second.
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(service.descriptor)
                val marker = BinderSupport.marker
                parcel.writeStrongBinder(listener)
                parcel.writeString(this.second as String)
                service.transactOneWay(63, parcel)
            }

            else -> {
                val messagingClient = client as MessagingClient
                val api = this.first as MessagingApi
                val binder = ResultCallbackBinder(api, source)
                val context = api.context
                var versionCode = 0
                // A missing package leaves versionCode at 0, and the message is still sent with
                // that value.
                try {
                    versionCode = Wrappers.packageManager(context).getPackageInfo(0, context.packageName).versionCode
                } catch (ignored: PackageManager.NameNotFoundException) {
                    // the version stays 0 when the package is not found
                }
                val message = this.second as OutgoingMessage
                message.appVersionCode = versionCode
                val service = messagingClient.service as MessagingServiceProxy
                messagingClient.context
                // Traced through: the first options get enabled = false, the copy takes that
                // config with true as its second argument, and then enabled is copied over, so the
                // sent options have enabled = false.
                val requestHash = DeliveryConfig(-1, -1, 0, true)
                val creator = SendOptions.CREATOR
                val messageHash = SendOptions(requestHash, false)
                messageHash.enabled = false
                val transportHint = messageHash.enabled
                val copy = SendOptions(messageHash.config, true)
                copy.enabled = transportHint
                // Each int 1 written before a parcelable marks it as present, following the usual
                // AIDL layout for non-null parcelables.
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService")
                val marker = MessagingParcels.marker
                parcel.writeStrongBinder(binder)
                parcel.writeInt(1)
                message.writeToParcel(parcel, 0)
                parcel.writeInt(1)
                copy.writeToParcel(parcel, 0)
                val reply = Parcel.obtain()
                // readException rethrows any exception the service wrote to the reply; finally
                // recycles both parcels even when transact throws.
                try {
                    service.remote.transact(1, parcel, reply, 0)
                    reply.readException()
                } finally {
                    parcel.recycle()
                    reply.recycle()
                }
            }
        }
    }

    @Throws(JSONException::class)
    override fun parse(json: JSONObject): ParcelableItem {
        // A missing "data" array gives an empty page. mapNotNull drops entries the parser rejects,
        // and getJSONObject throws JSONException when an element is not an object.
        val dataArray = json.optJSONArray("data") ?: JSONArray()
        val parsed = (0 until dataArray.length())
            .mapNotNull { index ->
                (second as ItemParser).parse(dataArray.getJSONObject(index))
            }
        return BinPage(first as Bin, parsed)
    }

    override fun onSeekFinished() {
        // Pointing the reader at an empty array drops the previous search window.
        val empty = MediaUtil.EMPTY_BYTES
        val buffer = second as ByteReader
        buffer.reset(empty, empty.size)
    }

    @Throws(IOException::class)
    override fun seekInsideQueue(input: BufferedInput, targetTimestamp: Long): TimestampSearchResult {
        // At most 20000 bytes are peeked from the current position; for example, position 990000
        // in a 1000000-byte stream gives 10000 bytes. Positions found in the buffer are added to
        // inputPosition when results are built.
        val inputPosition = input.position
        val bytesToSearch = min(20000L, input.streamLength - inputPosition).toInt()
        val buffer = second as ByteReader
        buffer.reset(bytesToSearch)
        input.peekFully(buffer.data, 0, bytesToSearch, false)
        var endOfLastPackPosition = -1
        var lastScrPosition = -1
        // This value serves as the not-set marker, both for the SCR read and for "no timestamp
        // seen yet".
        var lastScrTimeUs = -9223372036854775807L
        // Advances one byte at a time until a 4-byte word equals the pack start code.
        while (buffer.bytesLeft() >= 4) {
            // 0x1BA: pack start code
            if (ByteSearch.peekInt(buffer.data, buffer.position) != 442) {
                buffer.skipBytes(1)
                continue
            }
            buffer.skipBytes(4)
            val scrValue = ScrReader.readScrValue(buffer)
            // An unreadable SCR leaves the last timestamp unchanged, but the pack is still
            // skipped.
            if (scrValue != -9223372036854775807L) {
                val scrTimeUs = (first as TimeAdjuster).adjustTimestamp(scrValue)
                // If the first timestamp in the window already passes the target, the result is
                // type -1 with that time at the window start. If a later one passes, the result is
                // type 0 at the position recorded after the previous pack's SCR.
                if (scrTimeUs > targetTimestamp) {
                    return if (lastScrTimeUs == -9223372036854775807L) {
                        TimestampSearchResult(-1, scrTimeUs, inputPosition)
                    } else {
                        TimestampSearchResult(0, -9223372036854775807L, inputPosition + lastScrPosition)
                    }
                }
                // A timestamp within 100000 of the target counts as a hit. For example, target
                // 5000000 and scrTimeUs 4950000 give 5050000 > 5000000, so the result is at the
                // current reader position.
                if (scrTimeUs + 100000L > targetTimestamp) {
                    return TimestampSearchResult(0, -9223372036854775807L, inputPosition + buffer.position)
                }
                lastScrPosition = buffer.position
                lastScrTimeUs = scrTimeUs
            }
            // skip the rest of the pack: header, stuffing, system header and PES packets
            val limit = buffer.limit
            // Every length check that fails moves the reader to its limit, which ends the outer
            // scan; the 3 low bits of the byte after the 9 skipped bytes give the stuffing length.
            run skipPack@{
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit)
                    return@skipPack
                }
                buffer.skipBytes(9)
                val stuffingLength = buffer.readUnsignedByte() and 7
                if (buffer.bytesLeft() < stuffingLength) {
                    buffer.setPosition(limit)
                    return@skipPack
                }
                buffer.skipBytes(stuffingLength)
                if (buffer.bytesLeft() < 4) {
                    buffer.setPosition(limit)
                    return@skipPack
                }
                // An optional block with start code 443 is skipped using its own 2-byte length.
                if (ByteSearch.peekInt(buffer.data, buffer.position) == 443) {
                    buffer.skipBytes(4)
                    val headerLength = buffer.readUnsignedShort()
                    if (buffer.bytesLeft() < headerLength) {
                        buffer.setPosition(limit)
                        return@skipPack
                    }
                    buffer.skipBytes(headerLength)
                }
                // Each packet is a word whose top three bytes are 00 00 01 followed by a 2-byte
                // length. The loop stops at the next pack start (442), at 441, or at any word
                // without that prefix; skips are clamped to the limit.
                while (buffer.bytesLeft() >= 4) {
                    val startCode = ByteSearch.peekInt(buffer.data, buffer.position)
                    if (startCode == 442 || startCode == 441 || (startCode ushr 8) != 1) break
                    buffer.skipBytes(4)
                    if (buffer.bytesLeft() < 2) {
                        buffer.setPosition(limit)
                        break
                    }
                    val packetLength = buffer.readUnsignedShort()
                    buffer.setPosition(min(buffer.limit, buffer.position + packetLength))
                }
            }
            // Records where the last pack scanned ended, for use by the fallback result.
            endOfLastPackPosition = buffer.position
        }
        // If no timestamp passed the target, the result is type -2 carrying the last timestamp at
        // the end of the last pack; if no SCR was read at all, the result is NO_RESULT.
        return if (lastScrTimeUs != -9223372036854775807L) {
            TimestampSearchResult(-2, lastScrTimeUs, inputPosition + endOfLastPackPosition)
        } else {
            TimestampSearchResult.NO_RESULT
        }
    }

    /**
     * The identity check ignores failures from a load that is no longer the loader's current one.
     */
    override fun onLoadFailed(e: Exception) {
        val loader = second as SourceLoader
        val loadData = first as LoadData
        if (loader.loadData != null && loader.loadData === loadData) {
            val fetcher = loadData.fetcher
            loader.callback.onFetchFailed(loader.originalKey, e, fetcher, fetcher.dataSource)
        }
    }

    /**
     * A request without a bin gives null; a bin with no entry gives an empty list.
     */
    override suspend fun getItems(request: BinRequest): List<*>? {
        val bin = request.bin
        if (bin != null) {
            return ((first as SyncManager).entries as LinkedHashMap<Any?, Any?>)[bin] as List<*>? ?: emptyList<Any>()
        }
        return null
    }

    /**
     * Left empty: this reader writes nothing to an output, it only registers readers with the
     * extractor.
     */
    override fun init(timestampAdjuster: TimeAdjuster, output: OutputSink, idGenerator: da_2) {}

    /**
     * Sections are read only when the first byte is 0 and the top bit of the next byte is set. The
     * rest is split into 4-byte entries; for example, 12 bytes left give 3 entries.
     */
    override fun readPat(sectionData: ByteReader) {
        if (sectionData.readUnsignedByte() != 0) return
        if ((sectionData.readUnsignedByte() and 0x80) == 0) return
        sectionData.skipBytes(6)
        val programCount = sectionData.bytesLeft() / 4
        repeat(programCount) {
            val parsableBitArray = first as BitReader
            sectionData.readBytes(parsableBitArray.data, 0, 4)
            parsableBitArray.setPosition(0)
            // Each entry has a 16-bit program number, 3 skipped bits and a 13-bit PID. Program 0
            // is skipped; any other registers one SectionReader per PID, so a repeated PID is not
            // counted twice.
            val programNumber = parsableBitArray.readBits(16)
            parsableBitArray.skipBits(3)
            if (programNumber == 0) {
                parsableBitArray.skipBits(13)
            } else {
                val pmtPid = parsableBitArray.readBits(13)
                val extractor = second as TransportStreamExtractor
                if (extractor.payloadReaders.get(pmtPid) == null) {
                    extractor.payloadReaders.put(pmtPid, SectionReader(AdSlotInjector(extractor, pmtPid)))
                    extractor.remainingPmtCount++
                }
            }
        }
        (second as TransportStreamExtractor).payloadReaders.remove(0)
    }

    /**
     * The client's task is continued through DelegateHolder_Libraries wrapping this before it is
     * returned.
     */
    override fun getAppSetIdInfo(): Task<AppSetIdInfo> =
        (first as AppSetIdApiClient).getAppSetIdInfo().continueWithTask(DelegateHolder_Libraries(this)) as Task<AppSetIdInfo>

    /**
     * Uses the same current-load identity check as onLoadFailed. Null data, or a source the
     * strategy won't cache, is passed on at once; otherwise the data is kept on the loader and
     * work is rescheduled to the source service.
     */
    override fun onDataReady(data: Any?) {
        val loader = second as SourceLoader
        val shuttle = first as LoadData

        if (loader.loadData != null && loader.loadData === shuttle) {
            val strategy = loader.helper.diskCacheStrategy
            if (data == null || !strategy.isDataCacheable(shuttle.fetcher.dataSource)) {
                loader.callback.onFetchReady(
                    shuttle.sourceKey, data, shuttle.fetcher, shuttle.fetcher.dataSource, loader.originalKey,
                )
            } else {
                loader.dataToCache = data
                loader.callback.reschedule(RunReason.SWITCH_TO_SOURCE_SERVICE)
            }
        }
    }

    @Throws(IOException::class)
    override fun createCodec(configuration: CodecConfiguration): vo0 {
        val codecName = configuration.codecInfo.name
        var metrics: vo0? = null
        var codec: MediaCodec? = null
        try {
            MediaSupport.beginTrace("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            metrics = vo0(
                codec,
                (first as androidx.media3.exoplayer.mediacodec.c).get() as HandlerThread,
                (second as androidx.media3.exoplayer.mediacodec.c).get() as HandlerThread,
            )
            MediaSupport.endTrace()
            vo0.a(metrics, configuration.format, configuration.surface, configuration.crypto)
            return metrics
        } catch (e: Exception) {
            if (metrics == null) {
                codec?.release()
            } else {
                metrics.release()
            }
            throw e
        }
    }

    /** Looks up the backend factory registered under [backendName] in the discovery service's metadata. */
    fun getFactory(backendName: String): CctBackendFactory? {
        if (second == null) {
            val context = first as Context
            var bundle: BaseBundle? = null
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                } else {
                    val serviceInfo = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128,
                    )
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                    }
                }
            } catch (unused: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
            }

            val backends: Map<String, String>
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap()
            } else {
                val found = HashMap<String, String>()
                // Each "backend:" key maps every trimmed name in its comma-separated value to the
                // rest of the key. For example, "backend:x.y.Factory" = "cct, alt" gives
                // cct→x.y.Factory and alt→x.y.Factory; a name listed under two keys keeps
                // whichever key is read last.
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    if (value is String && key.startsWith("backend:")) {
                        for (part in value.split(",")) {
                            val name = part.trim { it <= ' ' }
                            if (name.isNotEmpty()) {
                                found[name] = key.substring("backend:".length)
                            }
                        }
                    }
                }
                backends = found
            }
            second = backends
        }

        val name = (second as Map<*, *>)[backendName] as String? ?: return null
        // Unknown names and every reflection failure listed here are logged and give null instead
        // of throwing.
        return try {
            Class.forName(name).asSubclass(CctBackendFactory::class.java).getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $name is not found.", e)
            null
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $name.", e)
            null
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $name.", e)
            null
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $name", e)
            null
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $name", e)
            null
        }
    }

    /** Moves the bucket for [key] to the front and takes its last value, if any. */
    fun takeFromBucket(key: PoolKey): Any? {
        // A missing key gets a new bucket. For an existing key, offer() is called on the passed
        // key, since the bucket keeps the key it was created with.
        val buckets = second as HashMap<PoolKey, BucketEntry>
        var entry = buckets[key]
        if (entry == null) {
            entry = BucketEntry(key)
            buckets[key] = entry
        } else {
            key.offer()
        }

        // Unlinking the bucket and relinking it right after the head marks it most recently used;
        // evict works from the opposite end.
        val prev = entry.prev
        prev.next = entry.next
        entry.next.prev = prev

        entry.prev = first as BucketEntry
        entry.next = entry.prev.next
        entry.next.prev = entry
        entry.prev.next = entry

        // Takes the newest value in the bucket; an empty bucket gives null but stays linked.
        val values = entry.values
        val size = values?.size ?: 0
        return if (size > 0) entry.values.removeAt(size - 1) else null
    }

    /**
     * Synchronized so that only one snapshot is ever made; changes to first after the first call
     * never show in the returned map.
     */
    @Synchronized
    fun getUnmodifiableMap(): Map<*, *> {
        if (second == null) {
            second = Collections.unmodifiableMap(HashMap<Any?, Any?>(first as HashMap<*, *>))
        }
        return second as Map<*, *>
    }

    /** Adds [value] to the bucket for [key], creating the bucket at the tail when missing. */
    fun putInBucket(key: PoolKey, value: Any?) {
        // A new bucket is linked just before the head, at the least recently used end, so it is
        // the first one evict reaches until it is taken from.
        val buckets = second as HashMap<PoolKey, BucketEntry>
        var entry = buckets[key]
        if (entry == null) {
            entry = BucketEntry(key)
            entry.prev = entry
            val head = first as BucketEntry
            entry.prev = head.prev
            entry.next = head
            head.prev = entry
            entry.prev.next = entry
            buckets[key] = entry
        } else {
            key.offer()
        }
        // Values are appended, so takeFromBucket and evict return the one added last.
        if (entry.values == null) {
            entry.values = ArrayList()
        }
        entry.values.add(value)
    }

    fun releaseLock(safeKey: String) {
        // The count is changed under this object's monitor, while the lock itself is unlocked only
        // after leaving it.
        val keyLock = synchronized(this) {
            val map = first as HashMap<String, KeyLock>
            val held = map[safeKey]
            Guards.checkNotNull(held, "Argument must not be null")
            val count = held!!.interestedThreads
            // Releasing a key with no holders, or removing a lock other than the one found, throws
            // IllegalStateException.
            if (count < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: $safeKey, interestedThreads: ${held.interestedThreads}")
            }
            held.interestedThreads = count - 1
            if (held.interestedThreads == 0) {
                val removed = map.remove(safeKey)
                if (removed != held) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: $held, but actually removed: $removed, safeKey: $safeKey")
                }
                // When the count reaches zero, the removed lock is queued for reuse only while
                // fewer than 10 are queued.
                val buffer = second as CacheContext
                synchronized(buffer.queue) {
                    val queue = buffer.queue as ArrayDeque<Any?>
                    if (queue.size < 10) {
                        queue.offer(removed)
                    }
                }
            }
            held
        }
        keyLock.lock.unlock()
    }

    /** Takes a value from the least recently used bucket, dropping empty buckets on the way. */
    fun evict(): Any? {
        // Starts at head.prev, the least recently used bucket, and returns null once the walk
        // comes back to the head.
        val head = first as BucketEntry
        var last = head.prev
        while (true) {
            if (last == head) {
                return null
            }
            val values = last.values
            val size = values?.size ?: 0
            var value: Any? = null
            if (size > 0) {
                value = last.values.removeAt(size - 1)
            }
            if (value != null) {
                return value
            }
            // An empty bucket is unlinked, removed from the map and has its key offered. Its prev
            // pointer still leads to the previous bucket, so the walk continues from there.
            val nextPrev = last.prev
            nextPrev.next = last.next
            last.next.prev = nextPrev
            val key = last.key
            (second as HashMap<PoolKey, BucketEntry>).remove(key)
            key.offer()
            last = last.prev
        }
    }

    /**
     * Finds the last event time at or below l, floor-style. For example, times [0, 1000, 2000] and
     * l = 1500 give index 1 and that single cue; no index, or the EMPTY cue, gives an empty list.
     */
    public override fun getCues(l: Long): List<SubtitleCue> = MediaUtil.binarySearchFloor(second as LongArray, l, false).takeIf { it != -1 && (first as Array<SubtitleCue>)[it] !== SubtitleCue.EMPTY }?.let { Collections.singletonList((first as Array<SubtitleCue>)[it]) } ?: Collections.emptyList()

    override fun getEventTime(i: Int): Long {
        // Both bounds are checked, so i must lie in 0 until the array size.
        MediaSupport.checkArgument(i >= 0)
        val times = second as LongArray
        MediaSupport.checkArgument(i < times.size)
        return times[i]
    }

    override fun getEventTimeCount(): Int = (second as LongArray).size

    /**
     * A ceiling index equal to the size means no later event, which gives -1; for example, times
     * [0, 1000, 2000] and timeUs 2500 give -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int =
        MediaUtil.binarySearchCeil(second as LongArray, timeUs, false).takeIf { it < (second as LongArray).size } ?: -1

    /** Chains [callable] after the previously submitted task, running it on [executor]. */
    fun submitAsync(callable: AsyncTaskSource, executor: Executor): ListenableFuture<*> {
        // The task's executor is tied to this sequencer and to the given executor.
        val taskExecutor = SequencedExecutor(RunState.NOT_RUN)
        taskExecutor.delegate = executor
        taskExecutor.sequencer = this
        val adapter = TaskAdapter(29, taskExecutor, callable)
        val newFuture = SettableResult()
        // getAndSet swaps in the new future atomically, and the task is attached as a listener of
        // the old one, so each submitted callable starts only after the previous one's future
        // completes.
        val oldFuture = (first as AtomicReference<ListenableFuture<*>>).getAndSet(newFuture)
        val task = ListenableTask()
        task.body = AsyncTaskBody(task, adapter)
        oldFuture.addListener(task, taskExecutor)
        // Callers get a wrapper future, not the task itself; the shared listener is attached to
        // both the wrapper and the task.
        val outputFuture = FutureUtils.nonCancellationPropagating(task)
        val listener = androidx.work.DeferredTaskRunnable(task, newFuture, oldFuture, outputFuture, taskExecutor, 5)
        val directExecutor = DirectExecutor.INSTANCE
        outputFuture.addListener(listener, directExecutor)
        task.addListener(listener, directExecutor)
        return outputFuture
    }

    override fun toString(): String {
        // Only kind 9 formats its buckets; every other kind uses the default text.
        if (kind != 9) return super.toString()
        val res = StringBuilder("GroupedLinkedMap( ")
        val head = first as BucketEntry
        var current = head.next
        var csize = 0
        while (current != head) {
            res.append('{').append(current.key).append(':').append(current.values?.size ?: 0).append("}, ")
            current = current.next
            csize = 1
        }
        // The trailing ", " is removed when any bucket was printed. For example, two buckets give
        // "GroupedLinkedMap( {k1:2}, {k2:0} )".
        if (csize != 0) {
            res.delete(res.length - 2, res.length)
        }
        return res.append(" )").toString()
    }
}
