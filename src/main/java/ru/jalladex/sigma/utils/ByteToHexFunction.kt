/*
 * Formats one byte as two lowercase hex digits, e.g. -1 gives "ff".
 */
package ru.jalladex.sigma.utils

object ByteToHexFunction : (Byte) -> CharSequence {
    override fun invoke(value: Byte): CharSequence {
        return String.format("%02x", value)
    }

}
