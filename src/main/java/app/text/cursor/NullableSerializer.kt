/*
 * Adds null handling around a serializer of non-null values: reading checks the not-null mark
 * before delegating, and writing makes one call for a non-null value and a different call for
 * null.
 */
package app.text.cursor

import decoding.Decoder
import descriptor.SerialDescriptor
import kotlinx.serialization.json.internal.r
import serial.Serializer

class NullableSerializer(val serializer: Serializer<Any>) : Serializer<Any?> {

    override val descriptor: SerialDescriptor = NullableDescriptor(serializer.descriptor)

    override fun deserialize(decoder: Decoder): Any? =
        if (decoder.decodeNotNullMark()) decoder.decodeSerializableValue(serializer) else null

    override fun serialize(encoder: r, value: Any?) {
        if (value != null) {
            encoder.n(serializer, value)
        } else {
            encoder.l()
        }
    }

    /**
     * Equality and hash depend only on the wrapped serializer, which keeps the two consistent when
     * wrappers are used as keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is NullableSerializer &&
                serializer == other.serializer
    }

    override fun hashCode(): Int = serializer.hashCode()
}
