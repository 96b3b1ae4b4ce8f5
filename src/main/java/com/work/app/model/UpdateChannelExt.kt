/*
 * Trims a channel string and falls back to "apk" when nothing remains, so " store " becomes
 * "store".
 */
package com.work.app.model

fun String.toUpdateChannel(): String {
    return trim().ifBlank { "apk" }
}
