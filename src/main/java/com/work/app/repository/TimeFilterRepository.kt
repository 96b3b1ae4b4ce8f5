/*
 * A FilterRepository over a TimeFilterModel that can also be given a TimeFilter.
 */
package com.work.app.repository

import com.work.app.model.TimeFilter
import com.work.app.model.TimeFilterModel

interface TimeFilterRepository<T: TimeFilterModel>: FilterRepository<T> {

    fun setTimeFilter(timeFilter: TimeFilter)
}
