/*
 * Orders pairs by their Long second value from largest to smallest by comparing the second pair's
 * value against the first's. For example, seconds 5 and 9 give a positive result, so the pair
 * holding 9 sorts first.
 */
package com.work.app.ui.secret.impl

import kotlin.comparisons.compareValues

class SortByDescendingComparator : Comparator<Pair<*, Long>> {
    override fun compare(item1: Pair<*, Long>, item2: Pair<*, Long>): Int {
        return compareValues(item2.second, item1.second)
    }
}
