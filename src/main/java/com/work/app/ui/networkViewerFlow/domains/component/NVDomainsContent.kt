/*
 * Renders the domains screen of the network viewer and sends every user action back to
 * NVDomainsViewModel. It collects the view model's UI state and uses it to build the top bar's
 * navigation icon, search field, trailing action icons and back action. It then shows the state's
 * items in a lazy column. Selection mode takes precedence over an active query for both the system
 * back press and the toolbar action, so the two always do the same thing. One remembered scroll
 * state is shared by the scroll handler and the list.
 */
package com.work.app.ui.networkViewerFlow.domains.component

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.olimp.app.R

import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.networkViewerFlow.domains.NVDomainsDestination
import com.work.app.ui.networkViewerFlow.domains.impl.NVDomainsViewModel
import com.work.app.ui.networkViewerFlow.domains.item.DomainItem
import com.work.app.ui.networkViewerFlow.domains.item.rememberDomainItemContract
import com.work.app.ui.networkViewerFlow.item.HttpDataItem
import com.work.app.ui.networkViewerFlow.item.rememberHttpDataItemContract
import com.work.app.uiCoreCompose.ComposeConstants
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.inputNew.kit.search.SearchTextField
import com.work.app.uiCoreCompose.components.island.IslandBox
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.defaultPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.utils.nonNegativeDp

/**
 * nvDomainsContract is both the source of uiState and the receiver of every click, selection and
 * back action; topBarListener and topBarBackgroundColorState are passed through to the top bar
 * unchanged.
 */
@Composable
internal fun NVDomainsContent(
    modifier: Modifier,
    topBarListener: NVDomainsDestination,
    nvDomainsContract: NVDomainsViewModel,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>,
) {
    // Remembered once and handed to both HandleListHolderScroll and FlexibleLazyColumn, so both
    // work on the same scroll position.
    val listState = rememberLazyListState()

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new uiState recomposes the whole screen.
    val uiState by nvDomainsContract.uiState.collectAsStateWithLifecycle()

    // The route is passed as the literal pattern with its placeholders unfilled, together with the
    // same listState the column uses.
    HandleListHolderScroll(
        route = "/network_viewer_domains/{screen_bundle}/{no_anim}",
        listState = listState,
    )

    // At most one BackHandler is composed. If a selection and a query are both active, the first
    // back press clears the selection; a later press can cancel the query once uiState shows no
    // selection. With neither active, no handler is registered here, so back falls through to any
    // outer handler.
    if (uiState.toolbar.isUnderSelection) {
        BackHandler { nvDomainsContract.clearSelection() }
    } else if (uiState.hasQuery) {
        BackHandler { nvDomainsContract.cancelQuery() }
    }

    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                title = "Domains",
                toolbarIconFormat = when {
                    // While rows are selected, the navigation icon is forced to CLOSE whatever
                    // format the caller passed.
                    uiState.toolbar.isUnderSelection -> ToolbarIconFormat.CLOSE
                    else -> toolbarIconFormat
                },
                content = { _ ->
                    AnimatedVisibility(
                        visible = uiState.isSearchVisible,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(AppTheme.appColorScheme.backgroundSecondary, RectangleShape),
                        enter = ComposeConstants.enterBottom,
                        exit = ComposeConstants.exitBottom,
                    ) {
                        // Only composed while search is visible, but the field's state lives in
                        // the view model's searchFieldAlias, so the query survives hiding.
                        SearchTextField(
                            textFieldContract = nvDomainsContract.searchFieldAlias,
                            modifier = Modifier
                                .padding(defaultPadding)
                                .fillMaxWidth(),
                        )
                    }
                },
                onNavigate = remember { {} },
                trailingContent = { color ->
                    AnimatedVisibility(
                        visible = uiState.toolbar.isSelectAllVisible,
                        enter = ComposeConstants.enterTop,
                        exit = ComposeConstants.exitTop,
                    ) {
                        // Each action icon has its own visibility flag from uiState.toolbar, so
                        // any combination of select-all, clear and share can show at once. All
                        // three use the tint the top bar supplies as color and the same 48dp size.
                        ToolbarIcon(
                            color = color,
                            iconRes = R.drawable.ic_done_all,
                            onClick = nvDomainsContract::selectAll,
                            size = 48.dp,
                        )
                    }
                    AnimatedVisibility(
                        visible = uiState.toolbar.isClearVisible,
                        enter = ComposeConstants.enterTop,
                        exit = ComposeConstants.exitTop,
                    ) {
                        // Only calls clear on the view model. The view model decides what is
                        // removed.
                        ToolbarIcon(
                            color = color,
                            iconRes = R.drawable.ic_trash_can,
                            onClick = nvDomainsContract::clear,
                            size = 48.dp,
                        )
                    }
                    AnimatedVisibility(
                        visible = uiState.toolbar.isShareVisible,
                        enter = ComposeConstants.enterTop,
                        exit = ComposeConstants.exitTop,
                    ) {
                        // Only calls share on the view model. Its visibility follows
                        // isShareVisible alone.
                        ToolbarIcon(
                            color = color,
                            iconRes = R.drawable.ic_share,
                            onClick = nvDomainsContract::share,
                            size = 48.dp,
                        )
                    }
                },
                topBarListener = topBarListener,
                onAction = if (uiState.toolbar.isUnderSelection) {
                    { nvDomainsContract.clearSelection() }
                } else if (uiState.hasQuery) {
                    { nvDomainsContract.cancelQuery() }
                } else {
                    // Uses the same precedence as the BackHandler branches above, so the toolbar
                    // action matches the back press. When neither selection nor query is active,
                    // the top bar gets no action.
                    null
                },
                backgroundColorState = topBarBackgroundColorState,
            )
        },
        content = { paddingValues ->
            IslandBox(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(),
            ) {
                // Both item contracts get the same view model callbacks, so checking a domain row
                // or a request row goes through the same selectDomain, deselectDomain and see calls.
                val domainItemContract = rememberDomainItemContract(
                    nvDomainsContract,
                    see = { nvDomainsContract.see(it) },
                    select = { nvDomainsContract.selectDomain(it) },
                    unselect = { nvDomainsContract.deselectDomain(it) },
                )
                // Built with the same three lambdas as domainItemContract, so request rows also
                // select, deselect and see through selectDomain, deselectDomain and see.
                val httpDataItemContract = rememberHttpDataItemContract(
                    nvDomainsContract,
                    see = { nvDomainsContract.see(it) },
                    select = { nvDomainsContract.selectDomain(it) },
                    unselect = { nvDomainsContract.deselectDomain(it) },
                )
                // Single contract serving both domain rows and request rows of the list
                val unifiedContract = remember(nvDomainsContract) {
                    // The list takes a single callback, so this object implements both row
                    // interfaces. It is keyed only on nvDomainsContract, so it keeps delegating to
                    // the two item contracts from the composition in which it was created.
                    object : DomainItem.Contract, HttpDataItem.Contract {
                        /**
                         * The domain-facing methods select, unselect and see each forward to
                         * domainItemContract.
                         */
                        override fun unselect(domain: String) {
                            domainItemContract.unselect(domain)
                        }

                        override fun select(domain: String) {
                            domainItemContract.select(domain)
                        }

                        override fun see(domain: String) {
                            domainItemContract.see(domain)
                        }

                        /**
                         * The id-facing methods onSelect, onUnselect and onSee each forward to
                         * httpDataItemContract.
                         */
                        override fun onUnselect(id: String) {
                            httpDataItemContract.onUnselect(id)
                        }

                        override fun onSelect(id: String) {
                            httpDataItemContract.onSelect(id)
                        }

                        override fun onSee(id: String) {
                            httpDataItemContract.onSee(id)
                        }
                    }
                }
                // The bottom padding is the bottom content height minus 1, passed through
                // nonNegativeDp. For example, a height of 56 gives 56 - 1 = 55 before that call.
                FlexibleLazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    items = uiState.items,
                    listState = listState,
                    callback = unifiedContract,
                    contentPadding = PaddingValues(
                        bottom = nonNegativeDp(
                            LocalBottomContentHeight.current.value - 1,
                        ).dp,
                    ),
                )
            }
        },
    )
}
