/*
 * Passes Error and Loading states through unchanged; for a Success it trims every stake in every
 * category with the user's trimming info (only when that info is present and categories exist),
 * reports the resulting match to the repository's matches handler, and returns the trimmed data.
 */
package com.work.app.repository.impl

import com.work.api.model.UserTrimmingInfo
import com.work.app.model.CurrentMatchData
import com.work.app.model.toMatchWithStakes
import com.work.app.util.trimStake

private class CurrentMatchDataFlowTransform(private val repository: MatchRepositoryImpl) {
    suspend operator fun invoke(
        info: UserTrimmingInfo?,
        data: CurrentMatchData
    ): CurrentMatchData {
        val result: CurrentMatchData = when (data) {
            is CurrentMatchData.Error,
            is CurrentMatchData.Loading -> data
            is CurrentMatchData.Success -> {
                // Stake coefficients are trimmed for the user before the match is handed on
                val success = if (info != null && data.categories.isNotEmpty()) {
                    data.copy(
                        categories = data.categories.mapTo(ArrayList(data.categories.size)) {
                            it.copy(
                                stakes = it.stakes.mapTo(ArrayList(it.stakes.size)) { stake ->
                                    stake.trimStake(info)
                                }
                            )
                        }
                    )
                } else {
                    data
                }
                // The handler receives the trimmed match whenever trimming ran, or the untouched
                // match otherwise.
                repository.matchesHandler.onMatchReceived(success.toMatchWithStakes())
                success
            }
        }
        return result
    }
}
