/*
 * Builds the content lambda for an animated step switcher keyed by BasketStep. BETTING renders
 * BasketStepBetting with the three pages' items, list states and index maps, while SETTINGS gets
 * only the contract. The item lists are read through MutableState.value inside the composable
 * lambda, so a change to any of them recomposes the betting step.
 */
package com.work.app.ui.basketFlow.component

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.ui.basketFlow.model.BasketStep
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem

/**
 * Nothing is composed here: the returned lambda has the AnimatedContentScope receiver that
 * AnimatedContent content expects, and it runs once per displayed step.
 */
internal fun AnimatedStepContent(
    contract: BasketDialogContract,
    pagerState: PagerState,
    page0ListState: LazyListState,
    page1ListState: LazyListState,
    page2ListState: LazyListState,
    page0IndexMap: MutableMap<String, Int>,
    page1IndexMap: MutableMap<String, Int>,
    page2IndexMap: MutableMap<String, Int>,
    page0Items: MutableState<List<FlexibleComposeItem>>,
    page1Items: MutableState<List<FlexibleComposeItem>>,
    page2Items: MutableState<List<FlexibleComposeItem>>,
): @Composable AnimatedContentScope.(targetState: BasketStep) -> Unit =
    { targetState ->

        when (targetState) {
            // The callee's names differ from these: list states go to pageNIndexes and the
            // key-to-index maps go to currentIndexN.
            BasketStep.BETTING -> BasketStepBetting(
                contract = contract,
                pagerState = pagerState,
                page0 = page0Items.value,
                page1 = page1Items.value,
                page2 = page2Items.value,
                page0Indexes = page0ListState,
                page1Indexes = page1ListState,
                page2Indexes = page2ListState,
                currentIndex0 = page0IndexMap,
                currentIndex1 = page1IndexMap,
                currentIndex2 = page2IndexMap
            )

            // The settings step takes the default modifier.
            BasketStep.SETTINGS -> BasketStepSettings(
                contract = contract
            )
        }

    }
