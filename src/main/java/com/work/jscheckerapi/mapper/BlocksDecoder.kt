/*
 * Turns an encoded block string into text and returns an empty string instead of throwing for
 * null, blank, padding-only or malformed Base64 input.
 */
package com.work.jscheckerapi.mapper

import java.util.Base64

object BlocksDecoder {

    // Base64url-decodes the trimmed input and XORs the bytes with the key
    @JvmStatic
    fun decode(blocks: String?): String {
        if (blocks.isNullOrBlank()) return ""
        return try {
            // Stripping '=' is harmless because the Java URL decoder accepts unpadded input, so
            // padded and unpadded blocks decode the same.
            val input = blocks.trim().trimEnd('=')
            if (input.isEmpty()) return ""
            val data = Base64.getUrlDecoder().decode(input)
            val key = "".toByteArray()
            val xored = ByteArray(data.size) { index -> 
                (data[index].toInt() xor key[index % key.size].toInt()).toByte() 
            }
            String(xored).trim()
        } catch (_: IllegalArgumentException) {
            ""
        }
    }

}
