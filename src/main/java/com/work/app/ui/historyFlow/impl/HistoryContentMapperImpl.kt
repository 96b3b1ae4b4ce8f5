/*
 * Builds the history screen's ContentUiState from the user, the load resource, the selected filter
 * and the cash-out data. With no user it returns Unauthorized at once. Otherwise it builds two
 * lists and wraps both in Authorized. The main list depends on the resource: an error item, a
 * loader, an empty-state item, or one item per bet. The filter row always has one chip for each
 * HistoryFilter entry. For loaded pages, the bets of all pages are flattened into one list and
 * known cash-out sums are merged into bets that are not yet settled. Each bet is then mapped to a
 * system, express or ordinar item by its PlacedBet subtype.
 */
package com.work.app.ui.historyFlow.impl

import com.olimp.app.R
import com.work.api.model.BetResult
import com.work.api.model.HistoryItem
import com.work.api.model.HistoryItemCashOut
import com.work.api.model.HistoryPage
import com.work.api.model.PlacedBet
import com.work.api.model.allEvents
import com.work.app.handler.ErrorMessageHandler
import com.work.app.model.Action
import com.work.app.model.HistoryFilter
import com.work.app.model.Resource2
import com.work.app.model.Text
import com.work.app.model.UISpace
import com.work.app.model.User
import com.work.app.model.betCurrency
import com.work.app.model.empty
import com.work.app.model.hasEnd
import com.work.app.model.isEmptyStateWithNavToMainButton
import com.work.app.model.nameResId
import com.work.app.model.toPlacedBetUIBundle
import com.work.app.model.getUserRounder
import com.work.app.model.textWrapper.asTextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.remote.model.BetsHistorySettings
import com.work.app.ui.common.item.CrutchHorizontalItem
import com.work.app.ui.common.item.CrutchPointItem
import com.work.app.ui.common.item.LoadMiniItem
import com.work.app.ui.historyFlow.HistoryContentMapper
import com.work.app.ui.historyFlow.item.HistoryExpressItem
import com.work.app.ui.historyFlow.item.HistoryLoadItem
import com.work.app.ui.historyFlow.item.HistoryOrdinarItem
import com.work.app.ui.historyFlow.item.HistorySystemItem
import com.work.app.ui.historyFlow.model.ContentUiState
import com.work.app.ui.historyFlow.model.HistoryConstants
import com.work.app.uiCoreCompose.components.button.model.ComponentButtonSize
import com.work.app.uiCoreCompose.components.empty.EmptyListItem
import com.work.app.uiCoreCompose.components.error.model.ErrorUiState
import com.work.app.uiCoreCompose.components.filterChip.item.FilterChipItem
import com.work.app.uiCoreCompose.components.filterChip.model.FilterChipParams
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.util.buildErrorItem
import java.math.BigDecimal

/**
 * errorMessageHandler is used only to turn a failed load's throwable into an error item.
 */
internal class HistoryContentMapperImpl(
    private val errorMessageHandler: ErrorMessageHandler,
) : HistoryContentMapper {

    override fun buildContentState(
        user: User?,
        loadingMore: Boolean,
        resource: Resource2<*>,
        historyFilter: HistoryFilter,
        availableCashOuts: Map<String, BigDecimal>,
        betsHistorySettings: BetsHistorySettings,
        isRepeatVisible: Boolean,
        isFractionalCoefficients: Boolean
    ): ContentUiState {
        // The user is checked before the resource, so the unauthorized state wins even while data
        // is loading or has failed.
        if (user == null) return ContentUiState.Unauthorized

        // Every resource branch adds CrutchHorizontalItem first, so in an Authorized state that
        // item is always the first main item.
        val mainItems = arrayListOf<FlexibleComposeItem>()
        when (resource) {
            is Resource2.Error -> {
                val throwable = resource.throwable
                mainItems += CrutchHorizontalItem
                // The error item is built with the history screen constant, so the message comes
                // from the handler for this screen.
                mainItems += buildErrorItem(
                    screen = HistoryConstants.historyScreen,
                    throwable = throwable,
                    errorMessageHandler = errorMessageHandler
                )
            }

            is Resource2.Loading -> {
                mainItems += CrutchHorizontalItem
                // On a first load the list holds only the full loader. The smaller LoadMiniItem is
                // reserved for paging further down.
                mainItems += HistoryLoadItem
            }

            is Resource2.Success -> {
                // The element type is not checked at runtime, so a Success resource must carry a
                // list of HistoryPage. Any other element type fails later, when the pages are
                // read.
                @Suppress("UNCHECKED_CAST")
                val successData: List<HistoryPage> = resource.data as List<HistoryPage>
                mainItems += CrutchHorizontalItem
                // When successData.empty holds, the result is one empty-state item and no bet
                // items.
                if (successData.empty) {
                    // The current filter decides which empty state is shown. Only the variant
                    // chosen by isEmptyStateWithNavToMainButton gets a full-width place-bet
                    // button, whose action is Action.ById(4103).
                    val emptyListItem = if (historyFilter.isEmptyStateWithNavToMainButton) {
                        EmptyListItem(
                            titleResId = R.string.empty_history_with_btn_to_main_title,
                            messageResId = R.string.empty_history_with_btn_to_main_subtitle,
                            primaryButton = ErrorUiState.Button(
                                text = Text(R.string.place_bet.toTextWrapper(), false),
                                action = Action.ById(4103),
                                size = ComponentButtonSize.Stretch,
                            ),
                        )
                    } else {
                        EmptyListItem(
                            titleResId = R.string.empty_history_without_btn_to_main_title,
                            messageResId = R.string.empty_history_without_btn_to_main_subtitle,
                        )
                    }
                    mainItems += emptyListItem
                } else {
                    // The currency and the rounder are read once from the user and shared by every
                    // bet item below.
                    val betCurrency = user.betCurrency
                    val userRounder = user.getUserRounder()
                    val updatedPageItems = mutableListOf<HistoryItem>()
                    // Pages are flattened in order into one list, so the indices used for spacing
                    // run across page boundaries.
                    successData.forEach { page ->
                        val pageItems = page.items
                        pageItems.forEach { pageItem ->
                            val cashOut = availableCashOuts[pageItem.id]
                            val updatedPageItem = if (cashOut != null &&
                                pageItem.placedBet.betResult == BetResult.NOT_CALCULATED
                            ) {
                                // copy changes only the cashOut field and leaves the rest of the
                                // history item as it was.
                                pageItem.copy(cashOut = HistoryItemCashOut.AllowedKnown(sum = cashOut))
                            } else pageItem
                            updatedPageItems += updatedPageItem
                        }
                    }
                    updatedPageItems.forEachIndexed { index, item ->
                        val placedBet = item.placedBet

                        // Only the first bet of the whole flattened list gets no top margin. Every
                        // later bet, including the first bet of a later page, gets SMALL.
                        val space = if (index == 0) UISpace.NONE else UISpace.SMALL
                        val isNeedPlaySound = item.isRealMatch &&
                                placedBet
                                    .allEvents
                                    .any { it.betResult == BetResult.NOT_CALCULATED }

                        // The when covers System, Express and Ordinar. Each item gets its own set
                        // of flags: System takes the repeat flag only, Express takes the repeat
                        // and fractional-coefficient flags, and Ordinar takes a QR flag and the
                        // fractional-coefficient flag. The QR flag is asked of the remote settings
                        // using the bet's match id.
                        val adapterItem = when (placedBet) {
                            is PlacedBet.System -> HistorySystemItem(
                                item = item,
                                topMargin = space,
                                placedBet = placedBet,
                                betCurrency = betCurrency,
                                userRounder = userRounder,
                                isRepeatVisible = isRepeatVisible,
                                placedBetUIBundle = placedBet.toPlacedBetUIBundle(user),
                            )

                            is PlacedBet.Express -> HistoryExpressItem(
                                item = item,
                                topMargin = space,
                                placedBet = placedBet,
                                betCurrency = betCurrency,
                                userRounder = userRounder,
                                placedBetUIBundle = placedBet.toPlacedBetUIBundle(user),
                                isRepeatVisible = isRepeatVisible,
                                isFractionalCoefficients = isFractionalCoefficients
                            )

                            is PlacedBet.Ordinar -> HistoryOrdinarItem(
                                item = item,
                                topMargin = space,
                                placedBet = placedBet,
                                betCurrency = betCurrency,
                                userRounder = userRounder,
                                isQrCodeVisible = betsHistorySettings.isQrCodeAvailable(
                                    matchId = placedBet.event.match.id
                                ),
                                placedBetUIBundle = placedBet.toPlacedBetUIBundle(user),
                                isFractionalCoefficients = isFractionalCoefficients
                            )
                        }
                        mainItems += adapterItem
                    }
                    // The small paging loader is added only while more is loading and the pages do
                    // not report hasEnd, so nothing is added once the last page has arrived.
                    if (loadingMore && !successData.hasEnd) {
                        mainItems += LoadMiniItem
                    }
                }
            }
        }

        // The filter row starts with CrutchPointItem, followed by one chip per HistoryFilter entry
        // in declaration order.
        val filterItems = arrayListOf<FlexibleComposeItem>()
        filterItems += CrutchPointItem
        HistoryFilter.entries.forEach { filter ->
            val labelTW = filter.nameResId.asTextWrapper
            // A chip is selected only when its filter equals the current one, so exactly one chip
            // is selected. The chip's tag comes from the filter itself.
            val params = FilterChipParams(
                tag = filter.tag,
                labelTW = labelTW,
                selected = filter == historyFilter
            )
            // The filter enum value is the chip's action, so a click reports the filter to switch
            // to. Clicking the right image neither toggles nor resets the chip.
            filterItems += FilterChipItem(
                action = filter,
                params = params,
                toggleOrResetOnRightImageClick = false
            )
        }
        // Error and loading states are also returned as Authorized, with the error item or loader
        // inside the main list, so the filter row stays visible in every state.
        return ContentUiState.Authorized(
            items = mainItems,
            filters = filterItems
        )
    }
}
