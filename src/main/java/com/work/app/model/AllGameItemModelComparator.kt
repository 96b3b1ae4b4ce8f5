/*
 * Orders game items with favorites first, then by ascending order; a null item sorts before a
 * non-null one, and two nulls compare equal.
 */
package com.work.app.model

import java.util.Comparator

class AllGameItemModelComparator : Comparator<AllGameModel>{
    override fun compare(
            prevItem: AllGameModel?,
            nextItem: AllGameModel?
    ): Int {
        return prevItem?.let { prev ->
            nextItem?.let { next ->
                when{
                    // Boolean comparison ranks true above false, so a favorite item gets -1 and
                    // comes first.
                    prev.isFavorite > next.isFavorite -> -1
                    prev.isFavorite < next.isFavorite -> 1
                    prev.order > next.order -> 1
                    prev.order < next.order -> -1
                    else -> 0
                }
            } ?: 1
        } ?: ( nextItem?.let{-1} ?: 0 )
    }
}
