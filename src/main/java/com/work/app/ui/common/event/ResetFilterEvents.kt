/*
 * A callback asking the listener to reset the filter of the given FilterResetType.
 */
package com.work.app.ui.common.event

import com.work.app.model.FilterResetType

interface ResetFilterEvents {
    fun onResetFilter(type: FilterResetType)
}
