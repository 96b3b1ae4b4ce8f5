/*
 * Pairs an optional match source with its tabs; a source is either a single match or a base match
 * paired with a linked one.
 */
package com.work.app.model

import com.work.api.model.Match
import com.work.api.model.MatchTab
import java.io.Serializable

data class CurrentMatchMetaData(
    val match: MatchSource?,
    val matchTabs: List<MatchTab>
) : Serializable {

    sealed class MatchSource {

        abstract val preferableMatch: Match
        abstract val matchTab: MatchTab

        data class Base(val match: Match) : MatchSource() {

            override val preferableMatch: Match get() = match
            override val matchTab = match.id.toMatchTab()
        }

        data class Linked(
            val baseMatch: Match,
            val linkedMatch: Match,
            override val matchTab: MatchTab
        ) : MatchSource() {

            /**
             * A linked source prefers the linked match, and its tab is passed in rather than
             * derived from a match id.
             */
            override val preferableMatch: Match get() = linkedMatch
        }
    }
}
