/*
 * Builds the screen that lists screens and actions from a ScreensContract, plus the shimmering
 * placeholders shown while its items load. ScreensContent stacks a search field, a switch card and
 * a list area under a top bar; the search field, the switch and the list all read from or call
 * back into the same contract. The switch reads searchVisible and writes through setSearchVisible,
 * while the list renders whatever itemsState currently holds. One LazyListState is created at the
 * top and is shared by the scroll handler and the list, so both see the same scroll position.
 */
package com.work.app.ui.screensFlow.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.screensFlow.ScreensContract
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.inputNew.kit.search.SearchTextField
import com.work.app.uiCoreCompose.components.island.IslandBox
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.components.island.islandTypePadding
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.components.settings.changeableSetting
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.uiState.UiStateContainer
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.uiCoreCompose.theme.defaultPadding
import com.work.app.uiCoreCompose.theme.innerPadding
import com.work.app.uiCoreCompose.theme.screenPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

// ===== LOADING SKELETON =====
@Composable
internal fun ScreensSkeleton() {
    // Fills the loading slot and scrolls vertically, so the three cards stay reachable when the
    // area is shorter than they are.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(defaultPadding)
    ) {
        // Draws three identical cards, each holding a single shimmer bar.
        repeat(3) {
            // The same type sets both the card shape and its islandTypePadding, so the inner
            // spacing matches the shape.
            val islandType = IslandType.ALL_ROUNDED
            IslandCard(
                modifier = Modifier
                    .padding(horizontal = screenPadding)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                type = islandType,
                contentPadding = islandType.islandTypePadding(),
            ) { ShimmerBar() }
        }
    }
}

/**
 * Shimmering placeholder line.
 */
@Composable
internal fun ShimmerBar() {
    // The shimmer modifier is placed on the outer box after its padding, so the effect covers the
    // padded area where the inner bar sits.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = defaultPadding, vertical = innerPadding)
            .shimmer()
    ) {
        // Text placeholder
        Box(
            modifier = Modifier
                .fillMaxWidth(0.4f)
                .height(20.dp)
                .clip(CircleShape)
                .background(AppTheme.appColorScheme.placeholder)
        )
    }
}

// ===== ITEM PLACEHOLDER =====
@Composable
fun ScreensItemPlaceholder(isDivider: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top
    ) {
        // The shimmer modifier sits on the whole row, so the icon, text lines and chip shimmer
        // together instead of each running its own effect.
        Row(
            modifier = Modifier
                .padding(defaultPadding)
                .fillMaxWidth()
                .shimmer(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(defaultPadding)
        ) {
            // Icon
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape)
                    .background(AppTheme.appColorScheme.placeholder)
            )

            // weight(1f) gives this column the width left after the 20 dp icon, the 60 dp chip and
            // the two spacings, so the 0.7 and 0.5 fractions below are fractions of that
            // remainder, not of the full row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Title text
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.7f)
                        .height(16.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppTheme.appColorScheme.placeholder)
                )

                // Subtitle text
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.5f)
                        .height(14.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(AppTheme.appColorScheme.placeholder)
                )
            }

            // Chip placeholder
            Box(
                modifier = Modifier
                    .size(width = 60.dp, height = 24.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppTheme.appColorScheme.placeholder)
            )
        }

        // The divider is drawn only when requested and is inset by innerPadding on both sides.
        if (isDivider) {
            AppDivider(
                modifier = Modifier.padding(horizontal = innerPadding)
            )
        }
    }
}

/**
 * Wires the contract into the screen; the top bar background comes in as a State, so the bar can
 * read its current color instead of a fixed value.
 */
@Composable
fun ScreensContent(
    modifier: Modifier,
    screensContract: ScreensContract,
    toolbarIconFormat: ToolbarIconFormat,
    topBarListener: BaseTopBarListener,
    topBarBackgroundColorState: State<Color>,
) {
    // Remembered at this level rather than inside the success slot, so the same state object lives
    // on while uiState switches between loading and success.
    val listState = rememberLazyListState()
    // Receives the route pattern and the listState that is later given to FlexibleLazyColumn, so
    // it acts on the same scroll position the list uses.
    HandleListHolderScroll(
        route = "/screens/{screen_bundle}/{no_anim}",
        listState = listState,
    )

    // The paddingValues the scaffold passes in are applied to the Column, which keeps the content
    // clear of the top bar. The remembered empty lambda gives onNavigate the same do-nothing
    // instance on every recomposition.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                title = "Screens and actions",
                onNavigate = remember { {} },
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState,
            )
        },
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
        ) {
            // background comes before padding in the chain, so the background color also covers
            // the padded margin around the field.
            SearchTextField(
                modifier = Modifier
                    .background(AppTheme.appColorScheme.background)
                    .padding(defaultPadding)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .testTag("input:screens_search"),

                textFieldContract = screensContract.textFieldContract,
            )

            // The card's click reads booleanState.value when it runs, so it toggles the current
            // value rather than the one at composition.
            val booleanState = screensContract.searchVisible
            // Both padding calls come before fillMaxWidth, which insets the card from the screen
            // edges and below it instead of padding its content. A click flips the flag through
            // setSearchVisible.
            IslandCard(
                modifier = Modifier
                    .testTag("switch:over_current_screen")
                    .padding(horizontal = screenPadding)
                    .padding(bottom = defaultPadding)
                    .fillMaxWidth()
                    // IslandCard fills the height it is given: its content's height leaves the rest to the list.
                    .height(IntrinsicSize.Min),
                type = IslandType.ALL_ROUNDED,
                onClick = remember(screensContract, booleanState) {
                    { screensContract.setSearchVisible(!booleanState.value) }
                }
            ) {
                // The switch shows booleanState.value and passes the new checked value straight to
                // setSearchVisible, whereas the card's click sets the inverse of the current
                // value.
                changeableSetting(
                    name = "Over current screen",
                    checked = booleanState.value,
                    onCheckedChanged = remember(screensContract) {
                        { checked: Boolean -> screensContract.setSearchVisible(checked) }
                    }
                )
            }

            // weight(1f) gives this box all the column height left after the search field and the
            // card, so the list is bounded and can scroll inside it.
            IslandBox(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            ) {
                // The items are collected only while the lifecycle is at least STARTED, and
                // reading .value here recomposes this box on each new emission.
                val uiState = screensContract.itemsState.collectAsStateWithLifecycle().value

                // Receives uiState together with the list content and the loading skeleton. The
                // list's bottom padding adds screenPadding, LocalBottomContentHeight and the
                // navigation-bar inset; with, say, 16, 56 and 24 dp, the last item can scroll 96
                // dp up from the bottom edge.
                UiStateContainer(
                    uiState = uiState,
                    successContent = { items ->
                        FlexibleLazyColumn(
                            items = items,
                            listState = listState,
                            callback = screensContract,
                            contentPadding = PaddingValues(
                                bottom = screenPadding + LocalBottomContentHeight.current +
                                        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                            )
                        )
                    },
                    loadingContent = { ScreensSkeleton() },
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}
