/*
 * Packs thirteen unrelated roles into one class. Each constructor sets kind and stores its inputs
 * in the untyped fields owner, primary and secondary, plus flag. Each method casts those fields
 * back to the types of the one mode it serves. Only dispose reads kind, so every other method
 * relies on the caller using the matching mode, and flag has a different meaning in each mode.
 * Roles include building a Glide registry, editing three kinds of caches, checking spatialization,
 * resolving messaging auto-init and caching a preference string.
 */
package app.core4

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.Spatializer
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.BaseBundle
import android.os.Binder
import android.os.Handler
import android.util.SparseArray

import androidx.tracing.Trace

import app.executors.AppContext2
import app.money.ByteArrayIntHolder
import buffer.LimitedBuffer
import ca.CacheHolder
import disk.DiskLruStore
import disk.StoreEntry
import events.EventCallback
import events.EventDispatcher
import events.EventSource
import filecache.FileCache
import filecache.FileCacheEntry
import io.IoUtils
import media.AudioUtil
import media.PlaybackAttributes
import media.TrackFormat
import os.DonationSpacing
import streamcache.EditorOutputStream
import streamcache.StreamCache
import streamcache.StreamCacheEntry
import supply.ValueSupplier
import tasks.PendingTask
import tasks.TaskFeature
import tasks.TaskListener

import com.google.android.gms.internal.ads.a3
import com.google.android.gms.internal.ads.ArrayGrowth
import com.google.android.gms.internal.ads.hb1
import com.google.android.gms.internal.ads.j3_2
import com.google.android.gms.internal.ads.ja1
import com.google.android.gms.internal.ads.k52
import com.google.android.gms.internal.ads.kj_2
import com.google.android.gms.internal.ads.o7_2
import com.google.android.gms.internal.ads.q2_2
import com.google.android.gms.internal.ads.q7_2
import com.google.android.gms.internal.ads.CollectionChecks
import com.google.android.gms.internal.ads.si_2
import com.google.android.gms.internal.ads.NetworkCallbacks
import com.google.firebase.messaging.FirebaseMessaging

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.ArrayList
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import okio.FileSystem
import okio.Path

class ResourceHolder : ValueSupplier, com.google.android.gms.internal.ads.j, q2_2 {

    /**
     * Which object each of these four fields holds depends entirely on kind; the constructors
     * below are the only record of that layout.
     */
    var owner: Any? = null
    var primary: Any? = null
    var secondary: Any? = null
    var flag: Boolean = false
    val kind: Int

    // Mode 1: Glide registry
    constructor(
        registry: com.bumptech.glide.b_2,
        modules: List<*>,
        annotation: DonationSpacing,
    ) {
        this.kind = 1
        this.primary = registry
        this.secondary = modules
        this.owner = annotation
    }

    // Mode 2
    constructor(
        owner: com.google.android.gms.common.api.internal.k,
        feature: PendingTask,
        gapis: Array<TaskFeature>?,
        everyFrame: Boolean,
    ) {
        this.kind = 2
        this.owner = owner
        this.primary = feature
        this.secondary = gapis
        this.flag = everyFrame
    }

    // Mode 3: Ad sources
    constructor(
        factory: com.google.android.gms.internal.ads.m_2,
        resolver: com.google.android.gms.internal.ads.h,
        allowRange: Boolean,
        initialRefs: IntArray,
    ) {
        this.kind = 3
        this.primary = factory
        this.secondary = resolver
        this.flag = allowRange
        this.owner = initialRefs
    }

    // Mode 4: GMS SparseArray extension
    constructor(proxy: q2_2, wrapTypes: o7_2) {
        this.kind = 4
        this.primary = proxy
        this.secondary = wrapTypes
        // In this mode, owner is a cache of q7_2 objects keyed by the first argument of i and
        // filled only for j == 3.
        this.owner = SparseArray<q7_2>()
    }

    // Mode 5: App context
    constructor(context: Context) {
        this.kind = 5
        // A fresh Any serves only as the private lock that disconnect synchronizes on.
        this.owner = Any()
        this.secondary = context
    }

    // Mode 6: disk file cache editor
    constructor(
        cache: FileCache,
        entry: FileCacheEntry,
    ) {
        this.kind = 6
        this.owner = cache
        this.primary = entry
        // A readable entry gets no array, so getFile and newOutputStream skip marking values as
        // written for it.
        this.secondary = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    // Mode 7: spatializer
    constructor(spatializer: Spatializer) {
        this.kind = 7
        this.primary = spatializer
        // The immersive level is read once here, so later changes on the device are not reflected
        // in flag.
        this.flag = spatializer.immersiveAudioLevel != 0
    }

    // Mode 8
    constructor(task: PendingTask, listener: TaskListener) {
        this.kind = 8
        // The argument 8 is the same value as kind; the callbacks object receives this holder
        // while it is still being constructed.
        this.owner = NetworkCallbacks(this, 8)
        this.secondary = task
        this.primary = listener
    }

    // Mode 9: messaging auto-init
    constructor(messaging: FirebaseMessaging, events: EventSource) {
        this.kind = 9
        this.owner = messaging
        this.primary = events
    }

    // Mode 10: disk store editor
    constructor(store: DiskLruStore, entry: StoreEntry) {
        this.kind = 10
        this.owner = store
        this.primary = entry
        // There is one written flag per value, so getCleanFile accepts only indexes 0 and 1.
        this.secondary = BooleanArray(2)
    }

    // Mode 11: stored string preference
    constructor(holder: ByteArrayIntHolder, key: String) {
        this.kind = 11
        // A null holder throws a NullPointerException here, before any field is set.
        Objects.requireNonNull(holder)
        this.owner = holder
        com.google.android.gms.common.internal.o.e(key)
        this.primary = key
    }

    // Mode 12
    constructor(cacheHolder: CacheHolder, large: Boolean) {
        this.kind = 12
        this.owner = cacheHolder
        this.secondary = AtomicReference<Any?>(null)
        this.flag = large
        // The buffer size is 8192 when large is true and 1024 otherwise; the mark on the reference
        // starts false.
        val buffer = LimitedBuffer(if (large) 8192 else 1024)
        this.primary = AtomicMarkableReference(buffer, false)
    }

    // Mode 13: stream cache editor
    constructor(cache: StreamCache, entry: StreamCacheEntry) {
        this.kind = 13
        this.owner = cache
        this.primary = entry
        this.secondary = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    /**
     * zzv always delegates first. When any earlier call to i asked for a j other than 3 or 5, it
     * then sets i = true on every cached q7_2.
     */
    override fun zzv() {
        (primary as q2_2).zzv()
        if (flag) {
            val allocator = owner as SparseArray<q7_2>
            var i = 0
            while (i < allocator.size()) {
                allocator.valueAt(i).i = true
                i++
            }
        }
    }

    override fun i(
        i: Int,
        j: Int,
    ): j3_2 {
        // Any j other than 3 or 5 sets flag permanently. For example, i(4, 1) sets it, and the
        // next zzv then marks the cached entries.
        if (j != 3 && j != 5) {
            flag = true
        }
        return when (j) {
            3 -> {
                val allocator = owner as SparseArray<q7_2>
                val cached = allocator.get(i)
                // The first request for a slot builds the object from primary's result for j == 3
                // and caches it. For example, two calls to i(7, 3) create one q7_2 and return it
                // both times.
                cached ?: q7_2(
                    (primary as q2_2).i(i, 3),
                    secondary as o7_2,
                ).also { allocator.put(i, it) }
            }
            else -> (primary as q2_2).i(i, j)
        }
    }

    override fun k(a3: a3) {
        (primary as q2_2).k(a3)
    }

    override fun f(
        a: Int,
        b: si_2,
        c: IntArray,
    ): hb1 {
        val deliverThumb = secondary as com.google.android.gms.internal.ads.h
        val resolver =
            com.google.android.gms.internal.ads.c(
                primary as com.google.android.gms.internal.ads.m_2,
                deliverThumb,
            )
        val targetSlot = (owner as IntArray)[a]
        CollectionChecks.checkNonnegative(4, "initialCapacity")
        var sources = arrayOfNulls<Any>(4)
        var count = 0
        var i = 0
        // One k52 is built per index from 0 up to b.a, each taking c[i], so c must hold at least
        // b.a entries.
        while (i < b.a) {
            val source =
                k52(
                    a,
                    b,
                    i,
                    deliverThumb,
                    c[i],
                    flag,
                    resolver,
                )
            // Grow the backing array when it is full
            val capacity = ArrayGrowth.newCapacity(sources.size, count + 1)
            // The array is copied only when ArrayGrowth returns a capacity larger than the current
            // size; otherwise the existing slots are reused.
            if (capacity > sources.size) {
                sources = Arrays.copyOf(sources, capacity)
            }
            sources[count] = source
            i++
            count++
        }
        // count is passed with the array because the array can have unused null slots beyond the
        // last source.
        return ja1.v(count, sources)
    }

    override fun get(): Any? {
        // flag is true only while the build call below is running, so a re-entrant get() from
        // inside a Glide module fails fast instead of nesting.
        if (flag) {
            throw IllegalStateException(
                "Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!",
            )
        }
        Trace.beginSection("Glide registry")
        flag = true
        return try {
            com.bumptech.glide.d.g(
                primary as com.bumptech.glide.b_2?,
                secondary as List<*>?,
                owner as DonationSpacing?,
            )
        } finally {
            // Resetting flag in finally lets a later get() retry after the build throws. It also
            // keeps the trace section balanced on the same thread.
            flag = false
            Trace.endSection()
        }
    }

    fun dispose() {
        // Any kind other than 6 is treated as a stream-cache editor, so only modes 6 and 13 suit
        // this method. It always completes the edit as unsuccessful.
        when (kind) {
            6 -> FileCache.completeEdit(owner as FileCache, this, false)
            else -> StreamCache.completeEdit(owner as StreamCache, this, false)
        }
    }

    fun canBeSpatialized(
        format: TrackFormat,
        attributes: PlaybackAttributes,
    ): Boolean {
        val isJoc = "audio/eac3-joc" == format.sampleMimeType
        val channelCount = format.channelCount
        // 16-channel JOC streams are described with 12 channels
        val channels = if (isJoc && channelCount == 16) 12 else channelCount
        val builder = AudioFormat.Builder().setEncoding(2).setChannelMask(AudioUtil.channelMaskFor(channels))
        val sampleRate = format.sampleRate
        // A sample rate of -1 means unknown, so the builder keeps its default rate instead of
        // receiving -1.
        if (sampleRate != -1) {
            builder.setSampleRate(sampleRate)
        }
        return (primary as Spatializer).canBeSpatialized(
            attributes.platformAttributes().audioAttributes as AudioAttributes,
            builder.build(),
        )
    }

    fun getFile(): File {
        val fileCache = owner as FileCache
        synchronized(fileCache) {
            val entry = primary as FileCacheEntry
            // An editor whose edit was already completed is no longer current for the entry, so a
            // stale editor throws here.
            if (entry.currentEditor !== this) throw IllegalStateException()
            if (!entry.readable) {
                (secondary as BooleanArray)[0] = true
            }
            val file = entry.dirtyFiles[0]
            // The directory is recreated so the caller can create the dirty file even if the cache
            // folder was deleted.
            fileCache.directory.mkdirs()
            return file
        }
    }

    @Throws(IOException::class)
    fun commit(success: Boolean) {
        // Handle editor commit.
        val store = owner as DiskLruStore
        synchronized(store) {
            // flag marks this editor as closed, so a second commit or a later getCleanFile throws.
            if (flag) {
                throw IllegalStateException("editor is closed")
            }
            // The edit is completed only while this editor is still current. Otherwise the call
            // just marks the editor closed.
            if ((primary as StoreEntry).currentEditor == this) {
                DiskLruStore.completeEdit(store, this, success)
            }
            flag = true
        }
    }

    @Throws(IOException::class)
    fun getCleanFile(i: Int): Path {
        val store = owner as DiskLruStore
        synchronized(store) {
            if (flag) {
                throw IllegalStateException("editor is closed")
            }
            (secondary as BooleanArray)[i] = true
            val dirtyFile = (primary as StoreEntry).dirtyFiles[i] as Path
            val fileSystem: FileSystem = store.fileSystem
            // Opening and closing a sink creates an empty dirty file, so the returned path always
            // exists when this returns.
            if (!fileSystem.exists(dirtyFile)) {
                IoUtils.closeQuietly(fileSystem.sink(dirtyFile))
            }
            return dirtyFile
        }
    }

    fun newOutputStream(i: Int): OutputStream {
        synchronized(owner as StreamCache) {
            val entry = primary as StreamCacheEntry
            val cache = owner as StreamCache
            if (entry.currentEditor !== this) throw IllegalStateException()
            if (!entry.readable) (secondary as BooleanArray)[i] = true
            val file = entry.getDirtyFile(i)
            val stream =
                try {
                    FileOutputStream(file)
                } catch (e: FileNotFoundException) {
                    // On the first failure the cache directory is recreated and the open is tried
                    // once more. A second failure returns StreamCache.nullOutputStream instead of
                    // throwing.
                    cache.directory.mkdirs()
                    try {
                        FileOutputStream(file)
                    } catch (ignored: FileNotFoundException) {
                        return StreamCache.nullOutputStream
                    }
                }
            // The stream is wrapped with this editor so the wrapper is tied to this edit.
            return EditorOutputStream(this, stream)
        }
    }

    @Synchronized
    fun loadAutoInitFlag() {
        // flag records that the value was loaded once. A null result is kept too, so the lookup
        // and the subscription happen only on the first call.
        if (flag) return
        secondary = readAutoInitMetadata()
        if (secondary == null) {
            // When neither preferences nor the manifest give a value, the holder subscribes an
            // EventCallback(26) on the dispatcher's default executor.
            val callback = EventCallback(26)
            val dispatcher = primary as EventDispatcher
            dispatcher.subscribe(dispatcher.defaultExecutor, callback)
        }
        flag = true
    }

    @Synchronized
    fun isAutoInitEnabled(): Boolean {
        // Both methods lock the same monitor, and it is reentrant, so calling the synchronized
        // loader from here does not deadlock.
        loadAutoInitFlag()
        val enabled = secondary as Boolean?
        return enabled ?: (owner as FirebaseMessaging).a.isAutoInitDefault()
    }

    /**
     * A value saved in preferences wins over the manifest meta-data. If neither has one, or the
     * package lookup fails, the result is null and the default applies.
     */
    fun readAutoInitMetadata(): Boolean? {
        val app: AppContext2 = (owner as FirebaseMessaging).a
        app.checkActive()
        val context = app.applicationContext
        // Mode 0 is MODE_PRIVATE, so only this app can read the preferences file.
        val sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0)
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false)
        }
        try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val applicationInfo: ApplicationInfo? =
                    packageManager.getApplicationInfo(
                        context.packageName,
                        128,
                    )
                if (applicationInfo != null) {
                    val bundle: BaseBundle? = applicationInfo.metaData
                    if (bundle != null &&
                        bundle.containsKey("firebase_messaging_auto_init_enabled")
                    ) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                    }
                }
            }
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        return null
    }

    fun putStoredString(value: String?) {
        val editor: SharedPreferences.Editor = (owner as ByteArrayIntHolder).sharedPreferences().edit()
        editor.putString(primary as String?, value)
        // apply writes to disk asynchronously, but the in-memory preferences and secondary update
        // at once, so storedString sees the new value right away.
        editor.apply()
        secondary = value
    }

    val storedString: String?
        get() {
            // The preference is read at most once. A missing key caches null, and later reads
            // return that null without asking again.
            if (!flag) {
                flag = true
                secondary = (owner as ByteArrayIntHolder).sharedPreferences().getString(primary as String?, null)
            }
            return secondary as String?
        }

    fun disconnect() {
        // The lock is the object given as owner, so this only works in modes where owner is
        // non-null.
        synchronized(owner!!) {
            val client: com.google.android.gms.common.internal.f? = primary as kj_2?
            if (client != null) {
                client.disconnect()
                // Clearing primary makes repeated calls do nothing after the first disconnect.
                primary = null
                // This sends any Binder commands pending on the current thread to the kernel right
                // after the client is disconnected.
                Binder.flushPendingCommands()
                return
            }
        }
    }
}
