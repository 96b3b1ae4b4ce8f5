/*
 * Wraps a list of match ids so it works with both kotlinx and Java serialization.
 */
package com.work.app.model

import kotlinx.serialization.Serializable

@Serializable
data class MatchesIds(val value: List<Long>) : java.io.Serializable
