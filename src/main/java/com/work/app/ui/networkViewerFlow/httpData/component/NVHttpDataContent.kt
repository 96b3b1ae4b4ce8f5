/*
 * Renders the detail screen for one HTTP exchange from the view model's UI state.
 * NVHttpDataContent collects that state and switches between a scrollable detail layout and an
 * empty message. It shows the toolbar actions only while data is present. The detail layout is a
 * summary card (status, method, timing, date, URL), then EntryComponent for the request and, when
 * present, the response. EntryComponent builds a two-part card for body and headers and sends taps
 * back to the same view model, passing its expanded flag to openBody and openHeaders.
 */
package com.work.app.ui.networkViewerFlow.httpData.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.work.app.model.NetworkTrafficEntry
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.networkViewerFlow.httpData.NVHttpDataDestination
import com.work.app.ui.networkViewerFlow.httpData.impl.NVHttpDataViewModel
import com.work.app.ui.networkViewerFlow.httpData.model.ContentUiState
import com.work.app.uiCoreCompose.ComposeConstants
import com.work.app.uiCoreCompose.components.island.IslandCard
import com.work.app.uiCoreCompose.components.island.IslandType
import com.work.app.uiCoreCompose.components.island.dividerFor
import com.work.app.uiCoreCompose.components.island.islandTypePadding
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.composables.verticalSpacerG
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.display20Medium
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.paddingLarge
import com.work.app.uiCoreCompose.theme.spacing
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.title20Bold
import com.work.app.uiCoreCompose.theme.title20Regular
import com.work.app.uiCoreCompose.theme.colors.AccentColor
import com.work.app.uiCoreCompose.theme.colors.green
import com.work.app.uiCoreCompose.theme.theme.AppTheme

import com.olimp.app.R

/**
 * Holds no state of its own: every value shown is read from nvHttpDataContract's uiState. The top
 * bar colour arrives as a State and is handed on unread, so reading it is left to
 * BaseTopBarWithContent.
 */
@Composable
internal fun NVHttpDataContent(
    modifier: Modifier,
    topBarListener: NVHttpDataDestination,
    toolbarIconFormat: ToolbarIconFormat,
    nvHttpDataContract: NVHttpDataViewModel,
    topBarBackgroundColorState: State<Color>,
) {

    // The delegated property reads the latest value on each recomposition, so every branch below
    // works from one snapshot. collectAsStateWithLifecycle stops collecting while the lifecycle is
    // below STARTED, and the last value stays on screen.
    val uiState: ContentUiState by nvHttpDataContract.uiState.collectAsStateWithLifecycle()

    // The title is read from the sealed base type, so every ContentUiState subtype supplies one
    // and the bar keeps a title in both Data and NoData.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                backgroundColorState = topBarBackgroundColorState,
                title = uiState.title,
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                trailingContent = { iconColor ->

                    AnimatedVisibility(
                        visible = uiState is ContentUiState.Data,
                        enter = ComposeConstants.enterTop,
                        exit = ComposeConstants.exitTop
                    ) {
                        // Both toolbar icons use the same visibility test, so they enter and leave
                        // together with the shared top transitions whenever the state moves into
                        // or out of Data. The method reference passes the view model call straight
                        // through, with no arguments.
                        ToolbarIcon(
                            iconRes = R.drawable.ic_trash_can,
                            color = iconColor,
                            size = 48.dp,
                            onClick = nvHttpDataContract::clear
                        )
                    }

                    AnimatedVisibility(
                        visible = uiState is ContentUiState.Data,
                        enter = ComposeConstants.enterTop,
                        exit = ComposeConstants.exitTop
                    ) {
                        // iconColor comes from the top bar's trailingContent lambda, so this icon
                        // and the one above follow whatever colour the bar picks.
                        ToolbarIcon(
                            iconRes = R.drawable.ic_share,
                            color = iconColor,
                            size = 48.dp,
                            onClick = nvHttpDataContract::refresh
                        )
                    }

                }
            )
        },
    ) {

        // contentKey is the state's class, so the fade runs only when the subtype changes. Going
        // from Data to NoData cross-fades, but a new Data with a different URL swaps content in
        // place with no fade. padding(it) applies the scaffold's inner padding so content starts
        // below the top bar.
        AnimatedContent(
            targetState = uiState,
            modifier = Modifier
                .padding(it)
                .fillMaxSize(),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            contentAlignment = Alignment.Center,
            label = "content animation",
            contentKey = { state -> state::class },
        ) { targetState ->

            when (targetState) {

                is ContentUiState.Data -> {

                    // verticalScroll comes before padding, so the 16.dp/32.dp inset lies inside
                    // the scrolled area and scrolls with the content. The summary card and entry
                    // sections sit 32.dp apart.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(
                                horizontal = 16.dp,
                                vertical = 32.dp,
                            ),
                        verticalArrangement = Arrangement.spacedBy(32.dp),
                    ) {

                        // The summary card groups the status flow row and the URL, with the
                        // theme's spacing between them.
                        IslandCard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            type = IslandType.ALL_ROUNDED,
                            contentPadding = PaddingValues(paddingLarge),
                        ) {

                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                verticalArrangement = Arrangement.spacedBy(spacing),
                            ) {


                                // FlowRow places status, method, time and date left to right and
                                // wraps to a new line when the width runs out. It keeps 12.dp gaps
                                // both along and between lines, and centres each item vertically
                                // within its line.
                                FlowRow(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                                    verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                                    itemVerticalAlignment = Alignment.CenterVertically
                                ) {

                                    Row(
                                        modifier = Modifier.wrapContentWidth(),
                                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {

                                        // The when is used as an expression over the enum, so it
                                        // must cover every constant. Adding a Status value fails
                                        // compilation here until it gets a colour. The result
                                        // colours both the dot and the description text.
                                        val statusColor: Color = when(targetState.status) {
                                            NetworkTrafficEntry.Status.SUCCESS -> green
                                            NetworkTrafficEntry.Status.FAILURE -> AppTheme.appColorScheme.errorContentColor
                                            NetworkTrafficEntry.Status.UNKNOWN -> AppTheme.appColorScheme.textTertiary
                                        }

                                        // The 8.dp filled circle is drawn for every status, so a
                                        // colour cue remains even when there is no text.
                                        Box(
                                            modifier = Modifier
                                                .size(8.dp)
                                                .background(statusColor, CircleShape)
                                        )

                                        // A blank description such as "" or "   " skips the text
                                        // and leaves only the dot, which avoids an empty text item
                                        // taking a 4.dp gap.
                                        if (targetState.statusDescription.isNotBlank()) {
                                            Text(
                                                text = targetState.statusDescription,
                                                color = statusColor,
                                                style = body16Medium
                                            )
                                        }

                                    }

                                    // The method string is shown as given by the state, with no
                                    // formatting applied here.
                                    Text(
                                        text = targetState.method,
                                        color = AppTheme.appColorScheme.textSecondary,
                                        style = title20Bold
                                    )

                                    // Clock icon plus time text. The icon has a null
                                    // contentDescription, so accessibility services read only the
                                    // text beside it.
                                    Row(
                                        modifier = Modifier.wrapContentWidth(),
                                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {

                                        Icon(
                                            painter = painterResource(R.drawable.ic_clock),
                                            contentDescription = null,
                                            modifier = Modifier.size(16.dp),
                                            tint = AppTheme.appColorScheme.textPrimary
                                        )

                                        Text(
                                            text = targetState.time,
                                            color = AppTheme.appColorScheme.textPrimary,
                                            style = body16Medium
                                        )

                                    }

                                    // Same icon-and-text layout as the time row, using the
                                    // calendar drawable and requestDateTime.
                                    Row(
                                        modifier = Modifier.wrapContentWidth(),
                                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {

                                        Icon(
                                            painter = painterResource(R.drawable.ic_calendar),
                                            contentDescription = null,
                                            modifier = Modifier.size(16.dp),
                                            tint = AppTheme.appColorScheme.textPrimary
                                        )

                                        Text(
                                            text = targetState.requestDateTime,
                                            color = AppTheme.appColorScheme.textPrimary,
                                            style = body16Medium
                                        )

                                    }

                                }

                                // The URL sits outside the FlowRow at full width, so a long URL
                                // wraps over several lines instead of pushing the status items
                                // onto new rows.
                                Text(
                                    text = targetState.currentUrl,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(),
                                    color = AccentColor,
                                    style = display20Medium
                                )

                            }

                        }

                        // The request is always rendered and passes expanded = true.
                        // EntryComponent forwards that flag to openBody/openHeaders and uses it to
                        // rotate its arrow.
                        EntryComponent(
                            entry = targetState.request,
                            model = nvHttpDataContract,
                            expanded = true
                        )

                        // The response is nullable. When it is null, only the request section
                        // appears. Otherwise the response is drawn below the request with expanded
                        // = false.
                        targetState.response?.let { response ->

                            EntryComponent(
                                entry = response,
                                model = nvHttpDataContract,
                                expanded = false
                            )

                        }

                    }

                }

                is ContentUiState.NoData -> {

                    // The NoData branch shows a fixed text literal rather than anything from the
                    // state.
                    Box(
                        modifier = Modifier.fillMaxSize(),
                    ) {

                        Text(
                            text = "No data",
                            color = AppTheme.appColorScheme.textPrimary,
                            style = display20Bold
                        )

                    }

                }

            }

        }

    }

}

/**
 * Renders one request or response section: a title, then a body row and a headers row stacked as
 * top-rounded and bottom-rounded cards. Each row gets a click handler only when the entry reports
 * its data as available, and the expanded flag goes to the view model unchanged. Sizes and counts
 * arrive already formatted as strings, so no formatting happens here.
 */
@Composable
internal fun EntryComponent(
    modifier: Modifier = Modifier,
    entry: ContentUiState.Entry,
    model: NVHttpDataViewModel,
    expanded: Boolean,
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {

        Text(
            text = entry.title,
            color = AppTheme.appColorScheme.textPrimary,
            style = display20Regular
        )

        // verticalSpacerG separates the section title from its cards.
        verticalSpacerG()

        // The double braces build the click handler. The outer pair is the if branch and the inner
        // pair is the lambda, so bodyAvailable = true yields { model.openBody(expanded) } and
        // false yields null. dividerFor supplies the separator between this top card and the
        // bottom card.
        IslandCard(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            type = IslandType.TOP_ROUNDED,
            onClick = if (entry.bodyAvailable) { { model.openBody(expanded) } } else null,
            divider = IslandType.TOP_ROUNDED.dividerFor(),
            contentPadding = IslandType.TOP_ROUNDED.islandTypePadding()
        ) {

            // This row uses theme tokens for its padding, while the headers row below uses fixed
            // 16.dp/12.dp values.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = paddingLarge, vertical = spacing),
                horizontalArrangement = Arrangement.spacedBy(spacingSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The background fills the full 24.dp circle, and padding(4.dp) then shrinks the
                // icon to 24 − 2×4 = 16.dp inside it. rotate gives 0° when expanded is true
                // (request) and 180° when false (response). Color.Unspecified leaves the
                // drawable's own colours untinted.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_up),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .background(
                            color = AccentColor,
                            shape = CircleShape
                        )
                        .padding(all = 4.dp)
                        .rotate(if (expanded) 0f else 180f),
                    tint = Color.Unspecified
                )

                // weight(1f) gives the label all leftover width, which pushes the size text and
                // chevron to the end of the row.
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f),
                    text = "Body",
                    color = AppTheme.appColorScheme.textSecondary,
                    style = display20Bold
                )

                // The body size is shown whether or not the body is available, so an entry without
                // a body still shows its size text.
                Text(
                    text = entry.bodySize,
                    color = AppTheme.appColorScheme.textPrimary,
                    style = title20Regular
                )

                // The chevron appears under the same condition as the click handler, so it appears
                // only on rows that have one.
                if (entry.bodyAvailable) {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        tint = AppTheme.appColorScheme.accent
                    )
                }

            }

        }

        // This mirrors the body card with the headers flag and openHeaders. It sets no divider
        // because it is the lower half of the pair.
        IslandCard(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            type = IslandType.BOTTOM_ROUNDED,
            onClick = if (entry.headersAvailable) { { model.openHeaders(expanded) } } else null,
            contentPadding = IslandType.BOTTOM_ROUNDED.islandTypePadding()
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Same 24.dp accent circle with a 16.dp icon as the body row, but with no
                // rotation, so it looks the same for request and response.
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .background(
                            color = AccentColor,
                            shape = CircleShape
                        )
                        .padding(all = 4.dp),
                    painter = painterResource(R.drawable.ic_bullet_list),
                    contentDescription = null,
                    tint = Color.Unspecified
                )

                Text(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f),
                    text = "Headers",
                    color = AppTheme.appColorScheme.textSecondary,
                    style = display20Bold
                )

                // headersCount is a preformatted string from the state and is shown even when
                // headers are unavailable.
                Text(
                    text = entry.headersCount,
                    color = AppTheme.appColorScheme.textPrimary,
                    style = title20Regular
                )

                // As in the body row, the chevron follows headersAvailable, the same test that
                // decides whether the card gets a click handler.
                if (entry.headersAvailable) {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        tint = AppTheme.appColorScheme.accent
                    )
                }

            }

        }

    }

}
