/*
 * Serializer for Nothing, a type with no values: it reports NothingDescriptor as its descriptor,
 * and both reading and writing always throw SerializationException.
 */
package app.text.cursor

import decoding.Decoder
import descriptor.SerialDescriptor
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.internal.r
import serial.Serializer

object NothingSerializer : Serializer<Nothing> {
    override val descriptor: SerialDescriptor = NothingDescriptor

    override fun deserialize(decoder: Decoder): Nothing {
        throw SerializationException("'kotlin.Nothing' does not have instances")
    }

    override fun serialize(encoder: r, value: Nothing) {
        throw SerializationException("'kotlin.Nothing' cannot be serialized")
    }
}
