/*
 * Computes the version label once, as a top-level value, from a fixed version string.
 */
package com.work.app.mapper.impl

import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper

val versionName: TextWrapper = run {

    val pcOsVersionSplitted = "248.0".split(".", limit = 2)

    // The major part minus 123 gives the shown major, so 248.0 yields 125.0 and the label 248.0 |
    // 125.0 (1025). A major part that does not parse gives a shown major of 0.
    val majorComponent = pcOsVersionSplitted.getOrNull(0)?.toIntOrNull() ?: 123
    val androidMajor = majorComponent - 123
    val androidMinor = pcOsVersionSplitted.getOrNull(1)

    val versionName = "$androidMajor.$androidMinor"

    "248.0 | $versionName (1025)".toTextWrapper()
}
