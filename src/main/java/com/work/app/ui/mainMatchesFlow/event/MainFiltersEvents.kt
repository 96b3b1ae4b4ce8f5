/*
 * Extends FlexibleCallback with click and removal callbacks for filter chips, each receiving the
 * chip's MainFilterChipAction.
 */
package com.work.app.ui.mainMatchesFlow.event

import com.work.app.ui.mainMatchesFlow.model.MainFilterChipAction
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface MainFiltersEvents : FlexibleCallback {

    fun onFilterChipClick(action: MainFilterChipAction)

    fun onFilterChipRemove(action: MainFilterChipAction)
}
