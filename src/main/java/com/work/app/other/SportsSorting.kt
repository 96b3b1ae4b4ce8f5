/*
 * Declares sorting of sports with a list of sport ids.
 */
package com.work.app.other

import com.work.api.model.Sport

interface SportsSorting {

    fun sortSports(sports: List<Sport>, optSportIds: List<Int>): List<Sport>
}
