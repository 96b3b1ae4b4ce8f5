/*
 * Maps GIF search states to list items for the share screen. Loading and empty-result lists are
 * built once and reused across calls. Only error mapping builds a new item each time.
 */
package com.work.app.ui.shareBetFlow.mapper.impl

import com.work.adminapi.model.GifModel
import com.work.adminapi.model.GifPaginationWithModels
import com.work.app.handler.ErrorMessageHandler
import com.work.app.ui.common.item.ErrorItem
import com.work.app.ui.common.item.LoadMiniItem
import com.work.app.ui.shareBetFlow.item.GifItem
import com.work.app.ui.shareBetFlow.item.GifLoadItem
import com.work.app.ui.shareBetFlow.item.NoGifItem
import com.work.app.ui.shareBetFlow.mapper.ShareBetContentMapper
import com.work.app.uiCore.listCore.FlexibleItem
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.util.buildErrorUiState

internal class ShareBetContentMapperImpl(private val errorHandler: ErrorMessageHandler) :
    ShareBetContentMapper {

    /**
     * Nine placeholder cells, each given its index 0 to 8. The same list instance is returned on
     * every call.
     */
    private val loadingItems = List(9) { GifLoadItem(it) }
    /**
     * Shown when a page comes back with no models. It is built with an empty error-state builder,
     * so it carries no throwable.
     */
    private val errorItems = listOf(ErrorItem(buildErrorUiState { }))

    private val noGifSelectedItem = NoGifItem(true)
    private val noGifItem = NoGifItem(false)
    override fun mapError(throwable: Throwable): List<FlexibleItem<*>> {
        // Each call wraps the throwable in a fresh error item through the shared error handler.
        return listOf(ErrorItem(buildErrorUiState(4100, throwable, errorHandler)))
    }

    override fun loadingItems(): List<FlexibleItem<*>> {
        return loadingItems
    }

    override fun buildItems(data: GifPaginationWithModels, model: GifModel?): List<FlexibleItem<*>> {
        val models = data.models
        // An empty model list hides the whole grid behind the error item, including the "no GIF"
        // cell and the load-more cell.
        if (models.isEmpty())
            return errorItems
        val temp = mutableListOf<FlexibleItem<*>>()
        // The "no GIF" cell leads the list and is flagged when nothing is selected. For example, a
        // null model with three models and more pages gives NoGifItem(true), three unselected
        // GifItems and LoadMiniItem.
        if (model == null)
            temp.add(noGifSelectedItem)
        else
            temp.add(noGifItem)
        models.forEach {
            // Selection is decided by equals against the passed model, so at most the matching
            // entries are flagged.
            temp.add(GifItem(it == model, it))
        }
        if (!data.pagination.isLastPage)
            temp.add(LoadMiniItem)
        return temp
    }

}
