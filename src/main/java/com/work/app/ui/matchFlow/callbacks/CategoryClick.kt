/*
 * Flexible callback with two click actions on a category: the category itself and its detail.
 */
package com.work.app.ui.matchFlow.callbacks

import com.work.api.model.Category
import com.work.app.uiCoreCompose.components.flexible.FlexibleCallback

interface CategoryClick : FlexibleCallback {
    fun onCategoryClick(category: Category)

    fun onCategoryDetailClick(category: Category)
}
