/*
 * Normalises empty analytics values: blank strings and null or zero Longs become null.
 */
package com.work.app.report.event.basket

fun String?.blankToNull(): String? = this?.takeIf { it.isNotBlank() }
fun Long?.zeroToNull(): Long? = if (this == null || this == 0L) null else this
