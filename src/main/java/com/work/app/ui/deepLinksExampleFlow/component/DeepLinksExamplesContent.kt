/*
 * Renders a screen of deep-link examples: a scaffold whose top bar switches between a title row
 * with search and share actions and a search field, with a keyword summary row under it and a lazy
 * list below. The view model passed in supplies all data and callbacks. Its content state feeds
 * the list, its search-visible state picks the toolbar mode, its selected count feeds the keyword
 * row, and its methods handle the search, share, hide and keyword-opening actions.
 * DeepLinksExamplesContent builds the layout and hands the view model and destination to Toolbar,
 * which reads those states during composition, so a change in them recomposes the bar.
 */
package com.work.app.ui.deepLinksExampleFlow.component

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.iconResId
import com.work.app.ui.deepLinksExampleFlow.DeepLinksExamplesDestination
import com.work.app.ui.deepLinksExampleFlow.impl.DeepLinksExamplesViewModel
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.inputNew.defaultColors
import com.work.app.uiCoreCompose.components.inputNew.kit.search.SearchTextField
import com.work.app.uiCoreCompose.components.island.IslandBox
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBar
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import com.work.app.uiCoreCompose.components.toolbar.ResolveToolbarIcon
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.components.click.clickableNoRipple
import com.work.app.uiCoreCompose.extensions.applyIf
import com.work.app.uiCoreCompose.theme.display20Bold2
import com.work.app.uiCoreCompose.theme.spacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Medium
import com.work.app.uiCoreCompose.theme.title20Regular

@Composable
internal fun DeepLinksExamplesContent(
    modifier: Modifier,
    toolbarIconFormat: ToolbarIconFormat,
    baseTopBarListener: DeepLinksExamplesDestination,
    deepLinksExamplesContract: DeepLinksExamplesViewModel,
    topBarBackgroundColorState: State<Color>
) {
    // Both are remembered so they survive recomposition; the same listState goes to
    // HandleListHolderScroll and to the column, so scrolling driven from there acts on the list
    // the user sees.
    val scope = rememberCoroutineScope()
    val listState: LazyListState = rememberLazyListState()
    // Collection is tied to the lifecycle, so list updates are not collected while the screen is
    // stopped; the State is read inside the content lambda, where `.value` triggers recomposition.
    val contentState = deepLinksExamplesContract.contentState.collectAsStateWithLifecycle()
    // The route is passed as a template with its placeholders left unfilled, so the same string is
    // used whatever bundle or animation flag opened the screen.
    HandleListHolderScroll(
        scope = scope,
        route = "/deeplink_examples/{screen_bundle}/{no_anim}",
        listState = listState
    )
    // The title is rebuilt on each recomposition from totalCount; with totalCount 12 the count
    // shown in the title is 12.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            Toolbar(
                title = "Примеров диплинок: ${deepLinksExamplesContract.totalCount} шт.",
                model = deepLinksExamplesContract,
                destination = baseTopBarListener,
                format = toolbarIconFormat,
                state = topBarBackgroundColorState
            )
        },
        content = { innerPadding ->
            IslandBox(modifier = Modifier.padding(innerPadding).fillMaxSize()) {
                // Bottom padding adds the shared bottom-content height to spacing, so the last
                // item can scroll clear of that content; with spacing 16dp and a height value of
                // 56 it is 72dp. The view model is also passed as the list callback, so item
                // interactions go back to it.
                FlexibleLazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    items = contentState.value.items,
                    listState = listState,
                    callback = deepLinksExamplesContract,
                    contentPadding = PaddingValues(bottom = spacing + LocalBottomContentHeight.current.value.dp),
                )
            }
        }
    )
}

/**
 * Reads model.searchVisibleState three times in one composition, so the leading icon, its action
 * and the animated area always agree on the current mode.
 */
@Composable
internal fun Toolbar(
    modifier: Modifier = Modifier,
    title: String,
    model: DeepLinksExamplesViewModel,
    destination: DeepLinksExamplesDestination,
    format: ToolbarIconFormat,
    state: State<Color>
) {
    // fixedContent receives contentColor from BaseTopBar and uses it for every icon and the title,
    // so they follow the bar's colour; the lower content lambda ignores its parameter and takes
    // its colours from the theme instead.
    BaseTopBar(
        modifier = modifier,
        topBarListener = destination,
        backgroundColorState = state,
        fixedContent = { contentColor ->
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // In search mode the leading icon becomes a close icon whose click calls
                // hideSearch; otherwise the caller's format is used with a null action, leaving
                // the click to whatever ResolveToolbarIcon does with topBarListener.
                val resultFormat = if (model.searchVisibleState.value) ToolbarIconFormat.CLOSE else format
                val resultAction: (() -> Unit)? =
                    if (model.searchVisibleState.value) { { model.hideSearch() } } else null
                ResolveToolbarIcon(
                    toolbarIconFormat = resultFormat,
                    iconColor = contentColor,
                    topBarListener = destination,
                    onClick = resultAction
                )
                // Keyed on the search-visible boolean, so only a flip of that flag runs the
                // transition; weight(1f) gives it the row width left after the leading icon.
                AnimatedContent(
                    targetState = model.searchVisibleState.value,
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterEnd
                ) { isSearchMode ->
                        if (isSearchMode) {
                            // The handler exists only while search mode is composed, so system
                            // back closes the search first; once search is hidden it leaves
                            // composition and back falls through to the normal handling.
                            BackHandler { model.hideSearch() }
                            // Focus colours are all set to the same background, so the field looks
                            // the same in every focus state.
                            SearchTextField(
                                modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth().height(36.dp),
                                textFieldContract = model.searchFieldContract,
                                shape = RoundedCornerShape(spacing),
                                colors = defaultColors(
                                    enabled = true,
                                    containerColor = AppTheme.appColorScheme.inputBaseColor
                                ),
                                contentPadding = PaddingValues(0.dp)
                            )
                        } else {
                            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                                // Start padding of 12dp is added only when the format has no icon
                                // resource, so the title does not touch the edge when no leading
                                // icon is drawn. format equals resultFormat here because this
                                // branch runs only outside search mode. The click modifier has an
                                // empty onClick and null indication. Long titles stop at two lines
                                // with an ellipsis.
                                Text(
                                    modifier = Modifier.applyIf(format.iconResId == null) { Modifier.padding(start = 12.dp) }
                                        .padding(top = 2.dp, end = 12.dp, bottom = 2.dp)
                                        .weight(1f)
                                        .smartClickableWithIndication(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                            onClick = {}
                                        ),
                                    text = title,
                                    color = contentColor,
                                    style = display20Bold2,
                                    maxLines = 2,
                                    overflow = TextOverflow.Ellipsis
                                )
                                // Search and share are passed as method references to the view
                                // model, each drawn at 48dp in the bar's content colour.
                                ToolbarIcon(
                                    iconRes = R.drawable.ic_search,
                                    onClick = model::startSearch,
                                    color = contentColor,
                                    size = 48.dp
                                )
                                ToolbarIcon(
                                    iconRes = R.drawable.ic_share,
                                    onClick = model::share,
                                    color = contentColor,
                                    size = 48.dp
                                )
                            }
                        }
                }
            }
        },
        content = { _ ->
            Row(
                modifier = Modifier.background(color = AppTheme.appColorScheme.backgroundSecondary, shape = RectangleShape)
                    .padding(top = 4.dp).fillMaxWidth().wrapContentHeight()
                    .clickableNoRipple { model.onOpenKeyWords() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label takes weight 1f, pushing the count text and chevron to the row's end;
                // the whole row calls onOpenKeyWords through clickableNoRipple.
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp).weight(1f),
                    text = "Ключевые слова:",
                    color = AppTheme.appColorScheme.textPrimary,
                    style = title20Medium
                )
                // Collected here rather than at screen level, so count changes recompose only this
                // part of the bar.
                val selectedLifecycle = model.selectedCount.collectAsStateWithLifecycle()
                // A count of 0 shows the fixed empty text; any other value is shown with its
                // number, e.g. 3 gives "Выбрано: 3".
                Text(
                    modifier = Modifier.wrapContentWidth(),
                    text = if (selectedLifecycle.value == 0) "Не выбраны" else "Выбрано: ${selectedLifecycle.value}",
                    color = AppTheme.appColorScheme.textSecondary,
                    style = title20Regular
                )
                // The chevron is rotated -90 degrees and has a null contentDescription, so
                // accessibility services treat it as decoration and the row's click carries the
                // meaning.
                Icon(
                    modifier = Modifier.padding(start = 8.dp, end = 16.dp).size(24.dp).rotate(-90f),
                    painter = painterResource(R.drawable.ic_chevron),
                    contentDescription = null,
                    tint = AppTheme.appColorScheme.iconSecondary
                )
            }
        }
    )
}
