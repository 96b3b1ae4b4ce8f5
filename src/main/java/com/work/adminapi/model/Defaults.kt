/*
 * Shared empty values: each holder is built from an empty collection and 0L.
 */
package com.work.adminapi.model

object Defaults {
    val emptyCategoriesInfo = CategoriesInfo(setOf(), 0L)
    val emptyCategoriesTags = CategoriesTags(listOf(), 0L)
}
