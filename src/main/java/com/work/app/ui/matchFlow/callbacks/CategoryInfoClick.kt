package com.work.app.ui.matchFlow.callbacks

import com.work.app.model.CategoryInfoBundle
import com.work.app.uiCoreCompose.components.valsaDex.ValsaDexCallback

/**
 * Callbacks for category info.
 */
interface CategoryInfoClick : ValsaDexCallback {
    /**
     * Category info clicked.
     *
     * @param categoryInfoBundle category info bundle
     */
    fun onCategoryInfoClick(categoryInfoBundle: CategoryInfoBundle)
}
