/*
 * Builds a map of BetRadarId entries keyed by id from a list of live ids and a list of non-live
 * ids.
 */
package com.work.app.mapper.impl

import com.work.app.mapper.SportClubMapper
import com.work.app.model.BetRadarId

class SportClubMapperImpl : SportClubMapper {

    override fun mapSportClubs(
        liveList: List<Number>,
        notLiveList: List<Number>
    ): HashMap<Long, BetRadarId> {

        // Both lists produce BetRadarId(id, true, true), so an id found in both lists ends up as
        // one entry with the same value. toLong truncates any fractional Number.
        val resultMap = hashMapOf<Long, BetRadarId>()

        notLiveList.forEach {
            val id = it.toLong()
            resultMap[id] = BetRadarId(id, true, true)
        }

        liveList.forEach {
            val id = it.toLong()
            resultMap[id] = BetRadarId(id, true, true)
        }

        return resultMap
    }

}
