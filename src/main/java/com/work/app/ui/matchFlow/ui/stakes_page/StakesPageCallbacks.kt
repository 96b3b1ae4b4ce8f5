/*
 * Turns user actions on the stakes list into view model calls, analytics events and host
 * notifications. StakesPageContent builds one instance and passes it to the list as its callback.
 * Category info clicks log two analytics events and put a dialog bundle into
 * viewModel.filterState, which opens the info sheet. Pin clicks remove a stored category tag and
 * log the prior pin state. Proceeding a stake returns the view model's result and, depending on
 * its variant, broadcasts a show or hide event for the ordinar.
 */
package com.work.app.ui.matchFlow.ui.stakes_page

import com.work.api.model.Category
import com.work.api.model.isLive
import com.work.app.model.Action
import com.work.app.model.CategoryInfoBundle
import com.work.app.model.CouponItemState
import com.work.app.model.HideOrdinarStrategy
import com.work.app.model.PinnedCategoryIdCreator
import com.work.app.model.ProceedStakeResult
import com.work.app.model.Screen
import com.work.app.model.StakeModel
import com.work.app.navigation.events.GlobalEventsHolder
import com.work.app.navigation.events.ShowHideOrdinarEvent
import com.work.app.report.event.PinCategoryEvent
import com.work.app.report.event.categoriesHints.BetMarketIdDescriptionClickEvent
import com.work.app.report.event.categoriesHints.BetMarketIdDescriptionOpenEvent
import com.work.app.report.event.categoriesHints.CategoriesHintsParams
import com.work.app.ui.matchFlow.StakeItemContract
import com.work.app.ui.matchFlow.callbacks.CategoryClick
import com.work.app.ui.matchFlow.callbacks.CategoryInfoClick
import com.work.app.ui.matchFlow.ui.dialog_category_info.CategoryInfoDialogBundle
import com.work.app.uiCore.widget.errorView.ActionListener

/**
 * The lambdas are supplied by StakesPageContent and act on its local state, such as list
 * visibility and scroll target. The viewModel carries the shared state: current match, selected
 * tag, repositories and filterState.
 */
internal class StakesPageCallbacks(
    private val viewModel: StakesPageViewModel,
    private val onCategoryClick: (Category) -> Unit,
    private val onScrollOffsetChanged: (Float) -> Unit,
    private val onCategoryInfoClick: () -> Unit,
    private val onOrdinarShown: () -> Unit,
    private val onStakeProceeded: () -> Unit,
) : CategoryClick,
    CategoryInfoClick,
    StakeItemContract,
    ActionListener {

    /**
     * The host callback runs first, before any analytics or state change.
     */
    override fun onCategoryInfoClick(categoryInfoBundle: CategoryInfoBundle) {
        onCategoryInfoClick.invoke()
        val match = viewModel.getCurrentBaseMatch()
        // Analytics params exist only when there is a current match. Without one, nothing is
        // logged, but the dialog still opens with null params. betTypeFilter uses the selected
        // tag's "en" name, or "None".
        val analyticsParams = match?.let { notNullMatch ->
            CategoriesHintsParams(
                betMarketId = categoryInfoBundle.category.id,
                betTypeFilter = viewModel.selectedTag.value?.name?.get("en") ?: "None",
                matchIdType = viewModel.eventTypeName,
                champId = notNullMatch.championship.id,
                champName = notNullMatch.championship.name,
                isLive = notNullMatch.type.isLive(),
                matchId = notNullMatch.id,
                matchName = notNullMatch.name,
                sportId = notNullMatch.sport.id,
                sportName = notNullMatch.sport.name,
                screen = Screen.MATCH,
                from = viewModel.fromScreen
            ).also {
                // The click and open events share the same params object. The open event also
                // carries the category description.
                viewModel.appReport.logEvent(BetMarketIdDescriptionClickEvent(it))
                viewModel.appReport.logEvent(BetMarketIdDescriptionOpenEvent(it, categoryInfoBundle.description))
            }
        }
        // Setting filterState to a non-null bundle is what makes StakesPageContent compose
        // CategoryInfoDialog.
        viewModel.filterState.value = CategoryInfoDialogBundle(
            categoryInfoBundle = categoryInfoBundle,
            analyticsParams = analyticsParams,
        )
    }

    override fun onCategoryClick(category: Category) {
        // If there is no current match, the method returns before touching storage or logging. The
        // pin id is built from the sport id and the category name.
        val categoryId = PinnedCategoryIdCreator.createId(viewModel.getCurrentBaseMatch()?.sport?.id ?: return, category.name)
        val categoriesRepository = viewModel.categoriesRepository
        // The pinned flag is read before the tag is removed, so the event's enabled field holds
        // the state from before this click.
        val isPinned = categoriesRepository.cacheTimes.value?.containsKey(categoryId) == true
        categoriesRepository.categoriesStorage.removeCategoryTag(categoryId)
        viewModel.getCurrentBaseMatch()?.let {
            // tagName prefers the "ru" name of the selected tag and falls back to "en". It is null
            // when no tag is selected.
            viewModel.appReport.logEvent(
                PinCategoryEvent(
                    from = viewModel.fromScreen,
                    isLive = it.type.isLive(),
                    sportId = it.sport.id,
                    sportName = it.sport.name,
                    tagName = viewModel.selectedTag.value?.name?.run { this["ru"] ?: this["en"] },
                    matchTab = viewModel.matchTab,
                    categoryId = category.id,
                    categoryName = category.name,
                    enabled = isPinned
                )
            )
        }
    }

    /**
     * A detail click is forwarded to the host lambda. In StakesPageContent, that lambda toggles
     * the category while briefly hiding the artificial last item.
     */
    override fun onCategoryDetailClick(category: Category) = onCategoryClick.invoke(category)

    override fun resetFastBet() {
        viewModel.resetFastBet()
    }

    override fun placeFastBet(stakeModel: StakeModel) {
        viewModel.placeFastBet(stakeModel)
    }

    override fun onActionSelected(action: Action) {
        viewModel.onActionSelected(action)
    }

    override fun onStakeSelected(position: Int) {
    }

    /**
     * The float is passed on unchanged. StakesPageContent stores it as the scroll target that
     * scrollToLastItem later uses.
     */
    override fun onStakeAmountChanged(length: Float) {
        onScrollOffsetChanged.invoke(length)
    }

    /**
     * The view model's result is returned as-is. Only the Show and Hide variants trigger side
     * effects.
     */
    override fun proceedStake(couponItemState: CouponItemState): ProceedStakeResult =
        viewModel.proceedStake(couponItemState).also {
            when (it) {
                is ProceedStakeResult.Show -> {
                    // The ordinar opens with no initial amount and no coefficient changes. Then
                    // onOrdinarShown runs, then onStakeProceeded, which in StakesPageContent
                    // animates the list toward the stored scroll target.
                    GlobalEventsHolder.sendShowHideOrdinarEvent(
                        ShowHideOrdinarEvent.ShowOrdinar(
                            ordinarItem = it.ordinarItem,
                            initialAmount = null,
                            ordinarAnalyticsBundle = it.ordinarAnalyticsBundle,
                            initialCoefficientsChanges = null
                        )
                    )
                    onOrdinarShown()
                    onStakeProceeded()
                }

                is ProceedStakeResult.Hide -> {
                    // Hide clears both the UI and the data of the ordinar.
                    GlobalEventsHolder.sendShowHideOrdinarEvent(
                        ShowHideOrdinarEvent.HideOrdinar(HideOrdinarStrategy.UI_AND_DATA)
                    )
                }

                else -> Unit
            }
        }
}
