/*
 * Supplies fixed basket button data for previews, with no repository or mapper behind it.
 */
package com.work.app.ui.common.bottomContent.basketButton.impl

import com.work.app.ui.common.bottomContent.basketButton.BasketButtonContract
import com.work.app.ui.common.bottomContent.basketButton.model.BasketButtonUiState
import com.work.app.uiCoreCompose.preview.PreviewObjects
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PreviewBasketButtonContract(
    size: Int
) : BasketButtonContract {
    /**
     * Coefficient and visibility come from the shared preview state, count comes from the
     * constructor, and the flow is never updated after creation.
     */
    override val uiState: StateFlow<BasketButtonUiState> =
        PreviewObjects.basketButtonState.let { state ->
            MutableStateFlow(
                BasketButtonUiState(
                    coefficient = state.coefficient,
                    count = size,
                    isCoefficientVisible = state.isCoefficientVisible
                )
            )
        }

    /**
     * Clicks in previews neither log events nor open the basket dialog.
     */
    override fun onExpandClick() {
        // do nothing
    }
}
