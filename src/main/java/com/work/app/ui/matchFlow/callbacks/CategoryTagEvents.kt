/*
 * Flexible callback, visible only inside this module, that reports which category tag was clicked.
 */
package com.work.app.ui.matchFlow.callbacks

import com.work.adminapi.model.CategoryTag
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

internal interface CategoryTagEvents : FlexibleCallback {
    fun onCategoryTagClick(tag: CategoryTag)
}
