/*
 * Builds the menu screen: a pull-to-refresh container holds a column with a header slot on top of
 * a scaffold, and the scaffold's top bar sits above a lazy list of menu items. Two flows from the
 * contract drive it: the app-bar state picks which header appears and where, and the content state
 * supplies the list items. When Authorized, the authorized header sits above the scaffold and the
 * top bar shows only a divider. When Unauthorized the roles swap, so the unauthorized header lives
 * in the scroll-aware top bar and a divider takes the upper slot. Both headers report their
 * measured height to the optional top-bar listener.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.work.app.ui.common.uiMenu.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope

import com.work.app.ui.common.uiMenu.UIMenuContract
import com.work.app.ui.common.uiMenu.MenuHeaderAuthorized
import com.work.app.ui.common.uiMenu.MenuHeaderUnauthorized
import com.work.app.ui.common.uiMenu.model.AppBarUiState
import com.work.app.ui.common.uiMenu.model.MenuContentProperties
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.divider.FullWidthDivider
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.list.HandleListHolderContract
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.components.toolbar.CustomTopAppBar
import com.work.app.uiCoreCompose.components.toolbar.expandAppBar
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.composables.PullToRefreshIndicator
import com.work.app.uiCoreCompose.extensions.applyIf
import com.work.app.uiCoreCompose.theme.headerPadding
import com.work.app.uiCoreCompose.theme.listTopPadding

/**
 * Fills the scaffold's top bar as the mirror of the upper slot in MenuContent: for Authorized it
 * draws only a divider, because that header is drawn above the scaffold, and for Unauthorized it
 * draws the unauthorized header.
 */
@Composable
internal fun MenuHeader(
    modifier: Modifier,
    buttonHeight: ButtonHeight,
    state: AppBarUiState,
    contract: UIMenuContract,
    backgroundColor: State<Color>,
    listener: BaseTopBarListener?,
) {
    // contentKey is the state's class, so content animates only when switching between Authorized
    // and Unauthorized; a new Authorized value with a different user, for example, updates in
    // place without a transition.
    AnimatedContent(
        targetState = state,
        modifier = modifier,
        label = "Menu header content",
        contentKey = { it::class },
        content = { uiState ->
            when (uiState) {
                is AppBarUiState.Authorized -> {
                    FullWidthDivider()
                }

                is AppBarUiState.Unauthorized -> {
                    // onSizeChanged comes first in the chain, so the reported height includes the
                    // background, header padding and status-bar inset applied after it. Reading
                    // backgroundColor.value here makes this header recompose when the color
                    // changes.
                    MenuHeaderUnauthorized(
                        modifier = Modifier
                            .onSizeChanged { listener?.onTabSelected(it.height) }
                            .fillMaxWidth(1f)
                            .background(backgroundColor.value, RectangleShape)
                            .padding(headerPadding)
                            .statusBarsPadding(),
                        contract = contract.unauthorizedContract,
                        buttonHeight = buttonHeight,
                    )
                }
            }
        }
    )
}

/**
 * Properties supply the screen, colors, button height and bottom padding. The contract supplies
 * the state flows, refresh and navigation, and it also serves as the list's callback.
 */
@Composable
internal fun MenuContent(
    modifier: Modifier,
    properties: MenuContentProperties,
    contract: UIMenuContract,
    listener: BaseTopBarListener? = null,
    topBarBackgroundColorState: State<Color>,
) {
    // This scope is tied to the composition, so an expand launched from an app-bar event is
    // cancelled if the menu leaves composition.
    val scope = rememberCoroutineScope()
    // The same list state goes to the scroll handler registered for the menu route and to
    // FlexibleLazyColumn, so that handler acts on the list actually shown. Remembering it keeps
    // the scroll position across recompositions.
    val listState = rememberLazyListState()
    // Shared by PullToRefreshBox and the custom indicator, so the indicator reads the same pull
    // progress that the box updates.
    val pullToRefreshState = rememberPullToRefreshState()

    // This value alone drives the refreshing flag of both the box and its indicator; while it is
    // true, the indicator stays in its refreshing state.
    val isMenuOpen = contract.isMenuOpen()

    // Both flows are collected only while the lifecycle is at least STARTED, and collection stops
    // when the screen goes below that.
    val appBarState by contract.appBarState.collectAsStateWithLifecycle()
    val contentState by contract.contentState.collectAsStateWithLifecycle()

    // A pinned behavior keeps the top bar in place, and list scroll only updates its state. The
    // same instance is passed to the app-bar event handler so that handler can expand the bar.
    val behavior = TopAppBarDefaults.pinnedScrollBehavior(
        state = rememberTopAppBarState(),
    )

    // Handle menu list
    HandleListHolderScroll(
        route = "/menu/{screen_bundle}/{no_anim}",
        listState = listState,
        key = "list",
    )

    // Handle app bar
    HandleListHolderContract(
        target = "/menu/{screen_bundle}/{no_anim}",
        key = "app bar",
        onEvent = {
            scope.launch { expandAppBar(behavior) }
        },
    )

    // A pull calls contract.refreshAll. The custom indicator replaces the default one and is given
    // no index.
    PullToRefreshBox(
        isRefreshing = isMenuOpen.value,
        onRefresh = contract::refreshAll,
        modifier = modifier,
        state = pullToRefreshState,
        indicator = {
            PullToRefreshIndicator(
                refreshing = isMenuOpen.value,
                pullToRefreshState = pullToRefreshState,
                index = null,
            )
        },
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The upper header slot takes only the height its content needs, and the scaffold
            // takes the rest through its weight. The background from properties shows behind both.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = properties.backgroundColor,
                        shape = RectangleShape,
                    ),
            ) {
                // This uses the same class-based contentKey as MenuHeader, so the slot swaps only
                // on an authorization change. The authorized header is drawn here, outside the
                // scaffold, so it is not part of the top bar or its scroll behavior.
                AnimatedContent(
                    targetState = appBarState,
                    modifier = Modifier.fillMaxWidth(1f),
                    label = "Menu app bar ui animation",
                    contentKey = { it::class },
                    content = { uiState ->
                        when (uiState) {
                            is AppBarUiState.Authorized -> {
                                // A click passes the header's navigation command straight to
                                // contract.navigateWithEvents.
                                MenuHeaderAuthorized(
                                    user = uiState.user,
                                    screen = properties.screen,
                                    onClick = { contract.navigateWithEvents(navCmdWithEvents = it) },
                                    modifier = Modifier
                                        .onSizeChanged {
                                            // Reports the header height on every size change. A
                                            // null listener means nothing is reported.
                                            listener?.onTabSelected(it.height)
                                        }
                                        .fillMaxWidth(1f)
                                        .background(
                                            color = topBarBackgroundColorState.value,
                                            shape = RectangleShape,
                                        )
                                        .statusBarsPadding(),
                                )
                            }

                            is AppBarUiState.Unauthorized -> {
                                // In the Unauthorized state only a divider goes here, because
                                // MenuHeader draws that header inside the top bar.
                                FullWidthDivider()
                            }
                        }
                    },
                )
                // weight(1f, fill = true) gives the scaffold all the column height left after the
                // upper slot, and nestedScroll routes list scroll to the top bar's behavior. The
                // list is padded by the scaffold's paddingValues so it starts below the top bar,
                // and it adds listTopPadding and the bottom padding from properties.
                BaseScaffold(
                    modifier = Modifier
                        .nestedScroll(behavior.nestedScrollConnection)
                        .fillMaxWidth(1f)
                        .weight(1f, fill = true),
                    topBar = {
                        CustomTopAppBar(
                            content = {
                                MenuHeader(
                                    modifier = Modifier.fillMaxWidth(1f),
                                    buttonHeight = properties.unauthorizedButtonHeight,
                                    state = appBarState,
                                    contract = contract,
                                    backgroundColor = topBarBackgroundColorState,
                                    listener = listener,
                                )
                            },
                            modifier = Modifier
                                .fillMaxWidth(1f)
                                .applyIf(appBarState is AppBarUiState.Unauthorized) {
                                    // The top bar gets the color and status-bar inset only in the
                                    // Unauthorized state, when it holds the header; in the
                                    // Authorized state it only wraps the divider.
                                    Modifier.background(
                                        color = topBarBackgroundColorState.value,
                                        shape = RectangleShape,
                                    ).statusBarsPadding()
                                },
                            scrollBehavior = behavior,
                        )
                    },
                    content = { paddingValues ->
                        FlexibleLazyColumn(
                            modifier = Modifier
                                .padding(paddingValues)
                                .fillMaxSize(),
                            items = contentState.items,
                            listState = listState,
                            callback = contract,
                            contentPadding = PaddingValues(
                                top = listTopPadding,
                                bottom = properties.contentBottomPadding,
                            ),
                        )
                    }
                )
            }
        }
    }
}
