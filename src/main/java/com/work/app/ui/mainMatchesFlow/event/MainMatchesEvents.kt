/*
 * Declares one callback that toggles a championship identified by its numeric id.
 */
package com.work.app.ui.mainMatchesFlow.event

interface MainMatchesEvents {

    fun onChampionshipToggle(championshipId: Long)
}
