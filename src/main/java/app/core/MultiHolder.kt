/*
 * Packs many unrelated helpers into one mutable record of kind, data, index and source, and each
 * constructor decides what those four fields hold. Each method casts data and source to the types
 * its matching constructor stored, so calling it on a holder built another way fails at those
 * casts. The helpers include a tag logger, two timestamp scanners over 188-byte packets, a
 * block-XOR byte reader, a cursor over a SparseArray, a growing key-value pair array, a bounded
 * scored queue, a lifecycle-callback registry, a preference-backed value and a JSON path printer.
 * Index often carries the mutable state, such as a cursor, a count, a cached block or a lifecycle
 * step.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.util.SparseArray
import androidx.collection.ArrayMap
import block.BlockSource
import codec.CodecSource
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.common.api.internal.LifecycleCallback
import com.google.android.gms.internal.ads.dt1
import com.google.android.gms.internal.ads.ArrayGrowth
import com.google.android.gms.internal.ads.ez1
import com.google.android.gms.internal.ads.f2
import com.google.android.gms.internal.ads.g2_2
import com.google.android.gms.internal.ads.go_2
import com.google.android.gms.internal.ads.hm_2
import com.google.android.gms.internal.ads.j2_2
import com.google.android.gms.internal.ads.ji_2
import com.google.android.gms.internal.ads.ka1
import com.google.android.gms.internal.ads.kt0
import com.google.android.gms.internal.ads.li0
import com.google.android.gms.internal.ads.lp0
import com.google.android.gms.internal.ads.mb1
import com.google.android.gms.internal.ads.mu0
import com.google.android.gms.internal.ads.nc
import com.google.android.gms.internal.ads.nf_2
import com.google.android.gms.internal.ads.r02
import com.google.android.gms.internal.ads.CollectionChecks
import com.google.android.gms.internal.ads.tc_2
import com.google.android.gms.internal.ads.we_2
import com.google.android.gms.internal.measurement.u6
import config.ConfigSource
import descriptor.BasicKind
import descriptor.DescriptorTypeInfo
import json.PathSentinel
import media.ByteArrays
import media.ByteReader
import media.TimeAdjuster
import app.donations.ui.ContextServiceProvider
import seek.PeekInput
import seek.SearchResult
import seek.TimestampSearcher
import values.LazyValue
import java.util.Arrays
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.Objects

open class MultiHolder : g2_2, nc, li0, TimestampSearcher {

    /**
     * Set by the constructors and read only by toString, where 16 selects jsonPath.
     */
    @JvmField
    var kind: Int = 0
    @JvmField
    var data: Any? = null
    /**
     * Its meaning depends on kind: log level, cached block number, cursor position, pair count,
     * queue sequence or lifecycle step.
     */
    @JvmField
    var index: Int = 0
    @JvmField
    var source: Any? = null

    /**
     * Preference-backed value: data is the key, source the fallback, and index is one more than
     * the type code currentValue switches on.
     */
    constructor(s: String, v: Any?, i: Int) { // 8
        kind = 8
        this.data = s
        this.source = v
        this.index = i
    }

    /**
     * Only kind is set here; data and source stay null and index stays 0 until they are assigned
     * through the public fields.
     */
    constructor(c: Char, kind: Int) {
        this.kind = kind
    }

    /**
     * Method a passes index to dt1.m for every packet and uses kt0 to convert raw timestamps;
     * source is the scratch buffer it refills on each call.
     */
    constructor(i: Int, kt: kt0) { // 3
        kind = 3
        index = i
        data = kt
        source = lp0()
    }

    /**
     * Index starts at -1, and no block number from ushr 3 equals -1, so the first f call always
     * loads a block into the 8-byte data buffer.
     */
    constructor(h: BlockSource) { // 5
        this.kind = 5
        index = -1
        data = ByteArray(8)
        source = h
    }

    /**
     * The prefix for ["x","y"] is "[x,y] " and an empty array gives no prefix; a tag longer than
     * 23 characters is rejected after the prefix has been built.
     */
    constructor(d: String, aS: Array<String>) { // 1
        kind = 1
        val sb = aS.size
        val logger = if (sb == 0) {
            ""
        } else {
            val sb2 = StringBuilder()
            sb2.append('[')
            for (i in 0 until sb) {
                val ss = aS[i]
                if (sb2.length > 1) {
                    sb2.append(",")
                }
                sb2.append(ss)
            }
            sb2.append("] ").toString()
        }
        source = logger
        data = d
        val tagLength = d.length
        val formatArgs = arrayOf<Any>(d, 23)
        if (tagLength > 23) {
            throw IllegalArgumentException(
                String.format(
                    "tag \"%s\" is longer than the %d character maximum",
                    *formatArgs
                )
            )
        }
        // Lowest log level that is enabled for the tag.
        var i = 2
        // If none of levels 2 to 7 is loggable, index ends at 8, and debug, which needs index 3 or
        // less, then logs nothing.
        while (i <= 7 && !Log.isLoggable(data as String, i)) {
            i++
        }
        index = i
    }

    constructor(i: Int, p: nf_2, pp: nf_2) { // 10
        kind = 10
        this.index = i
        data = p
        source = pp
    }

    /**
     * Sized for i pairs at two slots each; index counts the pairs stored so far.
     */
    constructor(i: Int) { // 9
        kind = 9
        data = arrayOfNulls<Any>(i + i)
        index = 0
    }

    /**
     * Cursor state for seekValue and lookupValue, where index -1 means not yet positioned.
     */
    constructor(owner: RangeOwner) { // 0
        kind = 0
        data = SparseArray<Any>()
        source = owner
        index = -1
    }

    constructor(loc: Context, i2: Int, config: ConfigSource) { // 15
        kind = 15
        index = i2
        data = config
        source = com.samsung.context.sdk.samsunganalytics.internal.sender.SenderHelpers.V(ContextServiceProvider(loc, 9))
    }

    /**
     * Search state: index is handed to LoadStates.H for each packet, data adjusts raw timestamps,
     * and source is the scratch reader that search refills.
     */
    constructor(i: Int, v: TimeAdjuster) { // 14
        kind = 14
        index = i
        data = v
        source = ByteReader()
    }

    constructor(i: Int, name: String?, index2: Int, a: ArrayList<*>?, input: ByteArray?) { // 4
        kind = 4
        index = index2
        // A null list becomes an empty list; otherwise data is a read-only view of the caller's
        // list.
        data = if (a == null) Collections.emptyList<Any>() else Collections.unmodifiableList(
            a
        )
        source = input
    }

    /**
     * Layout chosen by i: 9 gives an 8-slot pair array, 6 a queue whose data is the lock object
     * and source the list, 11 a cursor with source set to r02.k, and any other value a
     * synchronized callback map.
     */
    constructor(i: Int, k: Byte) {
        this.kind = i
        when (i) {
            9 -> {
                kind = 9
                data = arrayOfNulls<Any>(8)
                index = 0
            }
            6 -> {
                data = Any()
                source = LinkedList<Any>()
            }
            11 -> {
                val initial: r02 = r02.k
                data = SparseArray<Any>()
                source = initial
                index = -1
            }
            else -> {
                data = Collections.synchronizedMap(ArrayMap<Any, Any>())
                index = 0
            }
        }
    }

    constructor(a: CodecSource, h: ByteArray?) { // 7
        kind = 7
        // A null codec source throws here at construction, while h may be null.
        source = Objects.requireNonNull(a)
        data = h
    }

    fun debug(msg: String, vararg args: Any?) {
        // Only logs when the tag's lowest enabled level is 3 or below; arguments are formatted
        // with Locale.US, and data is the tag while source is the prefix.
        if (index <= 3) {
            val s = if (args.size > 0) {
                String.format(Locale.US, msg, *args)
            } else {
                msg
            }
            Log.d(data as String, (source as String) + s)
        }
    }

    /**
     * Reads at most 112800 bytes from the input's current offset and walks whole 188-byte packets,
     * each starting at the next sync byte; -9223372036854775807L marks that no timestamp has been
     * found.
     */
    override fun a(t: j2_2, p: Long): f2 {
        val i = t.e
        val l = Math.min(112800L, t.d - i).toInt()
        val buffer = source as lp0
        buffer.y(l)
        t.T(buffer.a, 0, l, false)
        val i2 = buffer.c
        var j: Long = -1
        var i4: Long = -1
        var y: Long = -9223372036854775807L
        while (buffer.B() >= 188) {
            val bArr = buffer.a
            var i3 = buffer.b
            // Skip to the next packet sync byte.
            while (i3 < i2 && bArr[i3] != 71.toByte()) {
                i3++
            }
            val i5 = i3 + 188
            // A packet that would run past the bytes read ends the scan.
            if (i5 > i2) {
                break
            }
            val k: Long = dt1.m(buffer, i3, index)
            if (k != -9223372036854775807L) {
                val c = (data as kt0).c(k)
                // When the first timestamp found is already past p, the result carries that
                // timestamp; after earlier timestamps it carries the offset of the last packet at
                // or before p instead.
                if (c > p) {
                    return if (y == -9223372036854775807L) {
                        f2(-1, c, i)
                    } else {
                        f2(0, -9223372036854775807L, i + i4)
                    }
                }
                i4 = i3.toLong()
                // A timestamp within 100000 below p counts as close enough, so the result points
                // at this packet's offset.
                if (100000L + c > p) {
                    return f2(0, -9223372036854775807L, i + i4)
                }
                y = c
            }
            buffer.F(i5)
            j = i5.toLong()
        }
        // A window that stays below p returns -2 with the last timestamp and the offset just after
        // the last whole packet; a window without any timestamp returns f2.d.
        return if (y != -9223372036854775807L) f2(-2, y, i + j) else f2.d
    }

    /**
     * Same scan as a; e.g. with p = 1000000 and a packet stamped 950000 at offset 376, 950000 is
     * not past p, but 950000 + 100000 is, so the result is type 0 at i + 376.
     */
    override fun search(t: PeekInput, p: Long): SearchResult {
        val i = t.position
        val l = Math.min(112800L, t.length - i).toInt()
        val reader = source as ByteReader
        reader.prepare(l)
        t.peekFully(reader.data, 0, l, false)
        val i2 = reader.limit
        var j: Long = -1
        var i4: Long = -1
        var y: Long = -9223372036854775807L
        while (reader.bytesLeft() >= 188) {
            val bArr = reader.data
            var i3 = reader.position
            // Skip to the next packet sync byte.
            while (i3 < i2 && bArr[i3] != 71.toByte()) {
                i3++
            }
            val i5 = i3 + 188
            if (i5 > i2) {
                break
            }
            val j2: Long = com.bumptech.glide.LoadStates.H(reader, i3, index)
            if (j2 != -9223372036854775807L) {
                val b = (data as TimeAdjuster).adjust(j2)
                if (b > p) {
                    return if (y == -9223372036854775807L) {
                        SearchResult(-1, b, i)
                    } else {
                        SearchResult(0, -9223372036854775807L, i + i4)
                    }
                }
                if (100000L + b > p) {
                    return SearchResult(0, -9223372036854775807L, i + i3)
                }
                y = b
                i4 = i3.toLong()
            }
            reader.setPosition(i5)
            j = i5.toLong()
        }
        // A window with no timestamp returns SearchResult.NO_RESULT; otherwise it returns -2 with
        // the last timestamp and the offset after the last whole packet.
        return if (y != -9223372036854775807L) SearchResult(-2, y, i + j) else SearchResult.NO_RESULT
    }

    /**
     * Walks the first index + 1 stack entries; e.g. a non-list descriptor at slot 0 named "a",
     * then a list at element 2, gives "$.a[2]". Other objects become ['obj'], and
     * PathSentinel.NONE adds nothing.
     */
    fun jsonPath(): String {
        val sb = StringBuilder("$")
        val i = index + 1
        for (i2 in 0 until i) {
            val obj = (data as Array<*>)[i2]
            if (obj is DescriptorTypeInfo) {
                val g2 = obj
                if (g2.kind == BasicKind.LIST) {
                    if ((source as IntArray)[i2] != -1) {
                        sb.append("[")
                        sb.append((source as IntArray)[i2])
                        sb.append("]")
                    }
                } else {
                    val i3 = (source as IntArray)[i2]
                    if (i3 >= 0) {
                        sb.append(".")
                        sb.append(g2.getNameAt(i3))
                    }
                }
            } else if (obj !== PathSentinel.NONE) {
                sb.append("['")
                sb.append(obj)
                sb.append("']")
            }
        }
        return sb.toString()
    }

    override fun f(fSliceNode: tc_2, from: Int): Byte {
        // Each byte is XORed with the cached 8-byte block that covers its position.
        val block = from ushr 3
        val current = index
        val key = data as ByteArray
        if (block != current) {
            (source as BlockSource).readBlock(block, key)
            index = block
        }
        // The shift pair sign-extends the low eight bits before toByte.
        return ((fSliceNode.b(from).toInt() xor key[from % 8].toInt()) shl 24 shr 24).toByte()
    }

    fun getPreferences(): SharedPreferences {
        val value = (source as LazyValue).value
        return value as SharedPreferences
    }

    /**
     * Decodes the range from, inclusive, to to, exclusive, through f, so it moves f's shared block
     * cache; from equal to to gives an empty slice.
     */
    override fun h(fSliceNode: tc_2, from: Int, to: Int): tc_2 {
        if (from < 0 || from > to || to > fSliceNode.a.size) {
            throw IndexOutOfBoundsException()
        }
        val bytes = ByteArray(to - from)
        var position = from
        var i = 0
        while (position < to) {
            bytes[i] = f(fSliceNode, position)
            position++
            i++
        }
        return tc_2.e(bytes)
    }

    /**
     * Index 2 gives 2048, index 3 gives 512, and any other value gives 0.
     */
    fun bufferSize(): Int {
        val i = index
        if (i != 2) {
            if (i != 3) {
                return 0
            }
            return 512
        }
        return 2048
    }

    /**
     * Steps back while j is below the current key, then forward while the next key is at most j,
     * giving the value with the greatest key not above j; e.g. keys 0, 10, 20 and j 15 stop at 10.
     * If j is below every key, the first value is returned.
     */
    fun seekValue(j: Int): Any? {
        if (index == -1) {
            index = 0
        }
        while (index > 0 && j < ((data as SparseArray<*>).keyAt(index))) {
            index = index - 1
        }
        while (index < (data as SparseArray<*>).size() - 1 && j >= ((data as SparseArray<*>).keyAt(index + 1))) {
            index = index + 1
        }
        return (data as SparseArray<*>).valueAt(index)
    }

    /**
     * Same stepwise cursor as seekValue, so nearby lookups move only a few steps.
     */
    fun lookupValue(j: Int): Any? {
        if (index == -1) {
            index = 0
        }
        while (index > 0 && j < ((data as SparseArray<*>).keyAt(index))) {
            index = index - 1
        }
        while (index < (data as SparseArray<*>).size() - 1 && j >= ((data as SparseArray<*>).keyAt(index + 1))) {
            index = index + 1
        }
        return (data as SparseArray<*>).valueAt(index)
    }

    /**
     * With 3 pairs in an 8-slot array, 8 slots still fit, so the key goes to slot 6, the value to
     * slot 7, and the count becomes 4. If checkEntryNotNull throws, the array may already have
     * grown.
     */
    fun addPair(h: Any?, h2: Any?) {
        val needed = index + 1
        val array = data as Array<Any?>
        val length = array.size
        val capacity = needed + needed
        if (capacity > length) {
            data = Arrays.copyOf(array, ArrayGrowth.newCapacity(length, capacity))
        }
        CollectionChecks.checkEntryNotNull(h, h2)
        val entries = data as Array<Any?>
        val count = index
        val slot = count + count
        entries[slot] = h
        entries[slot + 1] = h2
        index = count + 1
    }

    /**
     * Holding the queue lock, it removes only the first other entry that matches on o, or on q
     * when zzc() is true and zze() is false; nothing is removed when both are true.
     */
    fun removeDuplicate(item: ji_2) {
        synchronized(data!!) {
            val it = (source as LinkedList<ji_2>).iterator()
            while (it.hasNext()) {
                val other: ji_2 = it.next()
                if (!zzt.zzh().g().zzc()) {
                    if (item != other && other.o.equals(item.o)) {
                        it.remove()
                        return
                    }
                } else if (!zzt.zzh().g().zze() && item != other && other.q.equals(item.q)) {
                    it.remove()
                    return
                }
            }
        }
    }

    /**
     * Once dispatchCreate has set index to 1, a late callback is also posted to the main looper
     * together with this holder and its tag.
     */
    fun addCallback(tag: String, callback: LifecycleCallback) {
        val callbacks = data as MutableMap<String, LifecycleCallback>
        if (callbacks.containsKey(tag)) {
            val length = tag.length + 59
            val message = androidx.databinding.a_2.n(
                StringBuilder(length), "LifecycleCallback with tag ", tag,
                " already added to this fragment."
            )
            throw IllegalArgumentException(message)
        }
        callbacks.put(tag, callback)
        if (index > 0) {
            val mainLooper = Looper.getMainLooper()
            u6(mainLooper, 5).post(com.google.android.gms.common.api.internal.l0_2(this, callback, tag))
        }
    }

    override fun onSeekFinished() {
        // Rewraps the scratch reader around an empty array, dropping bytes left from the last
        // search.
        val list = ByteArrays.EMPTY
        (source as ByteReader).wrap(list, list.size)
    }

    /**
     * Grows the array once for all entries, so addPair does not resize for each one; each element
     * must be a Map.Entry.
     */
    fun putAll(i: Set<*>) {
        if (i is Collection<*>) {
            val needed = i.size + index
            val array = data as Array<Any?>
            val length = array.size
            val capacity = needed + needed
            if (capacity > length) {
                data = Arrays.copyOf(array, ArrayGrowth.newCapacity(length, capacity))
            }
        }
        for (entry in i as Set<Map.Entry<*, *>>) {
            addPair(entry.key, entry.value)
        }
    }

    fun buildValidated(): mb1 {
        return build(true)
    }

    /**
     * With l 4, b 2, k 3 and a 5, an unfixed item scores 4 * 2 + 3 * 5 = 23, and n only rises.
     * Once 10 items are queued, the oldest is dropped first.
     */
    fun enqueue(item: ji_2) {
        synchronized(data!!) {
            val linkedList = source as LinkedList<ji_2>
            if (linkedList.size >= 10) {
                val size = linkedList.size
                zzo.zzd(StringBuilder(size.toString().length + 30).append("Queue is full, current size = ").append(size).toString())
                linkedList.removeAt(0)
            }
            // The item takes the current sequence number, and the counter then moves on.
            item.l = index++

            synchronized(item.g) {
                val weight = item.k
                val order = item.l
                val fixed = item.d
                var score = item.b
                if (!fixed) {
                    score = order * score + weight * item.a
                }
                if (score > item.n) {
                    item.n = score
                }
            }
            linkedList.add(item)
        }
    }

    fun currentValue(): Any? {
        // Without a holder, the fallback is returned unless go_2.b is set, in which case
        // ClassCastException is thrown.
        val holder = go_2.a.get() as hm_2?
        val fallback = source
        if (holder == null) {
            if (go_2.b.get() != null) {
                throw ClassCastException()
            }
            return fallback
        }
        // Index 1 reads a boolean, 2 a long, 3 a double, and anything else a string; ofLong sets
        // 2, so its type here is 1.
        val type = index - 1
        val key = data as String
        var value: Any? = key
        val prefs = holder.a
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    value = prefs.getString(key, fallback as String?)
                } else {
                    val doubleValue = fallback as Double
                    val floatValue = doubleValue.toFloat()
                    value = try {
                        // A value stored under a different type is read again as a string and
                        // parsed, or, for long, as an int.
                        prefs.getFloat(key, floatValue).toDouble()
                    } catch (e: ClassCastException) {
                        java.lang.Double.valueOf(prefs.getString(key, doubleValue.toString()))
                    }
                }
            } else {
                val longValue = fallback as Long
                value = try {
                    prefs.getLong(key, longValue)
                } catch (e: ClassCastException) {
                    prefs.getInt(key, longValue.toInt()).toLong()
                }
            }
        } else {
            val booleanValue = fallback as Boolean
            value = try {
                prefs.getBoolean(key, booleanValue)
            } catch (e: ClassCastException) {
                java.lang.Boolean.valueOf(prefs.getString(key, booleanValue.toString()))
            }
        }
        return value
    }

    /**
     * Index 1 marks the holder created for addCallback; each callback gets the sub-bundle stored
     * under its tag, or null.
     */
    fun dispatchCreate(i: Bundle?) {
        index = 1
        source = i
        for (entry in (data as Map<*, *>).entries) {
            (entry.value as LifecycleCallback).onCreate(if (i != null) i.getBundle(entry.key as String) else null)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 16 expects data to be the descriptor stack and source an IntArray of slots.
            16 -> jsonPath()
            else -> super.toString()
        }
    }

    /**
     * With validate set, a pending ka1 in source is thrown before mb1.d and again if one is
     * present after it returns.
     */
    fun build(validate: Boolean): mb1 {
        if (validate) {
            val error = source as ka1?
            if (error != null) {
                throw error.a()
            }
        }

        val limit = index
        val objArr = data as Array<Any?>

        val rVar = this
        val mb: mb1 = mb1.d(limit, objArr, rVar)

        if (validate) {
            val error = source as ka1?
            if (error != null) {
                throw error.a()
            }
        }
        return mb
    }

    /**
     * Each callback saves into a fresh bundle nested under its tag; a null bundle saves nothing.
     */
    fun dispatchSaveInstanceState(bundle: Bundle?) {
        if (bundle != null) {
            for (entry in (data as Map<*, *>).entries) {
                val bundle2 = Bundle()
                (entry.value as LifecycleCallback).onSaveInstanceState(bundle2)
                bundle.putBundle(
                    (entry.key as String), bundle2
                )
            }
        }
    }

    override fun zza_3(o: Any?) {
        val target = o as we_2
        val flag = ez1.f0
        val p = source as nf_2
        val p2 = data as nf_2
        // Index, data and source are passed in the order the kind-10 constructor took them.
        target.m(index, p2, p)
    }

    override fun zzb() {
        val bArr = mu0.b
        val length = bArr.size
        (source as lp0).z(0, bArr)
    }

    override fun zzc_3(): nc {
        // The new holder shares the block source but keeps its own block cache.
        return MultiHolder(source as BlockSource)
    }

    companion object {
        @JvmStatic
        fun ofLong(l: Long, s: String): MultiHolder {
            // Index 2 makes currentValue read a long.
            return MultiHolder(s, java.lang.Long.valueOf(l), 2)
        }

        @JvmStatic
        fun ofBoolean(k: String, z: Boolean): MultiHolder {
            return MultiHolder(k, java.lang.Boolean.valueOf(z), 1)
        }
    }
}
