/*
 * Declares the mapping from a loaded promo-media resource to the UI state that holds a list of
 * flexible compose items.
 */
package com.work.app.ui.promotionsFlow

import com.work.app.model.PromoMedia
import com.work.app.model.Resource2
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState

interface PromotionsContentMapper {

    fun mapToUiState(
        resource: Resource2<List<PromoMedia>>,
    ): UiState<List<FlexibleComposeItem>>
}
