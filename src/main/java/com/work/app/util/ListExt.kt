/*
 * Holds collection helpers: a case-insensitive check of whether any element contains the given
 * text, and comma joining without spaces.
 */
package com.work.app.util

fun String?.containsStringIgnoreCase(list: Collection<String>?): Boolean {
    if (list == null) return false
    if (this == null) return false
    list.forEach {
        if (it.contains(this, true)) return true
    }
    return false
}

fun Collection<*>.joinToCommaString(): String {
    return joinToString(",") {
        it.toString()
    }
}

fun <T> List<T>.joinWithComma(transform: (T) -> CharSequence): String {
    return joinToString(",", transform = transform)
}
