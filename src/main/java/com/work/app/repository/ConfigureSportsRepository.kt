/*
 * Keeps the selected sport ids as observable state, changed one at a time or replaced as a whole.
 */
package com.work.app.repository

import kotlinx.coroutines.flow.StateFlow

interface ConfigureSportsRepository {
    val sportIds: StateFlow<List<Int>>

    fun enableSport(number: Int)
    fun disableSport(number: Int)
    fun setSports(list: ArrayList<Int>)
}
