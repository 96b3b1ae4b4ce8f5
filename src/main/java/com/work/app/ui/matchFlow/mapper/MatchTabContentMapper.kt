/*
 * Contract for building a match tab's content as ItemsAndTags. mapContent takes the coupon,
 * favourites, category tags and info, the selected tag, the loaded match data and the actual
 * counts. mapError handles failures, and itemsAndTags holds the loading state.
 */
package com.work.app.ui.matchFlow.mapper

import com.work.adminapi.model.CategoriesInfo
import com.work.adminapi.model.CategoriesTags
import com.work.adminapi.model.CategoryTag
import com.work.app.model.CouponWrapper
import com.work.app.model.CurrentMatchData
import com.work.app.ui.matchFlow.ui.stakes_page.ItemsAndTags

interface MatchTabContentMapper {
    /**
     * Shown before mapContent or mapError has produced a result.
     */
    val itemsAndTags: ItemsAndTags

    fun mapContent(
        isPersonalTagsEnable: Boolean,
        couponWrapper: CouponWrapper,
        favouriteIds: Set<Int>,
        categoriesTags: CategoriesTags,
        categoriesInfo: CategoriesInfo,
        categoryTag: CategoryTag?,
        matchData: CurrentMatchData.Success,
        actualCounts: Map<String, Long>
    ): ItemsAndTags

    fun mapError(throwable: Throwable): ItemsAndTags
}
