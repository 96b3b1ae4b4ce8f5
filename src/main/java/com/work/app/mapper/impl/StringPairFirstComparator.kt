/*
 * Sorts pairs by their String first element in natural string order and ignores the second
 * element.
 */
package com.work.app.mapper.impl

import kotlin.Pair

class StringPairFirstComparator : Comparator<Pair<String, *>> {
    
    override fun compare(obj0: Pair<String, *>, obj1: Pair<String, *>): Int {
        return compareValues(obj0.first, obj1.first)
    }

}
