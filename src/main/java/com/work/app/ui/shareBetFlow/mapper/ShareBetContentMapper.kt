/*
 * Contract for turning a paged GIF result, the current selection, a loading state or an error into
 * list items.
 */
package com.work.app.ui.shareBetFlow.mapper

import com.work.adminapi.model.GifModel
import com.work.adminapi.model.GifPaginationWithModels
import com.work.app.uiCore.listCore.FlexibleItem

interface ShareBetContentMapper {
    fun mapError(throwable: Throwable): List<FlexibleItem<*>>
    fun loadingItems(): List<FlexibleItem<*>>
    fun buildItems(data: GifPaginationWithModels, model: GifModel?): List<FlexibleItem<*>>
}
