/*
 * Platform-independent helpers for validation regexes, string prefixes and suffixes, URI
 * normalization, email masking, random codes and a whole-number check for BigDecimal. Each
 * function keeps no state.
 */
package com.work.app.util

import com.work.app.model.IS_QA
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URI
import java.util.UUID
import java.util.regex.Pattern
import kotlin.random.Random

val digitsRegex = Pattern.compile("[0-9]+").toRegex()

/**
 * The lookaheads require at least one lowercase letter, one digit and one uppercase letter, with
 * six or more characters in total.
 */
val passwordRegex = "(?=[^a-z]*[a-z])(?=[^0-9]*[0-9])(?=[^A-Z]*[A-Z]).{6,}".toRegex()

val cyrillicRegex = "[^а-яА-Я]{6,32}".toRegex()

fun String.containsIgnoreCase(str: String?): Boolean = contains(str ?: return false, true)

fun String?.addPlusPrefix(): String {
    if (this == null) return "+"
    return if (startsWith("+")) this else "+$this"
}

fun String?.addTrailingSlash(): String {
    if (this == null) return "/"
    return if (endsWith("/")) this else "$this/"
}

fun String?.normalizeUri(): String? {
    if (this == null) return null
    if (isBlank()) return null
    return runCatching {
        URI(this)
            .normalize()
            .toASCIIString()
    }.getOrElse {
        this
    }
}

fun Int.formatDuration(): String {//From seconds
    val seconds = this
    val minutes = seconds / 60
    val dSec = seconds - minutes * 60
    return if (dSec < 10) "$minutes:0$dSec"
    else "$minutes:$dSec"
}

// Keeps only the first and last characters visible
fun String?.maskEmail(): String {
    if (this == null) return ""

    // At six or more characters, the first two and last four stay, so "abcdefgh" becomes "ab ***
    // efgh".
    return if (length < 3) "***"
    else if (length < 6) "${1.takeFirst(this)} *** ${2.takeLast(this)}"
    else "${2.takeFirst(this)} *** ${4.takeLast(this)}"
}

fun currentTimeMillis(): Long {
    return System.currentTimeMillis()
}

infix fun Any?.isOneOf(others: Array<*>): Boolean {
    if (this == null) return false
    others.forEach {
        if (it == this) return true
    }
    return false
}

fun generateRandomCode(): String {
    // nextInt excludes the upper bound, so codes run from 10000 to 99998.
    return Random.nextInt(10000, 99999).let {
        if (IS_QA) "QA_$it" else it.toString()
    }
}

fun generateUuid(): String {
    return UUID.randomUUID().toString()
}

fun isWholeNumber(bd: BigDecimal): Boolean {
    // The part left after flooring decides: 12.50 leaves 0.50 and is not whole, while 12.00 leaves
    // 0.00 and is.
    val frac =
        bd.subtract(bd.setScale(0, RoundingMode.FLOOR)).movePointRight(bd.scale())
    return frac.signum() == 0
}
