/*
 * Defines what the basket button reads and calls: an observable UI state and an expand-click
 * handler.
 */
package com.work.app.ui.common.bottomContent.basketButton

import com.work.app.ui.common.bottomContent.basketButton.model.BasketButtonUiState
import kotlinx.coroutines.flow.StateFlow

interface BasketButtonContract {
    val uiState: StateFlow<BasketButtonUiState>

    fun onExpandClick()
}
