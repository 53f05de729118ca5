/*
 * Stores a Kotlin Duration as a plain long count of whole seconds, under a primitive LONG
 * descriptor. Encoding rounds toward zero, so 1.9 seconds is written as 1 and decodes back as
 * exactly 1 second.
 */
package app.duration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object DurationInSecondsSerializer : KSerializer<Duration> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DurationInSeconds", PrimitiveKind.LONG)

    /**
     * A stored value of 90 decodes to 1 minute 30 seconds.
     */
    override fun deserialize(decoder: Decoder): Duration =
        decoder.decodeLong().toDuration(DurationUnit.SECONDS)

    override fun serialize(encoder: Encoder, value: Duration) =
        encoder.encodeLong(value.toLong(DurationUnit.SECONDS))
}
