/*
 * Turns web games into WebGameItem wrappers, and turns failures into ErrorUiState through the
 * shared error builder and the message handler.
 */
package com.work.app.ui.webGamesFlow.impl

import com.work.api.model.WebGame
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.Screen
import com.work.app.ui.webGamesFlow.WebGamesContentMapper
import com.work.app.ui.webGamesFlow.item.WebGameItem
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.util.buildErrorUiState
import com.work.networkext.exceptions.BaseNetworkException

class WebGamesContentMapperImpl(
    private val errorMessageHandler: ErrorMessageHandler,
) : WebGamesContentMapper {
    /**
     * Wraps each game one to one and keeps the order, so an empty list gives an empty ArrayList.
     */
    override fun mapItems(items: List<WebGame>): ArrayList<WebGameItem> {
        return items.mapTo(ArrayList()) { item ->
            WebGameItem(item)
        }
    }

    override fun mapErrorState(
        screen: Screen,
        throwable: Throwable
    ): ErrorUiState {
        return buildErrorUiState(
            4100,
            if (throwable is BaseNetworkException) {
                // Network exceptions are rebuilt with only msg and errorBody, with 0 as the second
                // argument, while any other throwable is passed through unchanged.
                BaseNetworkException(throwable.msg, 0, errorBody = throwable.errorBody)
            } else {
                throwable
            },
            errorMessageHandler
        )
    }
}
