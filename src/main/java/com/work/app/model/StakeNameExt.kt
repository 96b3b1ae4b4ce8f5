/*
 * Derives display strings for a stake name by stripping text from one of its fields.
 */
package com.work.app.model

import com.work.api.model.StakeName

val StakeName.preparation1: String
    get() = shortValue.replace(technicalValue, "", true).trim()


/**
 * Drops the last space-separated word, then any trailing colons: "Winner: П1" gives "Winner:" and
 * then "Winner".
 */
val StakeName.preparation2: String
    get() = value
        .split(" ")
        .takeIf { it.isNotEmpty() }
        ?.let { values ->
            values.dropLast(1)
                .joinToString(" ")
                .trim()
                .let { joined -> if (joined.endsWith(":")) joined.trimEnd(':') else joined }
        }
        .orEmpty()

val StakeName.preparation3: String
    get() = value
        .replace("(" + totalOrHandicapValue + ")", "", false)
        .replace("  ", " ", false)
        .trim()
