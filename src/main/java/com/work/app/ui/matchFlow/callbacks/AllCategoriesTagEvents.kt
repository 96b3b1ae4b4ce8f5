/*
 * Flexible callback fired when the choice of all category tags is picked.
 */
package com.work.app.ui.matchFlow.callbacks

import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

internal interface AllCategoriesTagEvents : FlexibleCallback {
    fun onAllTagsSelected()
}
