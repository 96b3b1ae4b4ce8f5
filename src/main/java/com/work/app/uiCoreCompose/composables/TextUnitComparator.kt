/*
 * Orders TextUnits by their raw numeric value only, ignoring whether they are sp or em.
 */
package com.work.app.uiCoreCompose.composables

import androidx.compose.ui.unit.TextUnit

class TextUnitComparator<T : TextUnit> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues(o1.value, o2.value)
}
