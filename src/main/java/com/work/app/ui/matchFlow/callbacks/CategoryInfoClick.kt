package com.work.app.ui.matchFlow.callbacks

import com.work.app.model.CategoryInfoBundle
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

/**
 * Callbacks for category info.
 */
interface CategoryInfoClick : FlexibleCallback {
    /**
     * Category info clicked.
     *
     * @param categoryInfoBundle category info bundle
     */
    fun onCategoryInfoClick(categoryInfoBundle: CategoryInfoBundle)
}
