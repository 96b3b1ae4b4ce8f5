package com.work.app.ui.basketFlow.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.ui.basketFlow.model.BasketStep
import com.work.app.uiCoreCompose.components.valsaDex.FlexibleComposeItem

/**
 * Builds the animated content for each basket step. List states and index maps are created outside
 * this lambda, so switching steps and coming back reuses them.
 */
internal fun AnimatedStepContent(
    contract: BasketDialogContract,
    pagerState: PagerState,
    page0ListState: LazyListState,
    page1ListState: LazyListState,
    page2ListState: LazyListState,
    page0IndexMap: Map<String, Int>,
    page1IndexMap: Map<String, Int>,
    page2IndexMap: Map<String, Int>,
    page0Items: MutableState<List<FlexibleComposeItem>>,
    page1Items: MutableState<List<FlexibleComposeItem>>,
    page2Items: MutableState<List<FlexibleComposeItem>>,
): @Composable AnimatedContentScope.(targetState: BasketStep) -> Unit =
    { targetState ->

        when (targetState) {
            // Reading each MutableState's value here means the betting step recomposes whenever a
            // page's item list is replaced.
            BasketStep.BETTING -> BasketStepBetting(
                contract = contract,
                pagerState = pagerState,
                page0Items = page0Items.value,
                page1Items = page1Items.value,
                page2Items = page2Items.value,
                page0ListState = page0ListState,
                page1ListState = page1ListState,
                page2ListState = page2ListState,
                page0IndexMap = page0IndexMap,
                page1IndexMap = page1IndexMap,
                page2IndexMap = page2IndexMap
            )

            // The first argument is passed by position as null, followed by named arguments.
            BasketStep.SETTINGS -> BasketStepSettings(
                null,
                contract = contract
            )
        }

    }
