/*
 * Drops the first colon-separated segment of a key and keeps the rest, so "a:b:c" gives "b:c".
 * Blank input or input without a colon gives "".
 */
package com.work.api.mapper

object StakeMapper {
    fun dropFirstSegment(maybeKey: String?): String {
        if (maybeKey.isNullOrBlank()) return ""
        val keyParts = maybeKey.split(":")
        if (keyParts.size <= 1) return ""
        return try {
            keyParts.subList(1, keyParts.size).joinToString(":")
        } catch (e: Throwable) {
            ""
        }
    }
}
