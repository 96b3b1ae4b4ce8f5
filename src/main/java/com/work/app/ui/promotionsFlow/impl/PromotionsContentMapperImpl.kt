/*
 * Turns a loaded list of promo media into the UI state for the promotions screen. An error
 * resource becomes an error state built by the error message handler. Loading becomes a loading
 * state with no content. Success keeps only rectangle banners and lays each one out as a single
 * large rectangle item, with small vertical and normal horizontal spacing. If filtering leaves
 * nothing, one error item replaces the list, so a success state never carries an empty list.
 */
package com.work.app.ui.promotionsFlow.impl

import com.work.adminapi.model.media.BannerViewFormat
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.PromoMedia
import com.work.app.model.Resource2
import com.work.app.model.UISpace
import com.work.app.other.BannerSizes
import com.work.app.ui.common.item.ErrorItem
import com.work.app.ui.common.promoMedia.item.PMBannerRectangleSingleItem
import com.work.app.ui.promotionsFlow.PromotionsContentMapper
import com.work.app.uiCoreCompose.components.error.util.buildErrorUiState
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.uiState.UiState
import com.work.app.util.buildErrorUiState

/**
 * Has no state beyond its constructor dependencies and the fixed error item list, so the same
 * input always maps to an equal result.
 */
class PromotionsContentMapperImpl(
    private val bannerSizes: BannerSizes,
    private val errorMessageHandler: ErrorMessageHandler
) : PromotionsContentMapper {

    // Shown when there are no rectangle banners
    private val errorItems: List<FlexibleComposeItem> = listOf(ErrorItem(buildErrorUiState { }))

    override fun mapToUiState(resource: Resource2<List<PromoMedia>>): UiState<List<FlexibleComposeItem>> {
        return when (resource) {
            is Resource2.Error -> {
                // Uses the same 4100 value that PromotionsViewModel.onActionSelected passes to
                // dispatchById, where the block calls onRetry.
                UiState.Error(buildErrorUiState(4100, resource.throwable, errorMessageHandler))
            }

            is Resource2.Loading -> UiState.Loading(null)

            is Resource2.Success -> {
                // The filters run in order: first by type, then by view format, so media that are
                // not banners never reach the format check.
                UiState.Success(
                    resource
                        .data
                        .filterIsInstance<PromoMedia.Banner>()
                        .filter { it.source.viewFormat == BannerViewFormat.RECTANGLE }
                        .run {
                            // The shared errorItems instance is returned for every empty result,
                            // not a new list.
                            if (isEmpty()) {
                                errorItems
                            } else {
                                // For example, three banners of which two are rectangles give two
                                // items, in their original order.
                                map { banner ->
                                    PMBannerRectangleSingleItem(
                                        size = bannerSizes.largeSize,
                                        banner = banner,
                                        topUISpace = UISpace.SMALL,
                                        endUiSpace = UISpace.NORMAL,
                                        startUiSpace = UISpace.NORMAL,
                                        bottomUISpace = UISpace.SMALL,
                                        showBannerName = false,
                                    )
                                }
                            }
                        }
                )
            }
        }
    }
}
