/*
 * Lays out the stakes page. An animated tag row sits above a padded island holding the category
 * list. The category info bottom sheet is composed whenever viewModel.filterState holds a bundle.
 * The page keeps small local state: whether the artificial last item is shown, the window bottom
 * of the island, and a scroll target. It hands lambdas over that state, through one
 * StakesPageCallbacks instance, to the list. Every way of closing the sheet runs one path: hide
 * the sheet, log a close event typed by how it closed, then call onDismiss.
 */
package com.work.app.ui.matchFlow.ui.stakes_page

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.api.model.Category
import com.work.app.report.AppReport
import com.work.app.report.event.categoriesHints.BetMarketIdDescriptionCloseEvent
import com.work.app.ui.matchFlow.ui.dialog_category_info.CategoryInfoDialogBundle
import com.work.app.ui.matchFlow.ui.dialog_category_info.CategoryInfoDialog
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyRow
import com.work.app.uiCoreCompose.components.island.IslandBox
import com.work.app.uiCoreCompose.components.island.IslandBoxProperties
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.extensions.disableNestedScroll
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * The sheet opens straight to full height, because partial expansion is skipped. Tapping outside,
 * pressing back and the dialog's close action map to the OUTSIDE, BACK and CLOSE event types.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CategoryInfoDialog(
    bundle: CategoryInfoDialogBundle,
    onDismiss: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val appReport: AppReport = koinInject()

    // Hides the sheet if it is still shown, reports how it was closed, then notifies the caller
    fun dismissBottomSheet(type: BetMarketIdDescriptionCloseEvent.Type) {
        scope.launch {
            // Hiding is skipped when the sheet is already hidden. Because hide() suspends until
            // the animation ends, logging and onDismiss run only after the sheet is gone.
            if (sheetState.currentValue != SheetValue.Hidden) {
                sheetState.hide()
            }
            // The close event is logged only when the bundle has analytics params, which requires
            // a current match when the dialog was opened.
            bundle.analyticsParams?.let { appReport.logEvent(BetMarketIdDescriptionCloseEvent(it, type)) }
            onDismiss()
        }
    }

    BaseModalBottomSheet(
        onDismissed = { dismissBottomSheet(BetMarketIdDescriptionCloseEvent.Type.OUTSIDE) },
        state = sheetState,
        scope = scope,
    ) {
        // Back presses are intercepted only while the sheet content is composed.
        BackHandler { dismissBottomSheet(BetMarketIdDescriptionCloseEvent.Type.BACK) }
        CategoryInfoDialog(
            bundle.categoryInfoBundle,
            { dismissBottomSheet(BetMarketIdDescriptionCloseEvent.Type.CLOSE) }
        )
    }
}

@Composable
fun StakesPageContent(
    onOrdinarShown: () -> Unit,
    viewModel: StakesPageViewModel,
    onMarketDetailsDialogShown: () -> Unit,
    modifier: Modifier = Modifier
) {
    val itemState = viewModel.itemsAndTagsFlow.collectAsStateWithLifecycle()
    val lazyColumnState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val isVisible = remember { mutableStateOf(true) }
    // Despite its name, this holds a pixel coordinate: the window bottom of the island, updated on
    // every layout. targetIndex holds the value reported through onStakeAmountChanged.
    val lastVisibleIndex = remember { mutableFloatStateOf(0f) }
    val targetIndex = remember { mutableFloatStateOf(0f) }

    // The lambda is remembered so the callback holder, which is built once per viewModel, keeps a
    // working reference.
    val scrollToLastItem: () -> Unit = remember(coroutineScope, lazyColumnState) {
        {
            coroutineScope.launch {
                // The scroll distance is the target minus the island bottom. For example, a target
                // of 1800 and a bottom of 1500 scroll the list down by 300 px over 500 ms. A
                // smaller target scrolls up. The target is then reset to 0.
                val distanceToBottom = targetIndex.floatValue - lastVisibleIndex.floatValue
                lazyColumnState.animateScrollBy(distanceToBottom, tween(500))
                targetIndex.floatValue = 0f
            }
        }
    }

    val onScrollOffsetChanged: (Float) -> Unit = remember { { targetIndex.floatValue = it } }
    // The artificial last item is hidden while the clicked category is being updated
    val onCategoryClick: (Category) -> Unit = remember(coroutineScope, viewModel) {
        { category ->
            coroutineScope.launch {
                // The artificial last item is removed first. Then the category toggles. After a
                // 350 ms wait the item returns, and the wait gives the list time to settle.
                isVisible.value = false
                viewModel.toggleCategory(category)
                delay(350L)
                isVisible.value = true
            }
        }
    }
    // The callbacks are created only when viewModel changes. Any later onOrdinarShown or
    // onMarketDetailsDialogShown passed to this composable is not picked up.
    val callbackHolder = remember(viewModel) {
        StakesPageCallbacks(
            viewModel = viewModel,
            onCategoryClick = onCategoryClick,
            onScrollOffsetChanged = onScrollOffsetChanged,
            onCategoryInfoClick = onMarketDetailsDialogShown,
            onOrdinarShown = onOrdinarShown,
            onStakeProceeded = scrollToLastItem,
        )
    }
    // The tag row expands from the top when tags appear and shrinks toward the top when they
    // disappear.
    val haveTags = itemState.value.tags.isNotEmpty()
    Column(
        modifier = modifier.fillMaxSize().disableNestedScroll(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AnimatedVisibility(
            visible = haveTags,
            enter = expandVertically(expandFrom = Alignment.Top),
            exit = shrinkVertically(shrinkTowards = Alignment.Top),
        ) {
            FlexibleLazyRow(
                items = itemState.value.tags,
                callback = viewModel,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(start = 12.dp, end = 12.dp, top = 16.dp, bottom = 4.dp),
            )
        }
        IslandBox(
            modifier = Modifier
                .padding(top = 8.dp)
                .weight(1f)
                .fillMaxWidth()
                .onGloballyPositioned { lastVisibleIndex.floatValue = it.boundsInWindow().bottom },
            properties = IslandBoxProperties(
                height = 8.dp,
                horizontalPadding = 5.dp,
                color = AppTheme.appColorScheme.container
            )
        ) {
            FlexibleLazyColumn(
                modifier = Modifier.fillMaxSize().testTag("list:categories_with_stakes"),
                items = itemState.value.items,
                listState = lazyColumnState,
                contentPadding = PaddingValues(
                    start = 8.dp,
                    end = 8.dp,
                    bottom = LocalBottomContentHeight.current + 16.dp
                ),
                addArtificialLastItem = Build.VERSION.SDK_INT > 28 && isVisible.value,
                callback = callbackHolder,
            )
        }
    }

    // closeCategoryInfoDialog is passed as onDismiss, so it runs only after the sheet has finished
    // hiding.
    viewModel.filterState.value?.let { CategoryInfoDialog(it, viewModel::closeCategoryInfoDialog) }
}
