/*
 * Stores an ordered list of sport ids in preferences as one comma-joined string. The getter
 * re-parses it on every read and skips items that are not numbers. addSportId appends an id only
 * if it is absent, and removeSportId removes it only if it is present.
 */
package com.work.app.storage.impl

import android.content.SharedPreferences
import com.work.app.storage.SportsIdsSortingStorage

internal class SportsIdsSortingStorageImpl(
    private val preferences: SharedPreferences,
) : SportsIdsSortingStorage {

    private companion object {

        const val SPORTS_IDS_SORTING_KEY = "SportsIdsSortingStorage_sports_ids_sorting_key"
    }

    /**
     * Each read returns a new ArrayList, so changing it does not persist the change. Assign to
     * this property to save. A missing value parses to an empty list.
     */
    override var sortedSportIds: ArrayList<Int> get() {
        return preferences.getString(SPORTS_IDS_SORTING_KEY, null).orEmpty()
            .split(",")
            .map { it.toIntOrNull() }
            .filterNotNull()
            .toCollection(ArrayList())
    }
        set(sportIds) {
        saveSportIds(sportIds)
    }

    override fun addSportId(sportId: Int) {
        val sportIds = sortedSportIds

        if (!sportIds.contains(sportId)) {
            // The new id goes to the end, and the existing order is kept.
            saveSportIds(sportIds + sportId)
        }
    }

    override fun removeSportId(sportId: Int) {
        val sportIds = sortedSportIds

        if (sportIds.contains(sportId)) {
            // List minus removes only the first occurrence of the id.
            saveSportIds(sportIds - sportId)
        }
    }

 

    private fun saveSportIds(sportIds: List<Int>) {
        preferences.edit()
            .putString(SPORTS_IDS_SORTING_KEY, sportIds.joinToString(","))
            .apply()
    }
}
