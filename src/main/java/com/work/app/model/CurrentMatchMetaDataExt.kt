/*
 * Gives the base match of any source: the sole match for Base and baseMatch for Linked.
 */
package com.work.app.model

import com.work.api.model.Match

val CurrentMatchMetaData.MatchSource.baseMatch: Match
    get() = when (this) {
        is CurrentMatchMetaData.MatchSource.Base -> match
        is CurrentMatchMetaData.MatchSource.Linked -> baseMatch
    }
