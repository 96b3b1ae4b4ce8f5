/*
 * Builds a files screen on Jetpack Compose: a swipe-to-refresh scaffold whose top bar holds a
 * search field and an animated search-state area, and whose body switches between an empty message
 * and a scrollable list. State comes in one way, from the searchActive and contentState flows of
 * FilesContract, and user actions go back through refresh and onFileClick. The success list shows
 * two collapsible cards, the cache block first and then the files block. Each card renders its
 * entries as a tree: DirectoryItem calls itself and FileItem one level deeper, indenting by depth
 * and marking the query inside names. Whether a card or folder is expanded is kept only as
 * remembered local state in the composables, not in the contract.
 */
package com.work.app.ui.filesFlow.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.filesFlow.FilesContract
import com.work.app.ui.filesFlow.model.ContentUiState
import com.work.app.ui.filesFlow.model.Entries
import com.work.app.ui.filesFlow.model.Entry
import com.work.app.ui.screensFlow.component.rememberHighlightedText
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.ComposeConstants
import com.work.app.uiCoreCompose.components.click.clickableNoRipple
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.components.inputNew.kit.search.SearchTextField
import com.work.app.uiCoreCompose.components.island.IslandBox
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.components.list.EmptyListComponent
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.composables.SwipeToRefreshScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.colors.primary
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.util.formatBytes

/**
 * Root composable for the screen. Every piece of data shown below is read from filesContract, so a
 * change to it only has to reach the contract's flows to appear here.
 */
@Composable
internal fun FilesContent(
    modifier: Modifier,
    filesContract: FilesContract,
    topBarListener: BaseTopBarListener,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>,
) {
    // Both flows are collected with the lifecycle-aware collector, so collection pauses while the
    // owner is below the started state and the last value keeps showing.
    val searchActive = filesContract.searchActive.collectAsStateWithLifecycle()
    val contentState = filesContract.contentState.collectAsStateWithLifecycle()

    // Keyed on filesContract, so the bound reference stays the same instance across recompositions
    // and the scaffold is not handed a new lambda each time; a different contract produces a new
    // reference.
    val onRefresh = remember(filesContract) { filesContract::refresh }

    // The pull-to-refresh indicator follows searchActive, not a separate loading flag, so it shows
    // exactly while searchActive is true.
    SwipeToRefreshScaffold(
        modifier = modifier,
        refreshing = searchActive.value,
        onRefresh = onRefresh,
        topBar = {
            BaseTopBarWithContent(
                title = "App files",
                backgroundColorState = topBarBackgroundColorState,
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                content = {
                Column(
                    modifier = Modifier
                        .background(AppTheme.appColorScheme.container)
                        .padding(spacingSmall)
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // The field's text and callbacks belong to filesContract.textFieldContract,
                    // and this file does not handle typing itself.
                    SearchTextField(
                        modifier = Modifier
                            .background(AppTheme.appColorScheme.container)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        textFieldContract = filesContract.textFieldContract
                    )

                    // contentKey uses the runtime class, so the transition runs only when
                    // searchUiState changes to another subtype; a new value of the same subtype
                    // replaces the old one without an animation.
                    AnimatedContent(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        targetState = contentState.value.searchUiState,
                        contentKey = { it::class },
                        content = filesContentLambda
                    )
                }
            })
        },
        content = {

            AnimatedContent(
                modifier = Modifier.fillMaxSize(),
                label = "content container animation",
                contentAlignment = Alignment.Center,
                targetState = contentState.value,
                transitionSpec = { ComposeConstants.enterCenter togetherWith ComposeConstants.exitCenter },
                contentKey = { it::class }
            ) { uiState ->
                when (uiState) {
                    is ContentUiState.Empty -> {
                        // The body's AnimatedContent is also keyed by class, so a switch between
                        // Empty and Success animates through the center enter and exit, while a
                        // newer Success with other entries swaps in place.
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center
                        ) {
                            // Every button and the listener are null, so the empty state offers no
                            // action and only shows the not-found title and message.
                            EmptyListComponent(
                                titleRes = R.string.error_not_found_title,
                                messageRes = R.string.error_not_found_message,
                                primaryButton = null,
                                listener = null,
                                secondaryButton = null,
                                tertiaryButton = null,
                            )
                        }
                    }

                    is ContentUiState.Success -> {
                        // The island box fills the body, and SuccessContent inside it manages its
                        // own scrolling.
                        IslandBox(
                            modifier = Modifier.fillMaxSize(),
                        ) {
                            // The whole Success value goes in, so the entries and the query used
                            // for highlighting always come from the same state snapshot.
                            SuccessContent(
                                success = uiState,
                                contract = filesContract
                            )
                        }
                    }
                }
            }

        }
    )
}

/**
 * Lays out the cache card above the files card in one vertical scroll, with spacingSmall between
 * cards.
 */
@Composable
private fun SuccessContent(
    success: ContentUiState.Success,
    contract: FilesContract
) {
    // Padding comes after verticalScroll, so it is inside the scrolled content. The bottom inset
    // adds LocalBottomContentHeight, so the last card can scroll clear of whatever occupies that
    // height at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                start = spacingMedium, end = spacingMedium,
                bottom = spacingMedium + LocalBottomContentHeight.current
            ),
        verticalArrangement = Arrangement.spacedBy(spacingSmall)
    ) {
        // The cache block is drawn first; both blocks get the same query, so a match is marked in
        // both cards.
        EntriesContent(
            block = success.entries.cacheBlock,
            query = success.query,
            contract = contract
        )

        // The files block is drawn second, below the cache block.
        EntriesContent(
            block = success.entries.filesBlock,
            query = success.query,
            contract = contract
        )
    }
}

/**
 * Draws one block as a card with a tappable header (title, totals, arrow) and a collapsible list
 * of top-level entries.
 */
@Composable
private fun EntriesContent(
    block: Entries.Block,
    query: String,
    contract: FilesContract
) {
    // An empty block emits nothing, so no card and no gap from spacedBy appear for it.
    if (block.entries.isEmpty()) return
    // Every corner is rounded because each block is a standalone card.
    IslandCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        type = IslandType.ALL_ROUNDED,
    ) {

        // Starts expanded and has no key, so the flag survives new data for the same block but
        // resets to true if this card leaves the composition, for example after the Empty state.
        val expanded = remember { mutableStateOf(true) }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {

            // clickableNoRipple comes before padding, so the padded edges of the header also
            // toggle the card.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .clickableNoRipple {
                        // Toggling drives both the arrow rotation and the AnimatedVisibility
                        // below.
                        expanded.value = !expanded.value
                    }
                    .padding(horizontal = spacingMedium, vertical = spacingSmall),
                horizontalArrangement = Arrangement.spacedBy(spacingMedium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title all remaining width, which pushes the totals and the
                // arrow to the end of the row.
                Text(
                    modifier = Modifier.weight(1f),
                    text = block.title.unwrapCompose(),
                    color = AppTheme.appColorScheme.textPrimary,
                    style = display20Medium,
                )

                // Block totals come from the model, totalFilesCount and totalSize passed through
                // formatBytes, and are not counted from the visible entries here.
                Text(
                    text = "Files: ${block.totalFilesCount}, Size: ${
                        block.totalSize.formatBytes()
                    }",
                    color = AppTheme.appColorScheme.textSecondary,
                    style = display20Regular,
                )

                // The arrow is at 0 degrees when collapsed and at -180 when expanded, so it points
                // down and then up; each toggle animates over 400 ms from the current angle.
                val rotation = animateFloatAsState(
                    targetValue = if (expanded.value) -180F else 0F,
                    animationSpec = tween(durationMillis = 400),
                    label = "Back button rotation"
                )

                Icon(
                    imageVector = Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,

                    modifier = Modifier
                        .size(24.dp)
                        .rotate(rotation.value),
                    tint = AppTheme.appColorScheme.iconTint
                )
            }


            // When collapsed, the entry list leaves the composition after the exit animation ends.
            AnimatedVisibility(
                visible = expanded.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                enter = ComposeConstants.enterCenter,
                exit = ComposeConstants.exitCenter
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // Top-level entries start at depth 0. isLast compares the index with
                    // lastIndex; with 3 entries, indices 0 and 1 draw a divider and index 2 does
                    // not.
                    block.entries.forEachIndexed { index, element ->
                        when (element) {
                            is Entry.EDirectory -> {
                                DirectoryItem(
                                    depth = 0,
                                    query = query,
                                    directory = element,
                                    isLast = index == block.entries.lastIndex,
                                    contract = contract
                                )
                            }

                            is Entry.EFile -> {
                                FileItem(
                                    depth = 0,
                                    query = query,
                                    file = element,
                                    isLast = index == block.entries.lastIndex,
                                    contract = contract
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one folder row and, when expanded, its children one level deeper, followed by a divider
 * unless it is the last sibling.
 */
@Composable
private fun DirectoryItem(
    depth: Int,
    query: String,
    directory: Entry.EDirectory,
    isLast: Boolean,
    contract: FilesContract
) {
    // Keyed on directory, so when an unequal directory value arrives at this position the folder
    // collapses again. Because AnimatedVisibility removes collapsed children from the composition,
    // nested folders also reopen collapsed.
    val expanded = remember(directory) { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The start padding spacingMedium * depth is added to the spacingMedium horizontal
        // padding; at depth 2 the row content starts 3 × spacingMedium in. Both paddings come
        // after the click modifier, so the indent area is tappable too.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clickableNoRipple { expanded.value = !expanded.value }
                .padding(start = spacingMedium * depth)
                .padding(horizontal = spacingMedium, vertical = spacingSmall),
            horizontalArrangement = Arrangement.spacedBy(spacingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // The displayed name is built from directory.name and the current query by
            // rememberHighlightedText.
            val text = rememberHighlightedText(
                baseText = directory.name,
                highlightText = query,
                color = getSelectedColor
            )

            // Folders use the primary tint, while files use iconTint, which tells the two apart at
            // a glance.
            Icon(
                painter = painterResource(R.drawable.ic_folder),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = primary
            )

            Text(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                text = text,
                color = AppTheme.appColorScheme.textPrimary,
                style = body16Medium,
            )

            // These totals come from the directory model and do not change with expansion or the
            // query.
            Text(
                text = "Files: ${directory.filesCount}, Size: ${
                    directory.totalSize.formatBytes()
                }",
                color = AppTheme.appColorScheme.textSecondary,
                style = body16Regular,
            )

            // Same arrow behaviour as the card header: 0 degrees collapsed, -180 expanded, 400 ms
            // tween.
            val rotation = animateFloatAsState(
                targetValue = if (expanded.value) -180F else 0F,
                animationSpec = tween(durationMillis = 400),
                label = "Back button rotation"
            )

            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = null,

                modifier = Modifier
                    .size(16.dp)
                    .rotate(rotation.value),
                tint = AppTheme.appColorScheme.iconTint
            )
        }

        AnimatedVisibility(
            visible = expanded.value,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            enter = ComposeConstants.enterCenter,
            exit = ComposeConstants.exitCenter
        ) {
            // A folder with no entries shows a text line instead of an empty column. The line is
            // indented by the folder's own depth, not depth + 1.
            if (directory.entries.isEmpty()) {
                Text(
                    text = "Empty folder",
                    modifier = Modifier
                        .padding(start = spacingMedium * depth)
                        .padding(horizontal = spacingSmall, vertical = spacingMedium),
                    color = AppTheme.appColorScheme.textSecondary,
                    style = body16Regular,
                )
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // Children recurse with depth + 1, so each nesting level adds one
                    // spacingMedium of indent with no depth limit. isLast is measured within this
                    // folder's own entries.
                    directory.entries.forEachIndexed { index, element ->
                        when (element) {
                            is Entry.EDirectory -> {
                                DirectoryItem(
                                    depth = depth + 1,
                                    query = query,
                                    directory = element,
                                    isLast = index == directory.entries.lastIndex,
                                    contract = contract
                                )
                            }

                            is Entry.EFile -> {
                                FileItem(
                                    depth = depth + 1,
                                    query = query,
                                    file = element,
                                    isLast = index == directory.entries.lastIndex,
                                    contract = contract
                                )
                            }
                        }
                    }
                }
            }
        }

        // The divider is drawn after the folder's children, so it separates whole subtrees. Its
        // start inset is spacingMedium × (depth + 1); at depth 1 that is 2 × spacingMedium.
        if (!isLast) {
            AppDivider(
                modifier = Modifier.padding(
                    start = spacingMedium * depth + spacingMedium,
                    end = spacingMedium
                )
            )
        }
    }
}

/**
 * Draws one file row that reports a tap to the contract.
 */
@Composable
private fun FileItem(
    depth: Int,
    query: String,
    file: Entry.EFile,
    isLast: Boolean,
    contract: FilesContract
) {
    // The click covers the whole column, divider included, and the depth indent is padding inside
    // the clickable area. A tap passes this exact Entry.EFile to onFileClick.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickableNoRipple { contract.onFileClick(file) }
            .padding(start = spacingMedium * depth)
    ) {
        // Padding is spacingMedium on all sides, so file rows are taller than folder rows, which
        // use spacingSmall vertically.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(spacingMedium),
            horizontalArrangement = Arrangement.spacedBy(spacingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Highlighted in the same way as folder names, using file.name and the shared query.
            val text = rememberHighlightedText(
                baseText = file.name,
                highlightText = query,
                color = getSelectedColor
            )

            Icon(
                painter = painterResource(R.drawable.ic_file),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = AppTheme.appColorScheme.iconTint
            )

            Text(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                text = text,
                color = AppTheme.appColorScheme.textPrimary,
                style = body16Regular,
            )

            // Only this file's size is shown, formatted with formatBytes.
            Text(
                text = file.size.formatBytes(),
                color = AppTheme.appColorScheme.textSecondary,
                style = body16Medium,
            )
        }

        // The column is already indented by depth, so the divider starts at spacingMedium * depth
        // + spacingSmall, which differs from the folder divider's inset at the same depth.
        if (!isLast) {
            AppDivider(
                modifier = Modifier.padding(horizontal = spacingSmall)
            )
        }
    }
}
