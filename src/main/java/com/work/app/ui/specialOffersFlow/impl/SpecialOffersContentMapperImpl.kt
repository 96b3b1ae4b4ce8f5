/*
 * Turns a list of special offers, a throwable or a loading signal into UI states that hold
 * flexible compose items. An empty list maps to a single empty-list item. A non-empty list maps to
 * one offer item per offer, flagged first or last by its position. When the storage flag read at
 * construction was false, a banner is also placed before the offers, and the storage is reset on
 * each such mapping.
 */
package com.work.app.ui.specialOffersFlow.impl

import com.olimp.app.R
import com.work.api.model.SpecialOffer
import com.work.app.handler.ErrorMessageHandler
import com.work.app.storage.SpecialOffersStorage
import com.work.app.ui.specialOffersFlow.SpecialOffersContentMapper
import com.work.app.ui.specialOffersFlow.item.SpecialOfferItem
import com.work.app.ui.specialOffersFlow.item.UnsellableBannerItem
import com.work.app.uiCoreCompose.components.empty.EmptyListItem
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.util.buildErrorUiState

class SpecialOffersContentMapperImpl(
    private val errorHandler: ErrorMessageHandler,
    private val storage: SpecialOffersStorage
) : SpecialOffersContentMapper {

    /**
     * Read once when the mapper is created. Later storage changes, including resetSpecialOffers
     * below, do not change it for this instance, so the banner keeps appearing on every non-empty
     * result.
     */
    private val hideUnsellableBanner = storage.isSpecialOffersShown()
    private val emptyState = UiState.Success<List<FlexibleComposeItem>>(
        listOf(
            EmptyListItem(
                titleResId = R.string.special_offers_empty_title,
                messageResId = R.string.special_offers_empty_message
            )
        )
    )
    /**
     * Like emptyState, this is one shared object, and every call returns that same instance.
     */
    private val loadingState = UiState.Loading<List<FlexibleComposeItem>>(null)

    override fun toErrorState(throwable: Throwable): UiState.Error<List<FlexibleComposeItem>> =
        UiState.Error(buildErrorUiState(4100, throwable, errorHandler))

    override fun toLoadingState(): UiState.Loading<List<FlexibleComposeItem>> = loadingState

    override fun toSuccessState(list: List<SpecialOffer>): UiState.Success<List<FlexibleComposeItem>> =
        if (list.isEmpty()) {
            emptyState
        } else {
            // For three offers, index 0 gets isFirst and index 2 gets isLast, while a single offer
            // gets both flags.
            val sortedList = list.mapIndexed { index, offer ->
                SpecialOfferItem(
                    offerId = offer.id,
                    isLast = index == list.lastIndex,
                    isFirst = index == 0,
                )
            }
            val mainState = UiState.Success<List<FlexibleComposeItem>>(sortedList)
            if (hideUnsellableBanner) {
                mainState
            } else {
                // Runs on every non-empty mapping that takes this branch, not only the first one.
                storage.resetSpecialOffers()
                // Same offers, preceded by the unsellable banner
                UiState.Success(
                    buildList<FlexibleComposeItem> {
                        // The banner comes first, so the offers sit at positions 1..n in the list,
                        // but their first and last flags still come from the offer index.
                        add(UnsellableBannerItem)
                        list.forEachIndexed { index, offer ->
                            add(
                                SpecialOfferItem(
                                    offerId = offer.id,
                                    isLast = index == list.lastIndex,
                                    isFirst = index == 0,
                                )
                            )
                        }
                    }
                )
            }
        }
}
