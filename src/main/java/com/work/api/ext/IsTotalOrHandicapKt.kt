/*
 * Reports whether a stake's colon-separated apid has a fifth field other than ±9999 or "null".
 */
package com.work.api.ext

import com.work.api.model.Stake

internal fun Stake.isTotalOrHandicap(): Boolean {
    val rezult = this.apid
        .split(":")
        .getOrNull(4) ?: return false

    return when (rezult.lowercase()) {
        "-9999",
        "9999",
        "null" -> false
        else -> true
    }
}
