/*
 * Sorts ApiUrl values by their order field in ascending order, using compareValues.
 */
package com.work.app.mapper.impl

import com.work.app.model.ApiUrl

class ApiUrlOrderComparator : Comparator<ApiUrl> {

    override fun compare(obj0: ApiUrl, obj1: ApiUrl): Int {
        return compareValues(obj0.order, obj1.order)
    }

}
