/*
 * Groups a championship with its sport, an id, a limit and a list of top matches, and is
 * Serializable as a whole.
 */
package com.work.app.mainloading.model

import com.work.api.model.Championship
import com.work.api.model.Sport
import com.work.app.model.TopMatch
import java.io.Serializable

data class TopChampionship(
	val id: Long,
	val limit: Int,
	val sport: Sport,
	val matches: List<TopMatch>,
	val championship: Championship,
) : Serializable {
	companion object {
		/**
		 * Returns a new instance that keeps every other field and replaces only the match list;
		 * limit is not applied to the new list.
		 */
		fun TopChampionship.withMatches(matches: List<TopMatch>): TopChampionship {
			return TopChampionship(
				id = id,
				limit = limit,
				sport = sport,
				matches = matches,
				championship = championship,
			)
		}
	}
}
