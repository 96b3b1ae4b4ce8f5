/*
 * A FilterRepository over a SportFilterModel that can also be given a sport, or null.
 */
package com.work.app.repository

import com.work.api.model.Sport
import com.work.app.model.SportFilterModel

interface SportFilterRepository<T: SportFilterModel>: FilterRepository<T> {

    fun setSportFilter(sport: Sport?)
}
