/*
 * Builds a "Debug Mode" screen: a scaffold whose top bar holds a search field, a lazy list of the
 * view model's items, and a confetti overlay on top of the list. SecretContent measures its
 * content area with BoxWithConstraints and passes that width and height to GrantedEffectComponent.
 * GrantedEffectComponent turns each playEffectOutput event into positioned LottieEntry values and
 * clears them again on a timer. Each LottieComponent waits for its entry's delay, then plays the
 * confetti once and vibrates.
 */
package com.work.app.ui.secret.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.secret.SecretDestination
import com.work.app.ui.secret.impl.SecretViewModel
import com.work.app.ui.secret.unlock.UnlockDialog
import com.work.app.uiCoreCompose.components.inputNew.kit.search.SearchTextField
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.island.IslandBox
import com.work.app.uiCoreCompose.components.list.HandleListHolderScroll
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.defaultPadding
import com.work.app.uiCoreCompose.theme.listBottomPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.utils.nonNegativeDp
import com.work.app.util.vibrate
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Overlay that keeps the current batch of confetti entries. Each new event replaces the batch, and
 * a pending job empties it once the last animation should be done.
 */
@Composable
private fun GrantedEffectComponent(viewModel: SecretViewModel, modifier: Modifier, maxWidth: Dp, maxHeight: Dp) {
    val coroutineScope = rememberCoroutineScope()
    // A snapshot state list, so adding or clearing entries recomposes the Box below without any
    // other signal.
    val effectList = remember { mutableStateListOf<LottieEntry>() }
    // Holds the pending clear-out job so a later event can cancel it.
    val removalJob = remember { mutableStateOf<Job?>(null) }
    // Keyed on the measured size, so a size change restarts collection and later events are
    // positioned with the new bounds.
    LaunchedEffect(viewModel, maxWidth, maxHeight) {
        viewModel.playEffectOutput.collect { event ->
            if (maxWidth != 0.dp && maxHeight != 0.dp) {
                // Converts fractions of the free space into padding. For example, with maxHeight
                // 800dp and size 200dp the value handed to nonNegativeDp is 600, and that result
                // times paddingTopFraction becomes the top offset.
                val entries = event.entries.map {
                    val size = it.size
                    LottieEntry(
                        size = size,
                        delay = it.delay,
                        paddingTop = nonNegativeDp((maxHeight - size).value).dp * it.paddingTopFraction,
                        paddingStart = nonNegativeDp((maxWidth - it.size).value).dp * it.paddingStartFraction,
                    )
                }

                // Cancelling first stops an older timer from wiping this newer batch early;
                // clearing stops two batches from stacking.
                removalJob.value?.cancel()
                effectList.clear()
                // An empty event only clears the overlay and starts no timer.
                if (entries.isNotEmpty()) {
                    effectList.addAll(entries)
                    // Remove the effects once the latest-starting animation has had time to finish
                    removalJob.value = coroutineScope.launch {
                        // The non-null assertion holds because entries was just checked to be
                        // non-empty. Timing follows the largest delay, e.g. delays 0, 400 and 900
                        // ms clear the list at 3900 ms.
                        val model = entries.maxByOrNull { it.delay }!!
                        delay(model.delay + 3000L)
                        effectList.clear()
                    }
                }
            }
        }
    }

    Box(modifier = modifier) {
        // Every entry is placed by its start and top padding inside the same full-size Box, so
        // they overlap freely.
        effectList.forEach {
            LottieComponent(
                entry = it,
                modifier = Modifier
                    .padding(start = it.paddingStart, top = it.paddingTop)
                    .size(it.size)
            )
        }
    }
}

/**
 * Plays one confetti animation for an entry after the entry's delay, with a short vibration.
 */
@Composable
internal fun LottieComponent(entry: LottieEntry, modifier: Modifier) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Keyed on entry, so a different entry starts again in the not-playing state.
    val state = remember(entry) { mutableStateOf(false) }
    LaunchedEffect(entry) {
        // Launched in the component's remembered scope, not the effect's own coroutine. The wait
        // is tied to this composable's lifetime and is cancelled when it leaves composition.
        scope.launch {
            delay(entry.delay)
            state.value = true
            // The vibration comes 200 ms after playback starts, not together with it.
            delay(200L)
            context.vibrate(1, 30L)
        }
    }

    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.lottie_confetti)
    )
    // isPlaying only moves from false to true, and restartOnPlay is false, so each entry plays
    // through from the start a single time.
    val progressAnimation = animateLottieCompositionAsState(
        composition = composition,
        isPlaying = state.value,
        restartOnPlay = false,
    )
    // Progress is passed as a lambda, so frame updates are read at draw time rather than
    // recomposing this function.
    LottieAnimation(
        composition = composition,
        progress = { progressAnimation.progress },
        modifier = modifier
    )
}

/**
 * Connects the view model to the screen: its content state feeds the list, its textField feeds the
 * search box, and its effect events feed the confetti overlay.
 */
@Composable
fun SecretContent(
    modifier: Modifier,
    secretContract: SecretViewModel,
    topBarListener: SecretDestination,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>
) {
    // Collection runs only while the lifecycle is at least started, so the list shows the latest
    // items after the screen returns.
    val contentState = secretContract.contentState.collectAsStateWithLifecycle()
    val listState = rememberLazyListState()

    UnlockDialog(secretContract)
    HandleListHolderScroll(route = "/secret_main/{screen_bundle}/{no_anim}", listState = listState)

    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                title = "Debug Mode",
                content = { _ ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(color = AppTheme.appColorScheme.background, shape = RectangleShape),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // The search field's text and callbacks come from the view model's
                        // textField contract, not from local state.
                        SearchTextField(
                            textFieldContract = secretContract.textField,
                            modifier = Modifier
                                .padding(defaultPadding)
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .testTag("input:tech_search"),
                        )
                    }
                }, onNavigate = { },
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState,
                trailingContent = { _ ->
                    ToolbarIcon(
                        iconRes = R.drawable.ic_share,
                        onClick = secretContract::onBackPressed
                    )
                }
            )
        }
    ) { innerPadding ->
        BoxWithConstraints(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
        ) {
            // Hosts the item list. The view model also acts as the callback for item interactions.
            IslandBox(modifier = Modifier.fillMaxSize()) {
                // Bottom padding adds the navigation bar inset, listBottomPadding and the bottom
                // content height, e.g. 24 + 16 + 56 = 96dp, so the last items can scroll clear of
                // both bars.
                FlexibleLazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    items = contentState.value.items,
                    listState = listState,
                    callback = secretContract,
                    contentPadding = PaddingValues(
                        bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() +
                            (listBottomPadding + LocalBottomContentHeight.current)
                    )
                )
            }
            // Composed after IslandBox in the same Box, so the confetti draws over the list.
            // maxWidth and maxHeight are the constraints of the area left after innerPadding.
            GrantedEffectComponent(
                modifier = Modifier.fillMaxSize(),
                viewModel = secretContract,
                maxWidth = maxWidth,
                maxHeight = maxHeight
            )
        }
    }
}
