package com.work.app.mapper

import com.work.app.model.BetRadarId

interface SportClubMapper {
    /**
     * Every id of either list becomes one BetRadarId entry; an id in both lists is stored once.
     */
    fun mapSportClubs(
        primaryBets: List<Number>,
        secondaryBets: List<Number>,
    ): HashMap<Long, BetRadarId>
}
