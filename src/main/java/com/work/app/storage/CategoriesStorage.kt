/*
 * Holds category info and tags, removes a single tag by name, and publishes a map of counts by
 * name that may be null.
 */
package com.work.app.storage

import com.work.adminapi.model.CategoriesInfo
import com.work.adminapi.model.CategoriesTags
import kotlinx.coroutines.flow.StateFlow

interface CategoriesStorage {
    var categoriesInfo: CategoriesInfo
    var categoriesTags: CategoriesTags

    fun removeCategoryTag(name: String)

    val categoryCountsFlow: StateFlow<Map<String, Long>?>
}
