/*
 * Serializable state of one match load, which is loading, failed or loaded, and always carries the
 * id of the match it belongs to.
 */
package com.work.app.model

import com.work.api.model.CategoryWithStakes
import com.work.api.model.MatchResult
import com.work.api.model.MatchTab
import java.io.Serializable

sealed class CurrentMatchData : Serializable {

    abstract val matchId: Long

    data class Success(
        val match: CurrentMatchMetaData.MatchSource,
        val matchTabs: List<MatchTab>,
        val categories: List<CategoryWithStakes>,
        val matchResult: MatchResult
    ) : CurrentMatchData(), Serializable {

        /**
         * In the loaded state the id comes from the preferred match, so for a linked source it is
         * the linked match's id.
         */
        override val matchId: Long = match.preferableMatch.id
    }

    data class Error(
        val throwable: Throwable,
        override val matchId: Long
    ) : CurrentMatchData(), Serializable

    data class Loading(override val matchId: Long) : CurrentMatchData(), Serializable
}
