/*
 * Mirrors storage's enabled sport ids as a StateFlow: each change is written to storage first,
 * then the flow is reset from storage's sortedSportIds, so observers see storage's view.
 */
package com.work.app.repository.impl

import com.work.app.repository.ConfigureSportsRepository
import com.work.app.storage.SportsIdsSortingStorage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ConfigureSportsRepositoryImpl(
    private val storage: SportsIdsSortingStorage
) : ConfigureSportsRepository {

    /**
     * Seeded once from storage at construction; the flow changes only through the three methods
     * below.
     */
    private val mutableSportIds = MutableStateFlow(storage.sortedSportIds)
    override val sportIds: StateFlow<List<Int>> = mutableSportIds

    override fun enableSport(id: Int) {
        storage.addSportId(id)
        mutableSportIds.value = storage.sortedSportIds
    }

    override fun disableSport(id: Int) {
        storage.removeSportId(id)
        mutableSportIds.value = storage.sortedSportIds
    }

    override fun setSports(sportIds: ArrayList<Int>) {
        // The flow is re-read from storage rather than given the argument, so it holds whatever
        // storage returns.
        storage.sortedSportIds = sportIds
        mutableSportIds.value = storage.sortedSportIds
    }
}
