package com.work.app.mapper

import com.work.api.model.SportClub
import com.work.api.model.SportClubFlag
import com.work.app.model.SportClubInfo

interface SportClubMapper {
    /**
     * The map values are nullable, so a club id may map to no info.
     */
    fun mapSportClubs(
        sportClubs: List<SportClub>,
        logos: List<SportClubFlag>,
    ): HashMap<Long, SportClubInfo?>
}
