/*
 * Groups matches with stakes alongside a set of Long ids named whoHasLinked.
 */
package com.work.api.model

import java.io.Serializable

data class MatchesWithLinked(
    val matches: List<MatchWithStakes>,
    val whoHasLinked: Set<Long>
) : Serializable
