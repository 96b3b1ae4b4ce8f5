/*
 * Sorts LivechatEntry values by their order field in ascending order, using compareValues.
 */
package com.work.app.mapper.impl

import com.work.app.model.LivechatEntry

class LivechatEntryOrderComparator : Comparator<LivechatEntry> {

    override fun compare(obj0: LivechatEntry, obj1: LivechatEntry): Int {
        return compareValues(obj0.order, obj1.order)
    }

}
