/*
 * Loads category descriptions and category tags for a language and keeps only the entries that
 * carry every required field. Each result is stamped with the time it was built. A null or blank
 * language returns the matching Defaults value without any request. A null list in the response
 * does the same.
 */
package com.work.adminapi.api.impl

import com.work.adminapi.AdminApi
import com.work.adminapi.model.CategoriesInfo
import com.work.adminapi.model.CategoriesTags
import com.work.adminapi.model.CategoryInfo
import com.work.adminapi.model.CategoryTag
import com.work.adminapi.model.Defaults
import com.work.adminapi.retrofit.InfoRetrofitApi
import com.work.adminapicore.AdminApiCore
import com.work.networkext.HttpDataStorage

class InfoApiImpl(
    config: AdminApi.Config,
    callback: AdminApi.Callback,
    provider: AdminApi.Provider,
    adminApiCore: AdminApiCore,
    httpDataStorage: HttpDataStorage,
    private val infoApi: InfoRetrofitApi
) : BaseApiImpl(adminApiCore, httpDataStorage, config, callback, provider) {

    suspend fun getCategoriesInfo(language: String?): CategoriesInfo {
        if (language.isNullOrBlank()) return Defaults.emptyCategoriesInfo
        return makeRequest({ }) { _, token ->
            val categories = infoApi.fetchCategoriesInfo(language, token).list
            if (categories == null) {
                Defaults.emptyCategoriesInfo
            } else {
                // A HashSet merges entries that are equal under CategoryInfo's equals, unlike the
                // list used for tags.
                val infos = HashSet<CategoryInfo>()
                for (category in categories) {
                    val id = category.id
                    val titles = category.description ?: emptyMap()
                    // A missing description counts as an empty map, so an entry needs both an id
                    // and at least one title to be kept.
                    if (id != null && titles.isNotEmpty()) {
                        infos.add(CategoryInfo(id, titles))
                    }
                }
                // The timestamp is the wall-clock milliseconds at parse time, not a server value.
                CategoriesInfo(infos, System.currentTimeMillis())
            }
        }
    }

    suspend fun getCategoriesTags(language: String?): CategoriesTags {
        if (language.isNullOrBlank()) return Defaults.emptyCategoriesTags
        return makeRequest({ }) { _, token ->
            val categories = infoApi.fetchCategoriesTags(language, token).list
            if (categories == null) {
                Defaults.emptyCategoriesTags
            } else {
                // An ArrayList keeps the server order and any duplicates.
                val categoryTags = ArrayList<CategoryTag>()
                for (category in categories) {
                    val titles = category.name ?: emptyMap()
                    val id = category.sportId
                    val tags = category.categoryIdList ?: emptySet()
                    // An entry is kept only with non-empty titles, a sportId and a non-empty
                    // categoryIdList; dropping any one of these discards it.
                    if (titles.isNotEmpty() && id != null && tags.isNotEmpty()) {
                        categoryTags.add(CategoryTag(titles, id, tags))
                    }
                }
                CategoriesTags(categoryTags, System.currentTimeMillis())
            }
        }
    }
}
