/*
 * Serializes BigDecimal as a string in kotlinx.serialization, so values keep their exact digits
 * instead of passing through a floating-point number.
 */
package com.work.networkext.utils

import java.math.BigDecimal
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object BigDecimalSerializer : KSerializer<BigDecimal> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("decimal", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): BigDecimal =
        BigDecimal(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: BigDecimal) {
        // toPlainString avoids exponent notation, so 1E+3 is written as "1000"; the
        // BigDecimal(String) constructor reads either form back.
        encoder.encodeString(value.toPlainString())
    }
}
