/*
 * Replaces every [CURRENCY] placeholder in the string with the given symbol.
 */
package com.work.app.util

fun String.replaceCurrency(symbol: String): String =
    replace("[CURRENCY]", symbol)
