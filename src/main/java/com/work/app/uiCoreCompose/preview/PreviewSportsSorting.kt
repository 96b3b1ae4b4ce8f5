/*
 * Sorting for previews.
 */
package com.work.app.uiCoreCompose.preview

import com.work.api.model.Sport
import com.work.app.other.SportsSorting

internal object PreviewSportsSorting : SportsSorting {

    /**
     * Returns sports in their given order and ignores sportsIdsSorting.
     */
    override fun sortSports(
        sports: List<Sport>,
        sportsIdsSorting: List<Int>
    ): List<Sport> = sports

}
