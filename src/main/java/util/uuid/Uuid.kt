package util.uuid

import locator.ServiceLocator
import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

class Uuid
internal constructor(mostSigBits: Long, leastSigBits: Long) : Comparable<Uuid>, Serializable {

    /**
     * Returns the most significant 64 bits of this UUID's 128 bit value.
     *
     * @return  The most significant 64 bits of this UUID's 128 bit value
     */
    @JvmField
    val mostSignificantBits: Long = mostSigBits

    /**
     * Returns the least significant 64 bits of this UUID's 128 bit value.
     *
     * @return  The least significant 64 bits of this UUID's 128 bit value
     */
    @JvmField
    val leastSignificantBits: Long = leastSigBits

    // Java serialization writes a UuidSerialized proxy holding both halves instead of this object.
    private fun writeReplace(): Any {
        return UuidSerialized().also {
            it.mostSignificantBits = mostSignificantBits
            it.leastSignificantBits = leastSignificantBits
        }
    }

    // A stream that holds a Uuid directly, rather than through the proxy, is rejected.
    @Throws(InvalidObjectException::class)
    private fun readObject(stream: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }

    /**
     * @param   other
     * The UUID to be compared to this UUID
     *
     * @return  Returns 0 if this UUID equals the argument;
     * less than 0 if this UUID is less than the argument;
     * and greater than 0 if this UUID is greater than the argument.
     */
    override fun compareTo(other: Uuid): Int {
        // Both halves are compared as unsigned numbers, most significant first
        return if (mostSignificantBits != other.mostSignificantBits) {
            // As unsigned values, a half of -1L (all bits set) sorts above 1L.
            java.lang.Long.compareUnsigned(mostSignificantBits, other.mostSignificantBits)
        } else {
            java.lang.Long.compareUnsigned(leastSignificantBits, other.leastSignificantBits)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is Uuid) {
            return false
        }
        return mostSignificantBits == other.mostSignificantBits && leastSignificantBits == other.leastSignificantBits
    }

    override fun hashCode(): Int {
        // Folds all 128 bits into one int. Equal UUIDs hash alike because equals compares the same
        // two fields.
        return java.lang.Long.hashCode(mostSignificantBits xor leastSignificantBits)
    }

    /**
     * Returns a `String` object representing this `UUID`: the two halves
     * written into 36 characters, split into five groups by hyphens.
     *
     * @return  A string representation of this `UUID`
     */
    override fun toString(): String {
        // 32 digit characters plus 4 hyphens. The groups are 8, 4, 4, 4 and 12 characters, with
        // hyphens at indices 8, 13, 18 and 23.
        val bytes = ByteArray(36)
        ServiceLocator.writeHex(mostSignificantBits, bytes, 0, 0, 4)
        bytes[8] = '-'.code.toByte()
        ServiceLocator.writeHex(mostSignificantBits, bytes, 9, 4, 6)
        bytes[13] = '-'.code.toByte()
        ServiceLocator.writeHex(mostSignificantBits, bytes, 14, 6, 8)
        bytes[18] = '-'.code.toByte()
        ServiceLocator.writeHex(leastSignificantBits, bytes, 19, 0, 2)
        bytes[23] = '-'.code.toByte()
        ServiceLocator.writeHex(leastSignificantBits, bytes, 24, 2, 8)
        return bytes.decodeToString()
    }

    companion object {
        /**
         * The nil UUID.
         */
        @JvmField
        val NIL = Uuid(0L, 0L)
    }
}
