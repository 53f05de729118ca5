package util.uuid

import java.io.Externalizable
import java.io.IOException
import java.io.ObjectInput
import java.io.ObjectOutput

/**
 * Serialization proxy for [Uuid].
 */
class UuidSerialized : Externalizable {
    /**
     * The most significant 64 bits of this UUID's 128 bit value.
     */
    @JvmField
    var mostSignificantBits: Long = 0

    /**
     * The least significant 64 bits of this UUID's 128 bit value.
     */
    @JvmField
    var leastSignificantBits: Long = 0

    /**
     * Runs after readExternal. Both halves zero yields the shared NIL instance; any other value
     * yields a new Uuid.
     */
    private fun readResolve(): Any {
        return if (mostSignificantBits == 0L && leastSignificantBits == 0L) {
            Uuid.NIL
        } else {
            Uuid(mostSignificantBits, leastSignificantBits)
        }
    }

    /**
     * Saves the content into the ObjectOutput stream.
     * @serialData The most significant and the least significant bits of the UUID is serialized.
     */
    @Throws(IOException::class)
    override fun writeExternal(output: ObjectOutput) {
        // Most significant half first. readExternal must read the halves in this same order.
        output.writeLong(mostSignificantBits)
        output.writeLong(leastSignificantBits)
    }

    /**
     * Reads the two halves from the input stream.
     */
    @Throws(IOException::class)
    override fun readExternal(input: ObjectInput) {
        mostSignificantBits = input.readLong()
        leastSignificantBits = input.readLong()
    }

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
