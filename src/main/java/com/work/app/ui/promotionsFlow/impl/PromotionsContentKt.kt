/*
 * Builds the promotions screen in Compose. PromotionsContent collects the view model's ui,
 * refreshing and applying flows and passes them to a swipe-to-refresh scaffold. The scaffold's top
 * bar holds the promo code field, and its body switches between a shimmer placeholder and the
 * promotions list. The promo code field starts the view model's apply action from its trailing
 * paste button and from the keyboard Done key. Pull-to-refresh calls onRetry.
 */
package com.work.app.ui.promotionsFlow.impl

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.other.BannerSizes
import com.work.app.ui.promotionsFlow.PromotionsDestination
import com.work.app.ui.promotionsFlow.components.PastePromoCodeButtonComponent
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.inputNew.TextFieldContract
import com.work.app.uiCoreCompose.components.inputNew.defaultColors
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextField
import com.work.app.uiCoreCompose.components.inputNew.TextFieldIcon
import com.work.app.uiCoreCompose.components.list.HandleListHolderContract
import com.work.app.uiCoreCompose.components.shimmer.shimmer
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.uiState.UiStateContainer
import com.work.app.uiCoreCompose.composables.verticalSpacer
import com.work.app.uiCoreCompose.composables.SwipeToRefreshScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.sizeF
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Placeholder shown while the promotions list loads. The caller's modifier is chained into both
 * the Column and each Box, so whatever a caller passes also applies to every placeholder.
 */
@Composable
fun loadingShimmer(
    modifier: Modifier = Modifier,
    bannerSizes: BannerSizes
) {
    Column(
        modifier = modifier
            .padding(
                start = sizeF,
                top = sizeF
            )
            .fillMaxSize()
            .shimmer(),
        verticalArrangement = Arrangement.spacedBy(space = sizeF)
    ) {
        // The banner size is in pixels and is converted to dp with the current density. For
        // example, 960 px wide at density 3 gives a 320 dp wide placeholder.
        val size = bannerSizes.largeSize
        // Five banner placeholders while the list is loading
        for (i in 0..4) {
            Box(
                modifier = modifier
                    .size(
                        width = with(LocalDensity.current) { size.width.toDp() },
                        height = with(LocalDensity.current) { size.height.toDp() }
                    )
                    .clip(
                        shape = RoundedCornerShape(
                            size = sizeF
                        )
                    )
                    .background(
                        color = AppTheme.appColorScheme.secondary,
                    )
            )
        }
    }
}

@Composable
fun PromoCodeTextField(
    modifier: Modifier,
    contract: TextFieldContract,
    isPastePromoEnabled: Boolean,
    onPasteFromClipboardClick: () -> Unit
) {
    // Only the enabled flag is read from this state; BaseTextField shows the error colours itself.
    val uiState = contract.uiState.collectAsStateWithLifecycle()
    // The current field text is snapshotted here. It serves as a remember key, so the Done handler
    // is rebuilt whenever the text changes and always checks the latest value.
    val tag = contract.state.text.toString()
    val focusManager = LocalFocusManager.current
    // The trailing paste button gets the applying flag and the same apply callback as the keyboard
    // action, so both paths trigger one view model action.
    BaseTextField(
        modifier = modifier
            .testTag(tag = "input:promocode"),
        textFieldContract = contract,
        colors = defaultColors(
            enabled = uiState.value.isEnabled,
        ),
        trailingIcon =
            TextFieldIcon.Exists(
            iconComposable = {
                PastePromoCodeButtonComponent(
                    applying = isPastePromoEnabled,
                    onApplyPromoCode = onPasteFromClipboardClick,
                    textFieldContract = contract
                )
            }
        ),
        label = R.string.enter_promo_code
            .toTextWrapper(),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = remember(tag, focusManager, onPasteFromClipboardClick) {
            // Done first clears focus, which dismisses the keyboard. It then applies the code only
            // if the text has a non-whitespace character, so empty or all-space input such as "
            // " is never submitted.
            KeyboardActionHandler {
                focusManager.clearFocus()
                if (tag.isNotBlank()) onPasteFromClipboardClick()
            }
        }
    )
}

@Composable
fun PromotionsTopBar(
    modifier: Modifier = Modifier,
    destination: PromotionsDestination,
    contract: TextFieldContract,
    toolbarIcons: ToolbarIconFormat,
    isPastePromoEnabled: Boolean,
    onPasteFromClipboardClick: () -> Unit,
    backgroundColorState: State<Color>
) {
    // The colour is read from the State during composition, so the surface recolours when that
    // state changes. The same State is also handed to the toolbar so both stay in step.
    Surface(
        color = backgroundColorState.value
    ) {
        Column(
            modifier = modifier
        ) {
            // The navigate callback is a remembered no-op, which keeps the same lambda instance
            // across recompositions.
            BaseTopBarWithContent(
                title = stringResource(id = R.string.promotions_and_promo_code),
                onNavigate = remember { {} },
                topBarListener = destination,
                toolbarIconFormat = toolbarIcons,
                backgroundColorState = backgroundColorState
            )
            // The promo code field sits 12 dp below the toolbar, and the bar ends with 8 dp of
            // space under the field.
            verticalSpacer(12.dp)
            PromoCodeTextField(
                modifier = Modifier
                    .padding(horizontal = sizeF),
                contract = contract,
                onPasteFromClipboardClick = onPasteFromClipboardClick,
                isPastePromoEnabled = isPastePromoEnabled
            )
            verticalSpacer(8.dp)
        }
    }
}

@Composable
fun PromotionsContent(
    modifier: Modifier,
    bannerSizes: BannerSizes,
    topBarListener: PromotionsDestination,
    toolbarIconFormat: ToolbarIconFormat,
    promotionsContract: PromotionsViewModel,
    topBarBackgroundColorState: State<Color>
) {
    // All three flows are collected with lifecycle awareness, so collection pauses while the
    // screen's lifecycle is below STARTED.
    val uiState = promotionsContract.uiState.collectAsStateWithLifecycle()
    val isRefreshing = promotionsContract.refreshing.collectAsStateWithLifecycle()
    val isApplyPromoCodeLoading = promotionsContract.applying.collectAsStateWithLifecycle()
    // The refreshing flow drives the pull indicator. A pull calls onRetry, and the applying flow
    // is forwarded to the paste button.
    SwipeToRefreshScaffold(
        modifier = modifier,
        topBar = {
            PromotionsTopBar(
                destination = topBarListener,
                contract = promotionsContract.textFieldContract,
                onPasteFromClipboardClick = promotionsContract::onApplyPromoCodeClick,
                isPastePromoEnabled = isApplyPromoCodeLoading.value,
                toolbarIcons = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState
            )
        },
        onRefresh = promotionsContract::onRetry,
        refreshing = isRefreshing.value
    ) {
        // The container picks success or loading content from the current ui state. The view model
        // also acts as the action listener and unauthorized contract here and as the list's item
        // callback. The list state is remembered inside the success content, so it starts fresh if
        // that content leaves composition and later returns. Bottom padding adds the navigation
        // bar inset to the bottom content height plus 8 dp. For example, a 24 dp inset and 56 dp
        // bottom content give 88 dp of padding.
        UiStateContainer(
            uiState = uiState.value,
            successContent = { data ->
                val listState = rememberLazyListState()
                HandleListHolderContract(
                    target = "/promotions/{screen_bundle}/{no_anim}",
                    listState = listState
                )
                val bottomListPadding = LocalBottomContentHeight.current + 8.dp
                FlexibleLazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    items = data,
                    listState = listState,
                    callback = promotionsContract,
                    contentPadding = PaddingValues(
                        top = 8.dp,
                        bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() +
                            bottomListPadding
                    )
                )
            },
            loadingContent = {
                loadingShimmer(
                    bannerSizes = bannerSizes
                )
            },
            modifier = Modifier.fillMaxSize(),
            actionListener = promotionsContract,
            unauthorizedContract = promotionsContract
        )
    }
}
