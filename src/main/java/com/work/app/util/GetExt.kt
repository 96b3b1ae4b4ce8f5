/*
 * Converts loosely typed values into typed lists, maps, numbers and strings, and adds small
 * string, URL and URI utilities. The converters share one pattern: null input, or input of the
 * wrong container type, gives null. Entries that cannot be converted are dropped rather than
 * failing the whole call. The map and list converters rely on the scalar toInt and toBigDecimal
 * here.
 */
package com.work.app.util

import android.net.Uri
import android.text.Html
import android.text.Spanned
import android.webkit.URLUtil
import java.math.BigDecimal
import java.util.Locale

/**
 * Copies a List without its null elements; any other input, including a Map, gives null, not an
 * empty list.
 */
fun Any?.toNonNullList(): ArrayList<Any>? {
    if (this == null) return null
    if (this is List<*>) {
        val list = arrayListOf<Any>()
        forEach {
            if (it != null) list.add(it)
        }
        return list
    }
    return null
}

/**
 * Entries with a null key or null value are skipped; keys are read as text, as the config
 * sections name them. Non-Map input gives null.
 */
fun Any?.toNonNullHashMap(): HashMap<String, Any>? {
    if (this == null) return null
    if (this is Map<*, *>) {
        val map = hashMapOf<String, Any>()
        entries.forEach {
            val k = it.key
            val v = it.value
            if (k != null && v != null) {
                map[k.toString()] = v
            }
        }
        return map
    }
    return null
}

/**
 * Values go through toBigDecimal, so an entry whose value is null or not numeric is left out; keys
 * are turned into text, so the keys 1 and "1" collapse and the later entry wins.
 */
fun Any?.toBigDecimalMap(): HashMap<String, BigDecimal>? {
    if (this == null) return null
    if (this is Map<*, *>) {
        val map = hashMapOf<String, BigDecimal>()
        entries.forEach {
            val k = it.key?.toString()
            val v = it.value.toBigDecimal()
            if (k != null && v != null) {
                map[k] = v
            }
        }
        return map
    }
    return null
}

/**
 * Other values are parsed from their text, with commas turned into points and spaces removed, so
 * "1 234,5" becomes 1234.5; blank or unparsable text gives null.
 */
fun Any?.toBigDecimal(): BigDecimal? {
    if (this == null) return null
    if (this is BigDecimal) return this

    val s = toString()
    if (s.isNotBlank()) {
        return s
            .replace(",", ".")
            .replace(" ", "")
            .toBigDecimalOrNull()
    }

    return null
}

/**
 * parseBoolean is true only for "true" in any case, so "yes" or 1 yields false, never null.
 */
fun Any?.toBoolean(): Boolean? {
    if (this == null) return null
    if (this is Boolean) return this
    return java.lang.Boolean.parseBoolean(toString())
}

/**
 * Only a lowercase first character changes, and it is title-cased; unlike capitalizeFirst, blank
 * text is returned as is.
 */
fun String?.upperFirstChar(): String {
    if (this == null) return ""

    if (isEmpty()) return this

    val firstChar = this.get(0)
    return (if (firstChar.isLowerCase()) firstChar.titlecase(Locale.getDefault()) else firstChar.toString()) + substring(
        1
    )
}

fun String?.capitalizeFirst(): String {
    if (this == null) return ""

    if (isBlank()) return ""

    return substring(0, 1).uppercase(Locale.getDefault()) + substring(1)
}

/**
 * The receiver is the character count: 3.takeFirst("abcdef") gives "abc", and a shorter source is
 * returned whole.
 */
fun Int.takeFirst(source: String?): String {
    if (source == null) return ""

    if (source.length < this) return source

    return source.substring(0, this)
}

fun Int.takeLast(source: String?): String {
    if (source == null) return ""

    if (source.length < this) return source

    return source.substring(source.length - this, source.length)
}

fun String?.nullIfBlank(): String? {
    if (this == null) return null
    return if (this.isBlank()) null else this
}

fun <T> List<T>?.nullIfEmpty(): List<T>? {
    if (this == null) return null
    return if (this.isEmpty()) null else this
}

fun String?.toValidUrl(): String? {
    if (this == null) return null
    if (this.isBlank()) return null

    val rightUrl = if (startsWith("http", true) || startsWith("https", true)) {
        addTrailingSlash()
    } else "https://$this".addTrailingSlash()

    return if (URLUtil.isValidUrl(rightUrl)) rightUrl else null
}

fun Any?.toIntBigDecimalMap(): HashMap<Int, BigDecimal>? {
    if (this == null) return null
    if (this is Map<*, *>) {
        val map = hashMapOf<Int, BigDecimal>()
        entries.forEach {
            // Keys may be Int, Long (wrapped into Int range by toInt) or numeric text; any other
            // key drops the entry.
            val k = it.key?.toInt()
            val v = it.value.toBigDecimal()
            if (k != null && v != null) {
                map[k] = v
            }
        }
        return map
    }
    return null
}

fun Any?.toIntList(): ArrayList<Int>? {
    if (this == null) return null
    if (this is List<*>) {
        val list = arrayListOf<Int>()
        forEach {

            if (it is Int) {
                list.add(it)
            } else {
                if (it is Long) {
                    list.add(it.toInt())
                } else {
                    // Anything else, including a null element, is parsed from its text and skipped
                    // when that fails.
                    val i = it.toString().toIntOrNull()
                    if (i != null) {
                        list.add(i)
                    }
                }
            }
        }
        return list
    }
    return null
}

fun Any?.toInt(): Int? {
    if (this == null) return null
    if (this is Int) return this
    if (this is Long) return this.toInt()
    return toString().toIntOrNull()
}

fun Any?.toLong(): Long? {
    if (this == null) return null
    if (this is Long) return this
    return toString().toLongOrNull()
}

infix fun Int.addIfTrue(b: Boolean): Int = if (b) this + 1 else this

/**
 * When a session parameter exists, the query is rebuilt from the other names, each added once with
 * the value getQueryParameter returns.
 */
fun String.removeSessionParam(): String {
    val uri = parseUri() ?: return this

    val params = uri.queryParameterNames
    if (!params.contains("session")) return this

    val builder = uri
        .buildUpon()
        .clearQuery()

    params.forEach { paramName ->
        if (paramName != "session") {
            builder.appendQueryParameter(
                paramName,
                uri.getQueryParameter(paramName)
            )
        }
    }

    return builder.build().toString()
}

fun Any?.toStringList(): ArrayList<String>? {
    if (this == null) return null
    if (this is List<*>) {
        val list = arrayListOf<String>()

        forEach {
            // Null elements become the text "null" rather than being skipped.
            list.add(it.toString())
        }

        return list
    }
    return null
}

fun Any?.toStringMap(): HashMap<String, String>? {
    if (this == null) return null
    if (this is Map<*, *>) {
        val map = hashMapOf<String, String>()

        entries.forEach {
            val k = it.key?.toString()
            val v = it.value?.toString()
            if (k != null && v != null) {
                map[k] = v
            }
        }

        return map
    }
    return null
}

fun Any?.toNullableStringMap(): HashMap<String?, String?>? {
    if (this == null) return null
    if (this is Map<*, *>) {
        val map = hashMapOf<String?, String?>()

        entries.forEach {
            val k = it.key?.toString()
            val v = it.value?.toString()
            map[k] = v
        }

        return map
    }
    return null
}

fun Any?.toStringOrNull(): String? {
    if (this == null) return null
    if (this is String) return this
    return toString()
}

fun String.fromHtml(): Spanned {
    return Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
}

fun String?.parseUri(): Uri? {
    if (this == null) return null
    if (isBlank()) return null
    // Uri.parse runs on the trimmed text inside runCatching, so an exception yields null.
    return kotlin.runCatching {
        Uri.parse(trim())
    }.getOrNull()
}
