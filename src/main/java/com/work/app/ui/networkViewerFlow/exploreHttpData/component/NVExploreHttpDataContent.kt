/*
 * Draws the explore screen for captured HTTP data. The outer composable collects the contract's
 * state, fills a fixed 56 dp toolbar from it and passes each state to a remembered body builder
 * inside AnimatedContent. For Data, DataComponent shows optional tabs above a pager. Each page
 * kind (HTML, JSON or raw) keeps its own vertical and horizontal scroll states and registers them
 * with HandleListHolderContract under the screen's route. JSON is drawn recursively:
 * JsonTypeComponent dispatches on the node kind, objects and arrays recurse one depth deeper, and
 * each line is indented 16 dp per level.
 */
package com.work.app.ui.networkViewerFlow.exploreHttpData.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SecondaryTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataContract
import com.work.app.ui.networkViewerFlow.exploreHttpData.NVExploreHttpDataPage
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.ContentUiState
import com.work.app.ui.networkViewerFlow.exploreHttpData.model.JSONType
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.components.list.HandleListHolderContract
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Medium
import kotlinx.coroutines.coroutineScope

/** The route the explore screen is registered under; a tap on the selected tab scrolls its page. */
private const val EXPLORE_ROUTE = "/network_viewer_http_data/{screen_bundle}/{no_anim}"

/** JSON value colours on light schemes. */
internal val JsonColorsPrimary = JsonColors(
    nullColor = Color(0xFF8E8E93),
    stringColor = Color(0xFF2E7D32),
    numberColor = Color(0xFF1565C0),
    booleanColor = Color(0xFFEF6C00),
)

/** JSON value colours on dark schemes. */
internal val JsonColorsSecondary = JsonColors(
    nullColor = Color(0xFFAEAEB2),
    stringColor = Color(0xFF81C784),
    numberColor = Color(0xFF64B5F6),
    booleanColor = Color(0xFFFFB74D),
)

/**
 * The network viewer's explore screen: the toolbar with title, search and share, the search
 * matches line, then the request or response data in its pages.
 */
@Composable
internal fun NVExploreHttpDataContent(
    modifier: Modifier,
    topBarListener: BaseTopBarListener,
    toolbarIconFormat: ToolbarIconFormat,
    contract: NVExploreHttpDataContract,
    backgroundColorState: State<Color>,
) {
    // Both the toolbar and the animated body read this one collected value, so each emission
    // recomposes the two together.
    val state by contract.uiState.collectAsState()
    // Remembered across recompositions and starts as true; the body builder below gets the same
    // instance, so the builder and the state stay paired.
    val loadingState = remember { mutableStateOf(true) }
    // Keyed on contract and loadingState, so the builder is created once for a given contract
    // rather than on every recomposition of the screen.
    val content = remember(contract, loadingState) { NVExploreHttpDataContentAnimatedContent(contract, loadingState) }

    Column(modifier.background(AppTheme.appColorScheme.background)) {
        Box(
            Modifier
                .fillMaxWidth()
                .background(backgroundColorState.value)
                .height(56.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Only Data has pages, so for Idle and NoData this is null and both search and share
            // stay hidden. For example, Data with two pages where only the second has content
            // shows both search and share, while Data whose pages all lack content shows share
            // only.
            val data = state as? ContentUiState.Data
            ToolbarContent(
                color = AppTheme.appColorScheme.textPrimary,
                listener = topBarListener,
                format = toolbarIconFormat,
                contract = contract,
                searchExpanded = contract.searchVisible,
                title = state.title,
                showSearch = data?.pages?.any { it.hasContent() } == true,
                showShare = data != null,
            )
        }
        // The content key is the state's class. Switching between Idle, NoData and Data animates,
        // but a new Data value with other pages keeps the same key and only recomposes in place.
        AnimatedContent(state, Modifier.weight(1f), contentKey = { it::class }) {
            with(content) { invoke(it) }
        }
    }
}

/** The data pages: a tab per page when there are several, and a pager that shows them. */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun DataComponent(
    modifier: Modifier?,
    data: ContentUiState.Data,
    onExpandChange: (Boolean) -> Unit,
    contract: NVExploreHttpDataContract,
) {
    // The page count is a lambda read on demand, so the pager follows the size of the current
    // pages list.
    val pagerState = rememberPagerState { data.pages.size }
    // The scope is handed to the tab builder; its coroutines are cancelled when this composable
    // leaves composition.
    val scope = rememberCoroutineScope()
    // RoundedCornerShape compares equal across recompositions, so recreating it here does not
    // invalidate the remembered tab indicator that uses it as a key.
    val shape = RoundedCornerShape(8.dp)

    Column(modifier ?: Modifier.fillMaxSize()) {
        // A single page gets no tab row and the pager fills the column alone; with two pages the
        // row appears above the pager.
        if (data.pages.size > 1) {
            val tab = remember(pagerState, shape) { DataComponentTab(pagerState, shape) }
            // The selected index tracks pagerState.currentPage, so swiping the pager also moves
            // the tab indicator; the divider slot is left empty.
            SecondaryTabRow(
                selectedTabIndex = pagerState.currentPage,
                containerColor = AppTheme.appColorScheme.background,
                indicator = { tab(this) },
                divider = {},
            ) {
                DataComponentPages(data, shape, scope, pagerState)()
            }
        }
        val pager = DataComponentPager(data, contract)
        HorizontalPager(pagerState, Modifier.weight(1f)) { pager(this, it) }
    }
}

/** One page's tab: its type label, a click selects the page (or scrolls it when selected). */
@Composable
internal fun ClickableTagComponent(
    modifier: Modifier?,
    text: String,
    shape: Shape,
    onClick: () -> Unit,
) {
    // The clip comes before clickable, so the click ripple is drawn inside the rounded shape.
    Box(
        (modifier ?: Modifier)
            .height(48.dp)
            .clip(shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, style = title20Medium, color = AppTheme.appColorScheme.textPrimary)
    }
}

/** The HTML body as selectable text. */
@Composable
internal fun HtmlPageComponent(modifier: Modifier?, data: NVExploreHttpDataPage.PageHtml) {
    // Separate vertical and horizontal states let long lines scroll sideways. Inside
    // horizontalScroll the text gets unbounded width and does not wrap.
    val scrollState = rememberScrollState()
    val otherScrollState = rememberScrollState()
    // Both scroll states are registered under EXPLORE_ROUTE, so the route's list handler works on
    // this page's positions.
    HandleListHolderContract(target = EXPLORE_ROUTE) { coroutineScope { scrollPageRaw(scrollState, otherScrollState) } }
    // The padding comes after both scroll modifiers, so it belongs to the scrolled content and
    // moves with the text; SelectionContainer makes the body selectable for copying.
    SelectionContainer(
        (modifier ?: Modifier)
            .fillMaxSize()
            .verticalScroll(scrollState)
            .horizontalScroll(otherScrollState)
            .padding(16.dp)
    ) {
        Text(data.value, style = body14Regular, color = AppTheme.appColorScheme.textPrimary)
    }
}

/** The JSON tree when the body parsed, else the message or the body as it came. */
@Composable
internal fun JsonPageComponent(modifier: Modifier?, page: NVExploreHttpDataPage.PageJson) {
    val scrollState = rememberScrollState()
    val otherScrollState = rememberScrollState()
    HandleListHolderContract(target = EXPLORE_ROUTE) { coroutineScope { scrollPageJson(scrollState, otherScrollState) } }
    Column(
        (modifier ?: Modifier)
            .fillMaxSize()
            .verticalScroll(scrollState)
            .horizontalScroll(otherScrollState)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        val jsonType = page.jsonType
        if (jsonType != null) {
            // The colour set is picked from isDark on each recomposition, so a theme switch
            // recolours the whole tree.
            val colors = if (!AppTheme.appColorScheme.isDark) JsonColorsPrimary else JsonColorsSecondary
            // The root starts at depth 0 with isLast set to true, so it gets no indent and no
            // trailing comma after its closing bracket.
            JsonTypeComponent(0, true, jsonType, colors)
        } else {
            Text(
                page.message ?: page.value,
                Modifier,
                style = body14Regular,
                color = AppTheme.appColorScheme.textPrimary,
            )
        }
    }
}

/** The raw text with its search highlights; while searching, the matches line stands above it. */
@Composable
internal fun RawPageComponent(
    modifier: Modifier? = null,
    page: NVExploreHttpDataPage.PageRaw,
    searchVisible: Boolean,
) {
    val scrollState = rememberScrollState()
    val otherScrollState = rememberScrollState()
    HandleListHolderContract(target = EXPLORE_ROUTE) { coroutineScope { scrollPageRaw(scrollState, otherScrollState) } }
    Column((modifier ?: Modifier).fillMaxSize()) {
        // The matches line is shown only while search is visible. AnimatedContent keys on the
        // search state itself, so it animates from NoSearch to Search and also between two
        // different match counts.
        AnimatedVisibility(searchVisible) {
            AnimatedContent(page.searchState) { searchMatchesLambda(this, it) }
        }
        // weight(1f) gives the text the height left below the matches line, so the text area
        // shrinks while that line slides in.
        SelectionContainer(
            Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .horizontalScroll(otherScrollState)
                .padding(16.dp)
        ) {
            Text(page.value, style = body14Regular, color = AppTheme.appColorScheme.textPrimary)
        }
    }
}

/** One JSON node at depth: an object or array opens a foldable block, a primitive is one line. */
@Composable
internal fun JsonTypeComponent(depth: Int, isLast: Boolean, type: JSONType, jsonColors: JsonColors) {
    // String values are wrapped in quotes, numbers and booleans use toString, and null prints the
    // literal null. For example, PrimitiveString with key id, value a1, depth 2 and not last
    // renders as "id": "a1", indented 32 dp.
    when (type) {
        is JSONType.Object -> JsonTypeKeyAndValuesComponent(type.key, depth, isLast, type.values, "{", jsonColors, "}")
        is JSONType.Array -> JsonTypeKeyAndValuesComponent(type.key, depth, isLast, type.values, "[", jsonColors, "]")
        is JSONType.PrimitiveString -> JsonValueComponent(type.key, depth, "\"${type.value}\"", jsonColors.stringColor, isLast)
        is JSONType.PrimitiveNumber -> JsonValueComponent(type.key, depth, type.value.toString(), jsonColors.numberColor, isLast)
        is JSONType.PrimitiveNumberDecimal -> JsonValueComponent(type.key, depth, type.value.toString(), jsonColors.numberColor, isLast)
        is JSONType.PrimitiveBoolean -> JsonValueComponent(type.key, depth, type.value.toString(), jsonColors.booleanColor, isLast)
        is JSONType.Null -> JsonValueComponent(type.key, depth, "null", jsonColors.nullColor, isLast)
    }
}

/**
 * An object or array: the key with its opening bracket, which folds the block on a click, then
 * its values and the closing bracket, or "..." and the closing bracket while folded.
 */
@Composable
internal fun JsonTypeKeyAndValuesComponent(
    keyText: String,
    depth: Int,
    isFocused: Boolean,
    valuesList: List<JSONType>,
    openText: String,
    jsonColors: JsonColors,
    closeText: String,
) {
    // rememberSaveable keeps each block's fold state across configuration changes; every block
    // starts expanded.
    var expanded by rememberSaveable { mutableStateOf(true) }
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // The opening line is passed collapsed = true, so it never gets a comma. An empty key
        // shows the bracket alone, such as {, otherwise the line reads like "data": {.
        JsonValueText(
            Modifier.clickable { expanded = !expanded },
            depth,
            if (keyText.isEmpty()) openText else "\"$keyText\": $openText",
            AppTheme.appColorScheme.textPrimary,
            true,
        )
        AnimatedVisibility(expanded) {
            // The body builder is invoked with the AnimatedVisibility scope and receives the
            // caller's isLast value under the name isFocused.
            JsonTypeKeyAndValuesBody(4.dp, valuesList, depth, closeText, isFocused, jsonColors)(this)
        }
        // The folded row sits one level deeper than the opening line; at depth 1 that is (1 + 1) ×
        // 16 = 32 dp.
        AnimatedVisibility(!expanded, Modifier.padding(start = indentOf(depth + 1))) {
            JsonCollapsedRow(closeText, isFocused)(this)
        }
    }
}

/** A primitive: its key, when it has one, then the value in its kind's colour. */
@Composable
internal fun JsonValueComponent(keyText: String, depth: Int, valueText: String, valueColor: Color, isLast: Boolean) {
    Row(Modifier.fillMaxWidth().padding(start = indentOf(depth), end = 16.dp)) {
        if (keyText.isNotEmpty()) {
            Text("\"$keyText\": ", style = body14Regular, color = AppTheme.appColorScheme.textPrimary)
        }
        // A comma is added unless the node is last, so the value 42 in the middle of a block
        // renders as 42, with the comma attached.
        Text(if (isLast) valueText else "$valueText,", style = body14Regular, color = valueColor)
    }
}

/** One line of text indented to its depth; all but the last line of a block end with a comma. */
@Composable
internal fun JsonValueText(
    modifier: Modifier = Modifier,
    indent: Int,
    key: String,
    keyColor: Color,
    collapsed: Boolean,
) {
    // With collapsed = false a comma is appended, so } becomes },.
    Text(
        if (collapsed) key else "$key,",
        modifier.padding(start = indentOf(indent), end = 16.dp),
        style = body14Regular,
        color = keyColor,
    )
}

/**
 * Sixteen dp per level: depth 0 is flush with the edge and depth 3 is indented 48 dp.
 */
private fun indentOf(depth: Int) = (depth * 16).dp
