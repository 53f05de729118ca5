package app.features

import buffers.CharArrayPool
import buffers.PoolLimits
import kotlin.math.max

// In mode 0, length holds the index of the last character written.
class CharArrayBuilder(
    @JvmField val mode: Int
) {
    /**
     * Must be assigned before any other method runs, or reading it throws.
     */
    lateinit var chars: CharArray

    @JvmField
    var length: Int = 0

    fun append(c: Char) {
        // Pre-increment, so the character lands at the new length. Growth goes from size n to 2n +
        // 1; for example, 8 becomes 17.
        val index = ++length
        val current = chars
        if (current.size <= index) {
            val grown = CharArray((current.size shl 1) + 1)
            System.arraycopy(current, 0, grown, 0, current.size)
            chars = grown
        }
        chars[length] = c
    }

    fun ensureCapacity(size: Int, need: Int) {
        val requiredLength = size + need
        if (chars.size <= requiredLength) {
            // Grows to at least twice size. For example, size 10 and need 3 on a 12-slot array
            // gives 20 slots.
            chars = chars.copyOf(max(requiredLength, 2 * size))
        }
    }

    // Returns the buffer to the shared pool while the pool stays under its limit.
    @Suppress("UNCHECKED_CAST")
    fun release() {
        val pool = CharArrayPool.shared
        val array = chars
        synchronized(pool) {
            val pooled = pool.a
            // An array that would bring the pooled total to the limit or beyond is not pooled.
            if (array.size + pooled < PoolLimits.maxTotalChars) {
                pool.a = pooled + array.size
                (pool.b as ArrayDeque<CharArray>).addLast(array)
            }
        }
    }

    fun appendText(text: String) {
        val len = text.length
        if (len == 0) return
        ensureCapacity(length, len)
        // Writes starting just past the last character written, into room that ensureCapacity
        // reserved for length + len characters.
        val offset = if (mode == 0) length + 1 else length
        text.toCharArray(destination = chars, destinationOffset = offset, startIndex = 0, endIndex = text.length)
        length += len
    }

    override fun toString(): String = when (mode) {
        0 -> String(chars, 0, length + 1)
        else -> String(chars, 0, length)
    }
}
