package com.work.app.mapper

import com.work.api.model.ChampionshipMatches

/**
 * ChampMatchesMapperImpl has no fields, so one instance can be shared freely.
 */
interface ChampMatchesMapper {

    /**
     * Groups ChampionshipMatches by championship id. Also filters out non-live matches whose id is already present among live matches.
     * @param list Matches from server.
     * @return Matches grouped by championship id and filtered.
     */
    fun groupChampionshipMatches(
        list: List<ChampionshipMatches>,
    ): List<ChampionshipMatches>
}
