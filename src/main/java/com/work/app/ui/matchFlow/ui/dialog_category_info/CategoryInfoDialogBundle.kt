/*
 * Carries a category's info plus optional hint analytics parameters, which may be null, as one
 * value.
 */
package com.work.app.ui.matchFlow.ui.dialog_category_info

import com.work.app.model.CategoryInfoBundle
import com.work.app.report.event.categoriesHints.CategoriesHintsParams

data class CategoryInfoDialogBundle(
    val categoryInfoBundle: CategoryInfoBundle,
    val analyticsParams: CategoriesHintsParams?
)
