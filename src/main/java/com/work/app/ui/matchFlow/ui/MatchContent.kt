/*
 * Builds the match screen in Compose: a toolbar whose title cross-fades between team names with
 * the score and the sport name, a header that switches between info, timeline, broadcast and
 * statistics views, a row of header tab buttons with a sliding indicator, and the paged content
 * below. MatchContent collects the view model's toolbar, sport and view state flows and passes
 * them down. One ToolbarScrollState links the parts: its collapse fraction sets the toolbar text
 * alpha, its offset slides the header, and its toolbar state hides the tab row. Header sizes are
 * written back into it, and user actions return to MatchViewModel through callbacks.
 */
package com.work.app.ui.matchFlow.ui

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.api.ext.getBetRadarId
import com.work.app.model.SportColor
import com.work.app.model.sportUIModel
import com.work.app.model.theme
import com.work.app.model.TeamsLogoUI
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.hintBottomDialog.model.HintBottomCDR
import com.work.app.uiCoreCompose.components.hintBottomDialog.util.HintBottomDialogUiStateBuilder
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogRoutingBridge
import com.work.app.report.event.MatchEventAnalyticsBundle
import com.work.app.report.event.TeamLogoDownloadErrorEvent
import com.work.app.repository.impl.MatchRepositoryImpl
import com.work.app.ui.matchFlow.MatchDestination
import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.ui.matchFlow.composables.MatchScreenScaffold
import com.work.app.ui.matchFlow.composables.Saver
import com.work.app.ui.matchFlow.composables.ToolbarScrollState
import com.work.app.ui.matchFlow.composables.ToolbarState
import com.work.app.ui.matchFlow.headerTabFragment.HeaderTabInfoViewState
import com.work.app.ui.matchFlow.other.HeaderTabConfig
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarContent
import com.work.app.ui.matchFlow.ui.broadcast_top_bar.BroadcastTopBarViewModel
import com.work.app.ui.matchFlow.ui.info_top_bar.HeaderInfoContent
import com.work.app.ui.matchFlow.ui.timeline_top_bar.TimelineContent
import com.work.app.ui.matchFlow.ui.timeline_top_bar.TimelineTopBarViewModel
import com.work.app.ui.matchFlow.viewStates.MatchToolbarViewState
import com.work.app.ui.matchFlow.viewStates.MatchViewState
import com.work.app.ui.miniPlayerFlow.contract.MiniPlayerBridgeImpl
import com.work.app.ui.miniPlayerFlow.rememberMiniPlayerVisibility
import com.work.app.uiCoreCompose.components.balance.ToolbarBalanceButton
import com.work.app.uiCoreCompose.components.click.clickableNoRipple
import androidx.compose.foundation.combinedClickable
import com.work.app.uiCoreCompose.components.toolbar.ResolveToolbarIcon
import com.work.app.uiCoreCompose.components.toolbar.ToolbarContentColor
import com.work.app.uiCoreCompose.components.toolbar.defaultContentColor
import com.work.app.uiCoreCompose.composables.CustomEllipsizedText
import com.work.app.uiCoreCompose.compositionLocals.LocalSportPaletteSupported
import com.work.app.uiCoreCompose.icons.broadcast
import com.work.app.uiCoreCompose.icons.MainIconsPack
import com.work.app.uiCoreCompose.theme.bodyTextStyle
import com.work.app.uiCoreCompose.theme.CaptionTextStyle
import com.work.app.uiCoreCompose.theme.secondaryTextStyle
import com.work.app.uiCoreCompose.theme.title16Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.utils.collectSharedFlowInLaunchedEffect
import com.work.videosapi.model.MatchVideoInfo
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import kotlin.math.roundToInt

/**
 * Draws up to three header tab buttons (info, timeline, broadcast) in a rounded translucent strip.
 * Each button fades in or out with its own visibility flag. The selected tab is marked by a 44dp
 * rounded rectangle drawn behind the buttons at an animated horizontal offset.
 */
@Composable
fun ActionsRow(
    indicatorColor: Color,
    isInfoVisible: Boolean,
    isInfoSelected: Boolean,
    isTimelineVisible: Boolean,
    isTimelineSelected: Boolean,
    isBroadcastVisible: Boolean,
    isBroadcastSelected: Boolean,
    viewModel: MatchViewModel,
    onTabSelected: (HeaderTabConfig) -> Unit,
    modifier: Modifier,
) {
    // Needed because the indicator is drawn in pixels, while the offsets below are given in dp.
    val density = LocalDensity.current
    // Horizontal position of the selection indicator, one 48dp step per visible action
    val indicatorOffset = animateFloatAsState(
        targetValue = when {
            // Offsets are fixed per tab, not measured, and each step of 48dp equals the 44dp
            // indicator plus the 4dp row spacing. Timeline gives 48dp. Broadcast gives 96dp when
            // the timeline button is shown, else 48dp. Info or any other selection gives 0. For
            // example, at density 2.0 broadcast with timeline visible animates the indicator to
            // 192px over 250ms.
            isTimelineSelected -> with(density) { 48.dp.toPx() }
            isBroadcastSelected -> with(density) { (if (isTimelineVisible) 96 else 48).dp.toPx() }
            else -> 0f
        },
        animationSpec = tween(durationMillis = 250),
        label = "header indicator offset",
    )
    // Modifier order matters here. clip comes first, so the tint and indicator follow the rounded
    // corners. drawBehind tints the whole strip, including its 4dp padding. drawWithContent comes
    // after padding, so an indicator offset of 0 lines up with the first button rather than the
    // strip edge. animateContentSize smooths width changes as buttons appear or disappear.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .drawBehind { drawRect(Color.White.copy(alpha = 0.1f)) }
            .padding(4.dp)
            .drawWithContent {
                // The indicator takes the full inner height of the row but keeps a fixed 44dp
                // width, whatever size the buttons measure.
                drawRoundRect(
                    color = indicatorColor,
                    topLeft = Offset(indicatorOffset.value, 0f),
                    size = Size(44.dp.toPx(), size.height),
                    cornerRadius = CornerRadius(8.dp.toPx()),
                )
                // Content is drawn after the indicator, so the buttons sit on top of it.
                drawContent()
            }
            .animateContentSize(animationSpec = tween(durationMillis = 250)),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AnimatedVisibility(
            visible = isInfoVisible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Each tab button calls onTabSelected with its own config. The row only reports the
            // tap; whoever holds the state decides what is selected.
            HeaderTabActionButton(
                tab = HeaderTabConfig.Info,
                isSelected = isInfoSelected,
                onClick = { onTabSelected(HeaderTabConfig.Info) },
            )
        }
        AnimatedVisibility(
            visible = isTimelineVisible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            HeaderTabActionButton(
                tab = HeaderTabConfig.Timeline,
                isSelected = isTimelineSelected,
                onClick = { onTabSelected(HeaderTabConfig.Timeline) },
            )
        }
        AnimatedVisibility(
            visible = isBroadcastVisible,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Unlike the other two buttons, this one takes its config from the view model. So the
            // same value is shown here and sent back on tap.
            HeaderTabActionButton(
                tab = viewModel.broadcastTabConfig,
                isSelected = isBroadcastSelected,
                onClick = { onTabSelected(viewModel.broadcastTabConfig) },
            )
        }
    }
}

/**
 * Maps the match view state to visibility and selection flags for ActionsRow, and sends tab taps
 * to viewModel.wannaSelectHeaderTab. The whole row expands from the top or shrinks toward it as
 * isVisible changes.
 */
@Composable
fun ActionsTopBar(
    isVisible: Boolean,
    indicatorColor: Color,
    viewState: MatchViewState,
    viewModel: MatchViewModel,
    modifier: Modifier,
) {
    // Both enter and exit wait 250ms before a 250ms size animation, so the row settles 500ms after
    // isVisible flips.
    AnimatedVisibility(
        visible = isVisible,
        enter = expandVertically(
            animationSpec = tween(durationMillis = 250, delayMillis = 250),
            expandFrom = Alignment.Top,
        ),
        exit = shrinkVertically(
            animationSpec = tween(durationMillis = 250, delayMillis = 250),
            shrinkTowards = Alignment.Top,
        ),
    ) {
        // Selection is decided by the subtype of headerTabConfig. A config that is none of Info,
        // Timeline or Video leaves every button unselected, with the indicator at offset 0.
        val selectedTab = viewState.baseContent.headerTabConfig
        // The info button is shown only when the view state reports secondary actions. Timeline
        // and broadcast follow their own tab flags.
        ActionsRow(
            indicatorColor = indicatorColor,
            isInfoVisible = viewState.actions.hasSecondaryActions,
            isInfoSelected = selectedTab is HeaderTabConfig.Info,
            isTimelineVisible = viewState.actions.isTimelineTabVisible,
            isTimelineSelected = selectedTab is HeaderTabConfig.Timeline,
            isBroadcastVisible = viewState.actions.isVideoTabVisible,
            isBroadcastSelected = selectedTab is HeaderTabConfig.Video,
            viewModel = viewModel,
            onTabSelected = { viewModel.wannaSelectHeaderTab(it) },
            modifier = modifier,
        )
    }
}

/**
 * Renders the info header and keeps the toolbar scroll state told of the header's measured height.
 */
@Composable
fun InfoTopBar(
    state: HeaderTabInfoViewState,
    toolbarState: ToolbarScrollState,
    onTeamLogoError: (TeamsLogoUI.Team, Throwable) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Holds the last reported height, so a relayout at the same size sends no update. It is
    // saveable, so the value persists across recreation.
    val headerHeight = rememberSaveable { mutableIntStateOf(0) }
    HeaderInfoContent(
        state,
        onTeamLogoError,
        Modifier.onSizeChanged { size ->
            if (headerHeight.intValue != size.height) {
                headerHeight.intValue = size.height
                // Launched in a coroutine because onSizeChanged runs outside one. The scope ties
                // the call to this composable's lifetime.
                scope.launch { toolbarState.updateHeaderHeight(size.height) }
            }
        },
    )
}

/**
 * Screen root. It collects the view model's state flows and owns the saveable ToolbarScrollState.
 * It runs the effects that sync collapse progress, view state, colors, orientation and toolbar
 * effects, then fills MatchScreenScaffold with the toolbar and header as top bar and the pages as
 * content.
 */
@Composable
fun MatchContent(
    modifier: Modifier = Modifier,
    viewModel: MatchViewModel,
    topBarListener: MatchDestination,
    toolbarIconFormat: ToolbarIconFormat,
    wannaChangeColors: () -> Unit,
    topBarBackgroundColorState: State<Color>,
) {
    val isDarkTheme = AppTheme.appColorScheme.isDark
    val configuration = LocalConfiguration.current
    val sportPaletteSupported = LocalSportPaletteSupported.current
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest value.
    val toolbarState = viewModel.toolbarState.collectAsStateWithLifecycle()
    val sportState = viewModel.sport.collectAsStateWithLifecycle()
    val viewState = viewModel.viewState.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // The Saver is built with the composition's scope, so a restored scroll state gets a live
    // scope for its animations. A fresh state starts at 0f and 0f.
    val toolbarScrollState = rememberSaveable(saver = ToolbarScrollState.Saver(scope)) {
        ToolbarScrollState(0f, 0f, scope)
    }

    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Keyed on orientation, so this value changes only on rotation. The orientation LaunchedEffect
    // below therefore restarts only then.
    val isLandscapeState = remember(configuration.orientation) {
        isLandscape
    }

    // The remember keys rebuild the derived state when dark mode or palette support change.
    // Reading sportState inside derivedStateOf updates it when the sport changes. The theme is
    // null while no sport is known.
    val theme = remember(isDarkTheme, sportPaletteSupported) {
        derivedStateOf {
            sportState.value?.let { sportUIModel(it.id).sportColor.theme(isDarkTheme, sportPaletteSupported) }
        }
    }
    // Mirrors the collapse fraction. ToolbarContent reads it only inside graphicsLayer lambdas, so
    // scrolling updates alpha at draw time without recomposing the toolbar.
    val pageOffset = remember { mutableFloatStateOf(0f) }
    DisposableEffect(Unit) {
        onDispose { }
    }
    // snapshotFlow emits the current fraction first, then each change. So pageOffset is correct
    // right after this effect starts.
    LaunchedEffect(viewModel, toolbarScrollState) {
        snapshotFlow { toolbarScrollState.collapseFraction }.collect {
            pageOffset.floatValue = it
        }
    }
    // Every new view state, including the one current at start, is passed to the scroll state.
    // Keyed on viewModel only, so collection survives recompositions.
    LaunchedEffect(viewModel) {
        snapshotFlow { viewState.value }.collect {
            toolbarScrollState.onViewStateChanged(it)
        }
    }
    // Runs on first composition and again whenever the sport value changes, including to or from
    // null.
    LaunchedEffect(sportState.value) {
        wannaChangeColors()
    }
    // Reports the orientation once at start and again after each rotation.
    LaunchedEffect(isLandscapeState) {
        topBarListener.onOrientationChanged(isLandscapeState)
    }
    // Each toolbar effect expands or shrinks the toolbar, as its payload says.
    viewModel.toolbarEffects.collectSharedFlowInLaunchedEffect {
        it.handleToolbarEffect(toolbarScrollState)
    }
    MatchScreenScaffold(
        modifier = modifier,
        color = AppTheme.appColorScheme.run { background },
        scrollState = toolbarScrollState,
        topBar = {
            Column {
                // The toolbar's balance callback goes to onGiftClick and its deposit callback to
                // onDepositClick. Inside ToolbarContent these become the balance button's bonus
                // and balance clicks. The action icon shares, and the hidden area opens match
                // details.
                ToolbarContent(
                    modifier = Modifier,
                    onBalanceClick = {
                        viewModel.onGiftClick()
                    },
                    collapseProgress = { pageOffset.floatValue },
                    onDepositClick = {
                        viewModel.onDepositClick()
                    },
                    onActionIconClick = {
                        viewModel.onShareClick()
                    },
                    onHiddenAreaClick = {
                        viewModel.showMatchDetailsDialog()
                    },
                    backgroundColorState = topBarBackgroundColorState,
                    toolbarIconFormat = toolbarIconFormat,
                    topBarListener = topBarListener,
                    toolbarViewState = toolbarState.value,
                )
                // In landscape only the toolbar is shown. The header and the tab row are left out
                // entirely, and ScreenContent also hides its tabs and pages.
                if (!isLandscapeState) {
                    // The timeline needs both the sport id and the BetRadar id of the current base
                    // match. Either may be null here, and PrimaryTopBarContent checks them.
                    PrimaryTopBarContent(
                        soccerFeature = sportState.value?.id,
                        matchId = viewModel.currentBaseMatch?.getBetRadarId(),
                        viewModel = viewModel,
                        viewState = viewState.value,
                        backgroundColorState = topBarBackgroundColorState,
                        headerTabConfig = viewState.value.baseContent.headerTabConfig,
                        toolbarState = toolbarScrollState,
                    )
                    // The tab row stays visible in every toolbar state except fully collapsed. Its
                    // indicator uses the sport theme's action button color, or translucent white
                    // while no theme exists.
                    ActionsTopBar(
                        isVisible = toolbarScrollState.toolbarState.value != ToolbarState.Collapsed,
                        indicatorColor = theme.value?.actionButtonBackgroundColor ?: Color.White.copy(alpha = 0.1f),
                        viewState = viewState.value,
                        viewModel = viewModel,
                        modifier = Modifier,
                    )
                }
            }
        },
        content = {
            // The pages, and the statistics and subscription sheets over them.
            with(MatchContentScaffold(viewModel, isLandscapeState, viewState, toolbarScrollState, theme, configuration)) { Content() }
        }
    )

}

/**
 * Toolbar row under the status bar: navigation icon, title area, optional share button, optional
 * balance button and a small hidden tap target. The title area stacks two layers that cross-fade
 * by collapseProgress. The sport name is drawn at alpha p and the names and score at 1 − p, so at
 * p = 0.25 they are 25% and 75% opaque.
 */
@Composable
fun ToolbarContent(
    modifier: Modifier,
    onBalanceClick: () -> Unit,
    collapseProgress: () -> Float,
    onDepositClick: () -> Unit,
    onActionIconClick: () -> Unit,
    onHiddenAreaClick: () -> Unit,
    backgroundColorState: State<Color>,
    toolbarIconFormat: ToolbarIconFormat,
    topBarListener: MatchDestination,
    toolbarViewState: MatchToolbarViewState,
    color: ToolbarContentColor = defaultContentColor,
) {
    // Derived from the current background through the content color policy and animated over
    // 250ms. Only the balance button uses it; the other toolbar text is fixed white.
    val contentColor = animateColorAsState(
        targetValue = color.contentColorFor(backgroundColorState.value),
        animationSpec = tween(durationMillis = 250),
        label = "content color animation",
    )
    // The background is applied before the status bar padding, so the color fills behind the
    // status bar while the content sits below it.
    Row(
        modifier = modifier
            .background(backgroundColorState.value, RectangleShape)
            .padding(WindowInsets.statusBars.asPaddingValues()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ResolveToolbarIcon(
            topBarListener = topBarListener,
            toolbarIconFormat = toolbarIconFormat,
        )
        // weight(1f) gives the title area all the width left after the icons and buttons, with an
        // 8dp gap on its end.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Fully transparent when the toolbar is expanded (progress 0) and opaque when
            // collapsed (progress 1).
            Text(
                text = toolbarViewState.sportName,
                modifier = Modifier.graphicsLayer { alpha = collapseProgress() },
                color = Color.White,
                letterSpacing = 0.25.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = title16Medium,
            )
            // Fixed at 56dp high so both stacked layers share one height while cross-fading.
            Row(
                modifier = Modifier
                    .graphicsLayer { alpha = 1f - collapseProgress() }
                    .fillMaxWidth()
                    .height(56.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val namesAndScore = toolbarViewState.namesAndScoreViewState
                val score = namesAndScore.score
                // The score column appears only when a score exists, and each of its two lines
                // only when non-empty. IntrinsicSize.Max with fillMaxWidth makes both badges as
                // wide as the wider text.
                if (score != null) {
                    Column(
                        modifier = Modifier.width(IntrinsicSize.Max),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        if (score.first.isNotEmpty()) {
                            Text(
                                text = score.first,
                                modifier = Modifier
                                    .defaultMinSize(minHeight = 16.dp)
                                    .fillMaxWidth()
                                    .background(Color.White.copy(alpha = 0.2f), RoundedCornerShape(4.dp))
                                    .wrapContentSize()
                                    .padding(horizontal = 4.dp),
                                color = Color.White,
                                letterSpacing = 0.4.sp,
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                style = CaptionTextStyle,
                            )
                        }
                        if (score.second.isNotEmpty()) {
                            Text(
                                text = score.second,
                                modifier = Modifier
                                    .defaultMinSize(minHeight = 16.dp)
                                    .fillMaxWidth()
                                    .background(Color.White.copy(alpha = 0.2f), RoundedCornerShape(4.dp))
                                    .wrapContentSize()
                                    .padding(horizontal = 4.dp),
                                color = Color.White,
                                letterSpacing = 0.4.sp,
                                textAlign = TextAlign.Center,
                                maxLines = 1,
                                style = CaptionTextStyle,
                            )
                        }
                    }
                }
                // The team names stack with an 8dp gap, centred in the 56dp height. An empty name
                // is skipped, so a single name sits alone in the middle.
                Column(
                    modifier = Modifier.fillMaxHeight(),
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                ) {
                    if (namesAndScore.team1Name.isNotEmpty()) {
                        Text(
                            text = namesAndScore.team1Name,
                            modifier = Modifier,
                            color = Color.White,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = CaptionTextStyle,
                        )
                    }
                    if (namesAndScore.team2Name.isNotEmpty()) {
                        Text(
                            text = namesAndScore.team2Name,
                            modifier = Modifier,
                            color = Color.White,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = CaptionTextStyle,
                        )
                    }
                }
            }
        }
        // Shown only when the toolbar view state allows it. The tap goes to onActionIconClick,
        // which MatchContent wires to sharing.
        if (toolbarViewState.isShareButtonVisible) {
            IconButton(
                onClick = { onActionIconClick() },
                modifier = Modifier.size(28.dp),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = Color.White.copy(alpha = 0.25f),
                    contentColor = Color.White,
                ),
                shape = RoundedCornerShape(8.dp),
            ) {
                Icon(imageVector = MainIconsPack.primary.broadcast, contentDescription = null)
            }
        }
        // The balance button is omitted whenever there is no balance state.
        toolbarViewState.balanceState?.let { balance ->
            ToolbarBalanceButton(
                modifier = Modifier.padding(start = 12.dp),
                balanceState = balance,
                textColor = contentColor.value,
                onBonusClick = onBalanceClick,
                onBalanceClick = onDepositClick,
            )
        }
        // A 12×56dp area with no drawing and no ripple at the row's end. A tap calls
        // onHiddenAreaClick, which opens the match details dialog in MatchContent. A long press is
        // accepted but does nothing.
        Box(
            modifier = Modifier
                .size(width = 12.dp, height = 56.dp)
                .combinedClickable(interactionSource = null, indication = null,
                    onClick = { onHiddenAreaClick() },
                    onLongClick = {},
                ),
        )
    }
}

/**
 * Header under the toolbar that cross-fades between tab views as headerTabConfig changes. It
 * slides vertically by the scroll state's animated offset and publishes its height as that state's
 * maxOffset, which bounds how far it can slide.
 */
@Composable
fun PrimaryTopBarContent(
    soccerFeature: Int?,
    matchId: Long?,
    viewModel: MatchViewModel,
    viewState: MatchViewState,
    backgroundColorState: State<Color>,
    headerTabConfig: HeaderTabConfig,
    toolbarState: ToolbarScrollState,
    modifier: Modifier = Modifier,
) {
    val headerSize = remember { mutableStateOf(IntSize.Zero) }
    // On first composition and whenever the mini player appears or disappears, the toolbar expands
    // unless the mini player is showing.
    val isMiniPlayerVisible = rememberMiniPlayerVisibility().value
    LaunchedEffect(isMiniPlayerVisible) {
        expandToolbarUnlessMiniPlayer(toolbarState)
    }
    // zIndex(1f) draws the header above sibling content it overlaps while sliding. The two
    // onSizeChanged calls see the size before offset is applied, so the full header height is
    // reported even when it is partly scrolled away.
    Box(
        modifier = modifier
            .zIndex(1f)
            .onSizeChanged { headerSize.value = it }
            .onSizeChanged { toolbarState.maxOffset.floatValue = it.height.toFloat() }
            .offset { IntOffset(0, toolbarState.offsetAnimatable.value.roundToInt()) },
    ) {
        // Only a change of headerTabConfig triggers the cross-fade. The background color is drawn
        // behind the whole slot, so both fading views sit on the toolbar color.
        AnimatedContent(
            targetState = headerTabConfig,
            modifier = Modifier.drawBehind { drawRect(backgroundColorState.value) },
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "top bar content animation",
        ) { config ->
            when (config) {
                is HeaderTabConfig.Info -> {
                    // Logo download errors are logged only when a current base match exists.
                    // Without one the error is dropped.
                    InfoTopBar(
                        state = viewState.headerTabInfoViewState,
                        toolbarState = toolbarState,
                        onTeamLogoError = { team, error ->
                            viewModel.currentBaseMatch?.let { match ->
                                viewModel.appReport.logEvent(TeamLogoDownloadErrorEvent(team, match, viewModel.screen, error))
                            }
                        },
                    )
                }

                is HeaderTabConfig.Timeline -> {
                    // Without a sport id or a BetRadar id the timeline slot renders nothing, so
                    // the header area is empty for that tab.
                    if (soccerFeature != null && matchId != null) {
                        TimelineTopBar(
                            soccerFeature = soccerFeature,
                            matchId = matchId,
                            modifier = Modifier,
                        )
                    }
                }

                is HeaderTabConfig.Video -> {
                    // Without video info (none handed in from the mini player) the broadcast
                    // header's view model asks the video service itself.
                    BroadcastTopBar(
                        repository = viewModel.matchRepository,
                        video = config,
                        videoInfo = viewModel.matchVideo,
                        modifier = Modifier,
                    )
                }

                else -> {
                    // Any config other than Info, Timeline or Video falls through to the
                    // statistics header.
                    StatisticsTopBar(
                        modifier = Modifier,
                        state = viewState,
                        viewModel = viewModel,
                    )
                }
            }
        }
    }
}

/**
 * Portrait page area: a tab row over a pager, both built from the view state's page items. Every
 * settled page index and every tab tap is reported through pageChanged.
 */
@Composable
fun ScreenContent(
    isLandscape: Boolean,
    state: MatchViewState,
    theme: SportColor.Theme?,
    repository: MatchRepositoryImpl,
    pageChanged: (Int) -> Unit,
    onWannaLogin: () -> Unit,
    onWannaDeposit: () -> Unit,
) {
    Column(modifier = Modifier) {
        // Recomputed whenever a new state object arrives, so the pager's page count follows the
        // latest page items.
        val tabs = remember(state) { state.pageItems }
        // The page count is read through the lambda on each use, so a new tabs list changes it
        // without recreating the pager state.
        val pagerState = rememberPagerState { tabs.size }
        LaunchedEffect(pagerState) {
            // Emits the starting page (0 for a new pager) and then every change of currentPage.
            snapshotFlow { pagerState.currentPage }.collect {
                pageChanged(it)
            }
        }
        // The tab row needs at least two pages and portrait orientation. The pages below need at
        // least one page and portrait.
        AnimatedVisibility(
            visible = tabs.size > 1 && !isLandscape,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            TabRowPages(
                pagerState = pagerState,
                theme = theme,
                items = tabs,
                onTabClick = pageChanged,
            )
        }
        AnimatedVisibility(
            visible = tabs.isNotEmpty() && !isLandscape,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // Login and deposit requests from the pages are passed as the first and second
            // callbacks.
            MatchPages(
                pagerState = pagerState,
                items = tabs,
                repository = repository,
                onFirstCallback = onWannaLogin,
                onSecondCallback = onWannaDeposit,
            )
        }
    }
}

/**
 * Statistics header row: live icon, time text, a two-line info text with a "more" link, optional
 * statistics content and a favourite toggle with a Lottie burst and a pulsing icon.
 */
@Composable
fun StatisticsTopBar(
    modifier: Modifier,
    state: MatchViewState,
    viewModel: MatchViewModel,
) {
    Column(modifier = modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (state.isLiveIconVisible) {
                Icon(
                    imageVector = MainIconsPack.primary.broadcast,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 4.dp)
                        .size(14.dp),
                    tint = Color.White,
                )
            }
            if (state.isTimeTextVisible) {
                // Every apostrophe in the time text becomes a space plus the localized minute
                // label. For example, "45'" becomes "45 " followed by that label.
                val minutesSuffix = " " + stringResource(R.string.livechat_queue_message_template_time_format_min)
                Text(
                    text = state.timeText.replace("'", minutesSuffix),
                    color = Color.White,
                    style = secondaryTextStyle,
                )
            }
            // Limits the info text to two lines with an ellipsis link. Tapping opens a hint bottom
            // dialog on the last dialog host, titled with the comment string and showing the full
            // info text.
            CustomEllipsizedText(
                text = state.infoText,
                ellipsisText = stringResource(R.string.more_3),
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f),
                onClick = { ComposeDialogRoutingBridge.showDialogOnLastHost(HintBottomCDR(HintBottomDialogUiStateBuilder().apply { title = R.string.comment.toTextWrapper(); subtitle = state.infoText.toTextWrapper() }.build())) },
                maxLines = 2,
                color = Color.White.copy(alpha = 0.7f),
                title = bodyTextStyle,
                spanStyle = SpanStyle(
                    color = Color.White,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.4.sp,
                ),
                lineHeight = 14.sp,
            )
            androidx.compose.animation.AnimatedVisibility(
                visible = state.isStatisticsVisible,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Shown and hidden with a fade as the state's statistics flag changes.
                StatisticsTopBarContent(viewModel)
            }
            val favourite = state.favourite
            // The favourite button is drawn only when it is flagged visible and has a drawable.
            if (favourite.isVisible) {
                val icon = favourite.drawable
                if (icon != null) {
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .clickableNoRipple(onClick = { viewModel.toggleFavorite() })
                            .background(Color.White.copy(alpha = 0.2f), RectangleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Converted once per drawable instance. A BitmapDrawable hands over its
                        // bitmap, and a VectorDrawable is rasterised at its intrinsic size. Any
                        // other drawable type throws IllegalArgumentException during composition.
                        val bitmap = remember(icon) {
                            val androidBitmap = when (icon) {
                                is BitmapDrawable -> icon.bitmap
                                is VectorDrawable -> {
                                    // Bitmap.createBitmap throws for a zero or negative width or
                                    // height, so the vector needs positive intrinsic dimensions.
                                    val vectorBitmap = Bitmap.createBitmap(
                                        icon.intrinsicWidth,
                                        icon.intrinsicHeight,
                                        Bitmap.Config.ARGB_8888,
                                    )
                                    val canvas = Canvas(vectorBitmap)
                                    // Setting the bounds to the whole canvas makes the vector fill
                                    // the bitmap exactly.
                                    icon.setBounds(0, 0, canvas.width, canvas.height)
                                    icon.draw(canvas)
                                    vectorBitmap
                                }

                                else -> throw IllegalArgumentException("Unsupported drawable type")
                            }
                            androidBitmap.asImageBitmap()
                        }
                        // The composition loads asynchronously. Until it is ready its value is
                        // null and LottieAnimation draws nothing.
                        val composition = rememberLottieComposition(
                            LottieCompositionSpec.RawRes(R.raw.lottie_favourite_action_added)
                        )
                        val lottieAnimatable = remember { LottieAnimatable() }
                        // Icon scale is held at 1 when idle. The result handler animates it for
                        // the pulse.
                        val scale = remember { Animatable(1f) }
                        // Each favourite result vibrates, plays the Lottie and pulses the icon as
                        // its flags say, each effect in its own coroutine.
                        val context = LocalContext.current
                        // Keyed on viewModel, so collection starts once and restarts only for a
                        // different view model.
                        LaunchedEffect(viewModel) {
                            collectFavouriteResults(viewModel, context, lottieAnimatable, composition, scale)
                        }
                        // Fills the 28dp box and is drawn before the icon, so the burst appears
                        // behind it.
                        LottieAnimation(
                            composition = composition.value,
                            progress = { lottieAnimatable.progress },
                            modifier = Modifier.fillMaxSize(),
                        )
                        // Color.Unspecified keeps the bitmap's own colors. The scale comes from
                        // the Animatable, so the pulse does not change layout.
                        Icon(
                            bitmap = bitmap,
                            contentDescription = null,
                            modifier = Modifier
                                .graphicsLayer(scaleX = scale.value, scaleY = scale.value)
                                .size(20.dp),
                            tint = Color.Unspecified,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Timeline header at a fixed 240dp height. Its view model comes from Koin, keyed by match id, so
 * each match gets its own instance within the current view model store.
 */
@Composable
fun TimelineTopBar(
    soccerFeature: Int,
    matchId: Long,
    modifier: Modifier,
    viewModel: TimelineTopBarViewModel = koinViewModel(key = "timeline_for_match_$matchId") {
        // Passed in this order: sport id, then match id. They are used only when the keyed view
        // model is first created.
        parametersOf(soccerFeature, matchId)
    },
) {
    TimelineContent(
        viewModel,
        modifier
            .fillMaxWidth()
            .height(240.dp),
    )
}

/**
 * Broadcast header whose view model Koin keys by the video's match id.
 */
@Composable
fun BroadcastTopBar(
    repository: MatchRepositoryImpl,
    video: HeaderTabConfig.Video,
    videoInfo: MatchVideoInfo.Success?,
    modifier: Modifier,
    viewModel: BroadcastTopBarViewModel = koinViewModel(key = video.matchId.toString()) {
        // The factory runs only when no view model exists yet for this key. An existing instance
        // keeps the analytics bundle, video check, repository and video info it was created with.
        parametersOf(MatchEventAnalyticsBundle(video.sportName, video.matchId, video.matchName, video.sportId), video.videoIdCheck, repository, videoInfo)
    },
) {
    // All broadcast rendering and loading are delegated to the content composable and its view
    // model.
    BroadcastTopBarContent(viewModel, modifier)
}
