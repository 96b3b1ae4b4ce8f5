/*
 * Orders Sport2Response subtypes by ascending order value using compareValues.
 */
package com.work.api.mapper

import com.work.api.response.Sport2Response

internal class Sport2OrderComparator<T : Sport2Response> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(a.order, b.order)
}
