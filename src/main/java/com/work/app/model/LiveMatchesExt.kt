/*
 * Applies optional trimming info to a matches bundle and builds match chains from bundles.
 */
package com.work.app.model

import com.work.api.model.MatchesWithLinked
import com.work.api.model.UserTrimmingInfo

fun MatchesWithLinked.applyTrimmingInfo(
    info: UserTrimmingInfo?,
): MatchesWithLinked {
    // Null info returns the same instance.
    info ?: return this

    return copy(matches = matches.applyTrimmingInfo(info))
}

fun MatchesWithLinked?.toMatchChain(): MatchChain =
    this?.matches?.map { it.match }.toMatchChain()
