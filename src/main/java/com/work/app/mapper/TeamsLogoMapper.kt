package com.work.app.mapper

import com.work.api.model.SportClub
import com.work.api.model.SportClubFlag
import com.work.app.model.SportClubInfo

interface TeamsLogoMapper {
    /**
     * This variant takes logos keyed by Long; the list variant takes them unkeyed.
     */
    fun mapTeamsLogos(
        teamsLogos: List<SportClub>,
        logos: Map<Long, SportClubFlag>,
    ): HashMap<Long, SportClubInfo?>

    fun mapTeamsLogoList(
        teamsLogos: List<SportClub>,
        logos: List<SportClubFlag>,
    ): ArrayList<SportClubInfo?>
}
