/*
 * Renders the basket bottom sheet: a header with the toolbar and coupon-type tabs, and a body that
 * switches between a three-page betting pager and a settings screen according to
 * contract.stepState. BasketDialogContent collects the contract's flows and owns the pager state,
 * three LazyListStates and three index maps. The tab callback, the scroll-to-top event and the
 * pager pages all share these, and they reach the pages through BasketStepBetting. Below the
 * pager, BottomContent shows the title or error, the coefficient, the amount field with a bonus
 * overlay and the possible win, then either the bonus list with the action button or the
 * coefficient-changed block. Each error message from the contract shakes the coefficient and shows
 * a Toast. The system-variants popup opens on each sumFlow emission and reports whether it is
 * open, which rotates the chevron next to the title.
 */
package com.work.app.ui.basketFlow.component

import android.widget.Toast
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.olimp.app.R
import com.work.api.model.SystemVariant
import com.work.app.model.CouponType
import com.work.app.report.event.basket.CouponResize
import com.work.app.ui.amountDialogFlow.AmountDialog
import com.work.app.ui.basketFlow.BasketDialogContract
import com.work.app.ui.basketFlow.model.BasketConstants
import com.work.app.ui.basketFlow.model.BasketStep
import com.work.app.ui.basketFlow.model.ToolbarState
import com.work.app.uiCoreCompose.components.amount.AmountComponent
import com.work.app.uiCoreCompose.components.amount.AmountHintsComponent
import com.work.app.uiCoreCompose.components.balance.BalanceState
import com.work.app.uiCoreCompose.components.balance.ToolbarBalanceButton
import com.work.app.uiCoreCompose.components.betting.basketActionButton.component.BasketActionButtonComponent
import com.work.app.uiCoreCompose.components.betting.bonuses.component.BonusesComponentWithState
import com.work.app.uiCoreCompose.components.betting.coefficientChangedOnBetProcess.component.CoefficientChangedOnBetProcessComponent
import com.work.app.uiCoreCompose.components.betting.coefficients.component.MainCoefficientComponent
import com.work.app.uiCoreCompose.components.betting.model.BettingUIConstants
import com.work.app.uiCoreCompose.components.betting.model.Mode
import com.work.app.uiCoreCompose.components.betting.selectedBonus.component.SelectedBonusComponent
import com.work.app.uiCoreCompose.components.betting.selectedBonus.model.SelectedBonusUiState
import com.work.app.uiCoreCompose.components.betting.text.component.HideBy
import com.work.app.uiCoreCompose.components.betting.text.component.OneLineVisibilityTextComponent
import com.work.app.uiCoreCompose.components.betting.text.component.VisibilityTextComponent
import com.work.app.uiCoreCompose.components.bottomSheet.BottomSheetScaffold
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.components.click.clickableNoRipple
import androidx.compose.foundation.clickable
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.components.divider.FullWidthDivider
import com.work.app.uiCoreCompose.components.flexible.FlexibleComposeItem
import com.work.app.uiCoreCompose.components.flexible.component.FlexibleLazyColumn
import com.work.app.uiCoreCompose.components.lottie.LottieProvider
import com.work.app.uiCoreCompose.components.lottie.impl.EyeCloseToOpenLottieProvider
import com.work.app.uiCoreCompose.components.lottie.impl.EyeOpenToCloseLottieProvider
import com.work.app.uiCoreCompose.composables.ClearFocusWhenKeyboardHidden
import com.work.app.uiCoreCompose.composables.horizontalSpacer
import com.work.app.uiCoreCompose.theme.spacingLarge
import com.work.app.uiCoreCompose.shake.applyShake
import com.work.app.uiCoreCompose.shake.rememberShakeController
import com.work.app.uiCoreCompose.theme.ExtraLarge
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.paddingLarge
import com.work.app.uiCoreCompose.theme.paddingMedium
import com.work.app.uiCoreCompose.theme.smallPadding
import com.work.app.uiCoreCompose.theme.body13Regular
import com.work.app.uiCoreCompose.theme.body14Medium
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.body16Bold
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.colors.AccentColor
import com.work.app.uiCoreCompose.theme.colors.secondaryTextColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import androidx.compose.animation.animateColorAsState
import androidx.compose.ui.text.style.TextOverflow
import com.work.app.uiCoreCompose.theme.bodyTextStyle
import com.work.app.uiCoreCompose.theme.colors.indicatorColor
import kotlinx.coroutines.launch

/**
 * Eye toggle plus balance button for the toolbar. eyeState chooses which one-shot Lottie file to
 * load, and visibilityTextVisible starts playback. The progress lambda clears that flag once
 * progress reaches 1, so each click plays the chosen animation exactly once.
 */
@Composable
private fun ToolbarBalance(
    visible: Boolean,
    modifier: Modifier,
    contract: BasketDialogContract,
    balanceState: BalanceState,
) {
    // The initial value follows the hidden flag: if the balance is hidden it is close-to-open,
    // otherwise open-to-close. remember has no key, so a later change of isBalanceHidden does not
    // reset it; only the click handler reassigns it.
    var eyeState by remember {
        mutableStateOf<LottieProvider>(
            if (balanceState.balanceTextState.isBalanceHidden) EyeCloseToOpenLottieProvider else EyeOpenToCloseLottieProvider
        )
    }

    /** Проигрывается ли анимация глаза */
    var visibilityTextVisible by remember { mutableStateOf(false) }

    // The spec is rebuilt from eyeState on every composition, so when the click swaps eyeState the
    // other raw resource is loaded.
    val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(eyeState.getRawResId()))
    // Plays a single iteration, and only while visibilityTextVisible is true; the progress lambda
    // below turns it off at the end.
    val eyeAnimation = animateLottieCompositionAsState(
        composition = composition.value,
        isPlaying = visibilityTextVisible,
        iterations = 1
    )
    // The "**" key path matches every layer, so the whole eye is tinted with a filter built from
    // the theme's textPrimary colour.
    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            LottieProperty.COLOR_FILTER,
            SimpleColorFilter(AppTheme.appColorScheme.textPrimary.hashCode()),
            "**"
        )
    )

    // The row appears and disappears with BettingUIConstants' shared transitions; Toolbar passes
    // visible = true only on the BETTING step.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = BettingUIConstants.enterTransition,
        exit = BettingUIConstants.exitTransition
    ) {
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Remembered so the same interaction source survives recomposition; indication is
            // null, so the eye shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // The progress lambda also has a side effect: when progress equals 1f it sets
            // visibilityTextVisible to false, which stops playback so the next click starts a new
            // run. The click handler passes the negation of the current hidden flag to
            // contract.setAutoAccept and picks the next animation from the same flag. For example,
            // with the balance shown (false) it calls setAutoAccept(true) and selects
            // open-to-close.
            LottieAnimation(
                composition = composition.value,
                progress = {
                    if (eyeAnimation.progress == 1f) visibilityTextVisible = false
                    eyeAnimation.progress
                },
                modifier = Modifier
                    .clip(CircleShape)
                    .smartClickableWithIndication(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            contract.setAutoAccept(!balanceState.balanceTextState.isBalanceHidden)
                            eyeState = if (balanceState.balanceTextState.isBalanceHidden) {
                                // balanceState is the value captured at the last composition, so
                                // this branch reflects the hidden flag at click time, not any
                                // update that setAutoAccept may produce.
                                EyeCloseToOpenLottieProvider
                            } else {
                                // Chosen when the balance was shown at click time.
                                EyeOpenToCloseLottieProvider
                            }
                            visibilityTextVisible = true
                        }
                    )
                    .size(16.dp),
                dynamicProperties = dynamicProperties,
                contentScale = ContentScale.Crop
            )
            // The bonus icon has an empty click handler; only the balance with its plus icon reacts, by
            // opening the deposit screen.
            ToolbarBalanceButton(
                iconRes = R.drawable.ic_toolbar_balance_button_plus_filled,
                balanceState = balanceState,
                textColor = AppTheme.appColorScheme.textPrimary,
                onBonusClick = {},
                onBalanceClick = { contract.showDeposit() },
                backgroundColor = AppTheme.appColorScheme.container
            )
        }
    }
}

// Градиенты над нижней панелью для тёмной и светлой темы
val darkGradient = Brush.verticalGradient(listOf(Color(0x00000000), Color(0x77000000)))
/**
 * Same transparent-to-black ramp as darkGradient but with alpha 0x10 instead of 0x77.
 * BasketStepBetting draws it in an 18 dp strip, while the dark one is drawn in a 24 dp strip.
 */
val lightGradient = Brush.verticalGradient(listOf(Color(0x00000000), Color(0x10000000)))

/**
 * Entry composable of the basket dialog. onClose receives the CouponResize.Type of the close
 * action; the toolbar back arrow sends ARROW. onAllowDialogGestures is invoked on every
 * recomposition with whether all three bet lists are at their top.
 */
@Composable
fun BasketDialogContent(
    onClose: (CouponResize.Type) -> Unit,
    modifier: Modifier,
    contract: BasketDialogContract,
    onAllowDialogGestures: (Boolean) -> Unit
) {
    // Scope for the tab click, which has to call the suspending pager and list scroll functions;
    // it is cancelled when this composable leaves.
    val scope = rememberCoroutineScope()

    // The step drives both the tabs (TabRow or divider) and the body (pager or settings).
    val stepState = contract.stepState.collectAsStateWithLifecycle()
    // Pager page indices double as CouponType.position. Both the page-change effect and the tab
    // callback look up CouponType.entries.first { it.position == page }, which throws
    // NoSuchElementException if no entry has that position, so the fixed count of 3 must match the
    // entries' positions.
    val pagerState = rememberPagerState(initialPage = contract.couponType.position, pageCount = { 3 })

    val toolbarState = contract.toolbarState.collectAsStateWithLifecycle()

    // Page 0 shows ordinarItems, page 1 shows expressItems (held in systemItems), and page 2 shows
    // the contract's systemItems (held in groupItems).
    val singleItems = contract.ordinarItems.collectAsStateWithLifecycle()
    // Each page's list state and index map are remembered here rather than inside the page. This
    // way they outlive both the pager page and the BETTING branch of AnimatedContent, and the
    // scroll position survives a page swipe or a trip to settings.
    val betsHorizontalState0 = rememberLazyListState()
    // A plain map, not snapshot state, so writes from FlexibleLazyColumn do not trigger
    // recomposition; scrollToTopEvent clears it.
    val currentIndex0 = remember { mutableMapOf<String, Int>() }

    val systemItems = contract.expressItems.collectAsStateWithLifecycle()
    val betsHorizontalState1 = rememberLazyListState()
    val currentIndex1 = remember { mutableMapOf<String, Int>() }

    // Held in groupItems, this is the contract's systemItems flow, which feeds page 2.
    val groupItems = contract.systemItems.collectAsStateWithLifecycle()
    val betsHorizontalState2 = rememberLazyListState()
    val currentIndex2 = remember { mutableMapOf<String, Int>() }

    ClearFocusWhenKeyboardHidden()

    // Жесты диалога разрешены, только когда списки ставок не прокручены
    val allowDialogGestures = remember {
        // Recomputed only when one of the three canScrollBackward values changes. All three pages
        // count, not just the visible one. For example, if page 1 is scrolled down by one item and
        // the user then swipes to page 0, the value stays false until page 1 is back at its top.
        derivedStateOf {
            !betsHorizontalState2.canScrollBackward &&
                !betsHorizontalState1.canScrollBackward &&
                !betsHorizontalState0.canScrollBackward
        }
    }
    // Called during composition. Reading .value subscribes this composable, so every change of the
    // derived value recomposes it and reports again; the host may also receive the same value
    // several times.
    onAllowDialogGestures(allowDialogGestures.value)

    // snapshotFlow emits on every settled page change, from swipes as well as tab taps. A tap
    // therefore reaches both contract.setCouponType and contract.switchCouponType.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page at once when collection starts. As a result,
        // switchCouponType is also called on first composition with the type at
        // contract.couponType.position, and afterwards only when the page actually changes.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            contract.switchCouponType(CouponType.entries.first { it.position == page })
        }
    }

    // Keyed on contract, so collection restarts if a different contract instance arrives. Each
    // event resets the three lists one after another, because scrollToItem suspends, and clears
    // every index map.
    LaunchedEffect(contract) {
        contract.scrollToTopEvent.collect {
            betsHorizontalState0.scrollToItem(0)
            currentIndex0.clear()
            betsHorizontalState1.scrollToItem(0)
            currentIndex1.clear()
            betsHorizontalState2.scrollToItem(0)
            currentIndex2.clear()
        }
    }

    // The first lambda is the header and modifier is passed positionally; the trailing body lambda
    // receives the scaffold's padding and applies it to the step content.
    BottomSheetScaffold(
        {
            // The Box overlays its children: the Toolbar is 56 dp tall at the top, so the tabs get
            // a 56 dp top padding to sit right below it, and the divider is pinned to the bottom
            // edge of the box.
            Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                Toolbar(
                    onClose = onClose,
                    modifier = Modifier.align(Alignment.TopCenter),
                    contract = contract,
                    state = toolbarState.value
                )
                AppDivider(modifier = Modifier.align(Alignment.BottomCenter))
                // Вкладки
                Tabs(
                    modifier = Modifier
                        .padding(start = paddingMedium, top = 56.dp, end = paddingMedium)
                        .align(Alignment.TopCenter),
                    step = stepState.value,
                    pagerState = pagerState,
                    onTabSelected = { position ->
                        contract.setCouponType(CouponType.entries.first { it.position == position })
                        scope.launch {
                            // The steps run in order inside one coroutine. The pager animates to
                            // the tapped page, and only after that animation finishes are the
                            // three lists scrolled to their first item. Unlike scrollToTopEvent,
                            // this path leaves the index maps untouched.
                            pagerState.animateScrollToPage(position)
                            betsHorizontalState2.scrollToItem(0)
                            betsHorizontalState1.scrollToItem(0)
                            betsHorizontalState0.scrollToItem(0)
                        }
                    }
                )
            }
        },
        modifier
    ) { paddingValues ->
        AnimatedContent(
            targetState = stepState.value,
            modifier = Modifier.padding(paddingValues).fillMaxSize(),
            label = "base content"
        ) { betStep ->
            when (betStep) {
                // The item lists are read from state here, so a new emission from any of the three
                // flows recomposes the betting step.
                BasketStep.BETTING -> BasketStepBetting(
                    contract = contract,
                    pagerState = pagerState,
                    page0 = singleItems.value,
                    page1 = systemItems.value,
                    page2 = groupItems.value,
                    page0Indexes = betsHorizontalState0,
                    page1Indexes = betsHorizontalState1,
                    page2Indexes = betsHorizontalState2,
                    currentIndex0 = currentIndex0,
                    currentIndex1 = currentIndex1,
                    currentIndex2 = currentIndex2
                )

                // The settings step replaces the pager and the bottom panel entirely; the
                // remembered list states stay in BasketDialogContent.
                BasketStep.SETTINGS -> BasketStepSettings(contract = contract)
            }
        }
    }
}

/**
 * Lays out the betting step with ConstraintLayout: the pager fills the space from the top down to
 * the top of BottomContent, and a shadow strip is drawn over the pager's lower edge. Because the
 * pager uses fillToConstraints, it shrinks or grows as BottomContent changes height.
 */
@Composable
fun BasketStepBetting(
    contract: BasketDialogContract,
    pagerState: PagerState,

    page0: List<FlexibleComposeItem>,
    page1: List<FlexibleComposeItem>,
    page2: List<FlexibleComposeItem>,

    page0Indexes: LazyListState,
    page1Indexes: LazyListState,
    page2Indexes: LazyListState,

    currentIndex0: MutableMap<String, Int>,
    currentIndex1: MutableMap<String, Int>,
    currentIndex2: MutableMap<String, Int>,
) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        // dividerRef is constrained only in the dark theme; in the light theme no composable uses
        // it.
        val (pagerRef, gradientRef, dividerRef, bottomContentRef) = createRefs()

        // The page index selects the list, its own LazyListState and its own index map, so each
        // coupon type keeps its own scroll position.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(pagerRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(bottomContentRef.top)
                    height = Dimension.fillToConstraints
                }
                .background(AppTheme.appColorScheme.background)
        ) { page ->
            when (page) {
                // contract is passed as the callback, so item events from every page go to the
                // same contract.
                0 -> FlexibleLazyColumn(
                    items = page0,
                    listState = page0Indexes,
                    indexMap = currentIndex0,
                    callback = contract
                )

                // The express list, from contract.expressItems.
                1 -> FlexibleLazyColumn(
                    items = page1,
                    listState = page1Indexes,
                    indexMap = currentIndex1,
                    callback = contract
                )

                else -> FlexibleLazyColumn(
                    items = page2,
                    listState = page2Indexes,
                    indexMap = currentIndex2,
                    callback = contract
                )
            }
        }
        // Drawn after the pager, so the strip overlaps the pager's bottom. In the dark theme the
        // strip is 24 dp and a divider is added on the edge; in the light theme there is only an
        // 18 dp strip.
        if (AppTheme.appColorScheme.isDark) {
            // The bottom is linked to the top of the bottom content, so the strip covers the last
            // 24 dp of the pager.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(24.dp)
                    .constrainAs(gradientRef) { bottom.linkTo(bottomContentRef.top) }
                    .background(darkGradient)
            )
            // The divider's bottom sits on the same line as the gradient's, marking the border of
            // the bottom panel.
            AppDivider(
                modifier = Modifier.constrainAs(dividerRef) { bottom.linkTo(bottomContentRef.top) }
            )
        } else {
            // In the light theme the strip is lighter and shorter (18 dp) and no divider is drawn.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(18.dp)
                    .constrainAs(gradientRef) { bottom.linkTo(bottomContentRef.top) }
                    .background(lightGradient)
            )
        }
        // Only the bottom is constrained; its measured height decides where the pager and the
        // gradient end.
        BottomContent(
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(bottomContentRef) { bottom.linkTo(parent.bottom) },
            contract = contract
        )
    }
}

/**
 * Settings step. It collects settingsState and shows AmountDialog for contract.betSettings while
 * this step is composed. Its content scrolls vertically and changes with an animation keyed by the
 * class of the state.
 */
@Composable
fun BasketStepSettings(
    modifier: Modifier = Modifier,
    contract: BasketDialogContract
) {
    // Collected only while the settings step is shown, because the BETTING branch removes this
    // composable.
    val state = contract.settingsState.collectAsStateWithLifecycle()
    ClearFocusWhenKeyboardHidden()
    // AmountDialog is composed as long as this step is on screen and leaves composition together
    // with it.
    AmountDialog(contract.betSettings, false)

    // Because contentKey is the state's class, the animation runs only when settingsState switches
    // to another subtype. A new value of the same subtype recomposes the current content in place.
    AnimatedContent(
        targetState = state.value,
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(AppTheme.appColorScheme.background),
        label = "settings content",
        contentKey = { it::class }
    ) { settingsState ->
        BasketStepSettingsContent(contract = contract, settingsState = settingsState)
    }
}

/**
 * Bottom panel under the pager. A header row holds the title or error, the subtitle, the chevron
 * and express bonus, and the coefficient. Below it are the amount field with the bonus overlay and
 * hints, sized next to the possible-win column, and then the block chosen by contract.mode. Each
 * error message shakes the coefficient and shows a Toast.
 */
@Composable
fun BottomContent(
    modifier: Modifier, contract: BasketDialogContract
) {
    // Used to close the keyboard before the system variants are requested and when the amount
    // input finishes.
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val density = LocalDensity.current

    // The same controller is fired by the error collector and read by the coefficient's applyShake
    // modifier, so each error shakes the coefficient.
    val shakeController = rememberShakeController()

    // A scope tied to this composition, handed to MainCoefficientComponent.
    val couponViewModelScope = rememberCoroutineScope()

    // These are state holders, not collected flows; reading .value below subscribes the composable
    // to them.
    val modeState = contract.mode
    val basketUiState = contract.basketUiState
    val possibleWinState = contract.possibleWinState

    // Keyed on contract. Every message first shakes the coefficient and then shows a short Toast
    // using the context captured from LocalContext.
    LaunchedEffect(contract) {
        contract.errorMessages.collect { message ->
            shakeController.shake()
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    Column(
        modifier = modifier.background(AppTheme.appColorScheme.background)
    ) {
        // Set only through SystemVariantsPopup's callback: true when the popup opens and false
        // when it closes. It rotates the chevron by 180 degrees.
        var isSystemPopupVisible by remember { mutableStateOf(false) }
        // x is -16 dp in pixels, which cancels the row's 16 dp start padding; y is later set to
        // the title height. For example, at density 2.0 with a 40 px title the offset is
        // IntOffset(-32, 40), which puts the popup directly under the title.
        var popupOffset by remember { mutableStateOf(IntOffset(-with(density) { 16.dp.roundToPx() }, 0)) }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 12.dp, 16.dp, 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The whole left column is clickable only while systemContent.isAvailable is true,
            // with no ripple. It clears focus and then calls onSystemVariantsClick; the popup
            // itself opens only when sumFlow emits.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        enabled = basketUiState.value.systemContent.isAvailable,
                        onClick = {
                            focusManager.clearFocus()
                            contract.onSystemVariantsClick()
                        }
                    )
            ) {
                Row {
                    // Switches with a cross-fade between the error text and the title row.
                    // SystemVariantsPopup lives in the title branch, so while isError is true it
                    // is out of composition and its remembered visibility starts again as false.
                    AnimatedContent(
                        targetState = basketUiState.value.isError,
                        transitionSpec = { fadeIn() togetherWith fadeOut() }
                    ) { isHintVisible ->
                        if (isHintVisible) {
                            // Shown instead of the title while isError is true, in the hint
                            // colour.
                            Text(
                                text = basketUiState.value.error,
                                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                                color = AppTheme.appColorScheme.hintText,
                                style = body16Medium
                            )
                        } else {
                            // defaultMinSize keeps the row at least 24 dp tall, so it does not
                            // collapse while the texts animate.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .defaultMinSize(minHeight = 24.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // onSizeChanged copies the title's pixel height into popupOffset.y
                                // on every size change, and animateContentSize animates width
                                // changes when the title text changes.
                                Text(
                                    text = basketUiState.value.title,
                                    modifier = Modifier
                                        .onSizeChanged { popupOffset = popupOffset.copy(y = it.height) }
                                        .animateContentSize(),
                                    color = AppTheme.appColorScheme.textPrimary,
                                    style = body14Medium
                                )
                                // The subtitle sits right after the title; hideBy is HORIZONTALLY,
                                // the same direction the texts in this row grow.
                                VisibilityTextComponent(
                                    modifier = Modifier.padding(start = 4.dp).wrapContentSize(),
                                    text = basketUiState.value.subtitle,
                                    color = secondaryTextColor,
                                    hideBy = HideBy.HORIZONTALLY
                                )
                                // The chevron is shown only when system variants can be chosen,
                                // the same condition that enables the column's click.
                                AnimatedVisibility(
                                    visible = basketUiState.value.systemContent.isAvailable,
                                    modifier = Modifier.padding(start = 4.dp).wrapContentSize(),
                                    enter = BettingUIConstants.enterTransition,
                                    exit = BettingUIConstants.exitTransition
                                ) {
                                    // Rotated 180 degrees while isSystemPopupVisible is true and
                                    // back to 0 when the popup reports it closed.
                                    Icon(
                                        painter = painterResource(R.drawable.ic_chevron),
                                        contentDescription = null,
                                        modifier = Modifier.rotate(if (isSystemPopupVisible) 180f else 0f)
                                    )
                                }
                            }
                            // popupOffset is read here, so each title height change recomposes the
                            // popup with the new anchor.
                            SystemVariantsPopup(
                                anchorPosition = popupOffset,
                                contract = contract,
                                onVariantSelected = { isSystemPopupVisible = it }
                            )
                        }
                    }
                }
                // The express bonus line goes under the title row with the VERTICALLY hiding mode
                // and stretches its text to the full column width.
                VisibilityTextComponent(
                    modifier = Modifier.padding(top = 4.dp, end = 8.dp),
                    text = basketUiState.value.expressBonus,
                    color = AppTheme.appColorScheme.textSecondary,
                    style = body13Regular,
                    hideBy = HideBy.VERTICALLY,
                    textModifier = Modifier.fillMaxWidth()
                )
            }
            // Receives the shake modifier, so the coefficient is the element that shakes on
            // errors.
            MainCoefficientComponent(
                couponViewModelScope,
                basketUiState.value.mainCoefficientUiState,
                Modifier.applyShake(shakeController),
                contract
            )
        }
        // Amount area and possible win share the width 0.7 to 0.3 after the paddingMedium gap.
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(paddingMedium)
        ) {
            // Высота поля суммы, по ней выравнивается блок возможного выигрыша
            val amountHeight = remember { mutableIntStateOf(0) }
            // The amount field, with the selected bonus overlaid on it, then the hint chips below,
            // spaced by smallPadding.
            Column(
                modifier = Modifier.weight(0.7f),
                verticalArrangement = Arrangement.spacedBy(smallPadding)
            ) {
                // IntrinsicSize.Max gives the box the field's height, so the bonus overlay filling
                // it matches the field. onGloballyPositioned stores that height in pixels in
                // amountHeight on each layout.
                Box(
                    modifier = Modifier
                        .height(IntrinsicSize.Max)
                        .onGloballyPositioned { amountHeight.intValue = it.size.height },
                    contentAlignment = Alignment.Center
                ) {
                    // onActionDone first clears focus without forcing (clearFocus(false)) and then
                    // calls onRetry2; the contract serves as both amountEffects and
                    // amountContract.
                    AmountComponent(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                        onActionDone = {
                            focusManager.clearFocus(false)
                            contract.onRetry2()
                        },
                        amountEffects = contract,
                        amountContract = contract,
                    )
                    // The bonus overlay covers the amount field while selectedBonusState is
                    // Exists, expanding from the centre and shrinking back to it.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = contract.selectedBonusState.value is SelectedBonusUiState.Exists,
                        enter = fadeIn() + expandHorizontally(expandFrom = Alignment.CenterHorizontally),
                        exit = fadeOut() + shrinkHorizontally(shrinkTowards = Alignment.CenterHorizontally)
                    ) {
                        // fillMaxSize inside the intrinsic-height box makes the bonus exactly as
                        // large as the amount field.
                        SelectedBonusComponent(Modifier.fillMaxSize(), contract.selectedBonusState, contract)
                    }
                }
                // The hint chips sit under the field and receive the contract both as a handler
                // and through its amountHintsState.
                AmountHintsComponent(
                    Modifier.fillMaxWidth(),
                    Modifier,
                    contract,
                    contract.amountHintsState,
                    Modifier,
                    Modifier.fillMaxWidth()
                )
            }
            // Before the first measurement amountHeight is 0, so the column wraps its content.
            // After that it takes the field's height in dp, and both texts are centred against the
            // field; for example, 120 px at density 2.0 gives 60.dp.
            Column(
                modifier = Modifier
                    .weight(0.3f)
                    .then(
                        amountHeight.intValue
                            .takeIf { it > 0 }
                            ?.let { Modifier.height(with(density) { it.toDp() }) }
                            ?: Modifier.wrapContentHeight()
                    ),
                verticalArrangement = Arrangement.spacedBy(spacingSmall, Alignment.CenterVertically),
                horizontalAlignment = Alignment.End
            ) {
                // The possible-win label, right-aligned and limited to a single line.
                OneLineVisibilityTextComponent(
                    text = possibleWinState.value.label,
                    color = AppTheme.appColorScheme.textSecondary,
                    style = body13Regular.copy(textAlign = TextAlign.End),
                )
                // The possible-win amount, with a test tag for UI tests.
                OneLineVisibilityTextComponent(
                    modifier = Modifier.testTag("text:basket_possible_wining"),
                    text = possibleWinState.value.amount,
                    style = body14Medium.copy(textAlign = TextAlign.End),
                )
            }
        }
        // contract.mode chooses the lowest block. With BONUSES it shows the bonus list and the
        // action button; with COEFFICIENT_CHANGED_IN_BET_PROCESS it shows the coefficient-change
        // prompt, and the swap between them is animated.
        AnimatedContent(
            targetState = modeState.value,
            modifier = Modifier.fillMaxWidth(),
            label = "Change mode"
        ) { mode ->
            when (mode) {
                Mode.BONUSES -> Column(modifier = Modifier.fillMaxWidth()) {
                    // The bonus list gets paddingLarge on the sides and bottom through
                    // PaddingValues instead of a modifier.
                    BonusesComponentWithState(
                        Modifier.fillMaxWidth(),
                        contract.bonusesState,
                        contract,
                        PaddingValues(start = paddingLarge, end = paddingLarge, bottom = paddingLarge)
                    )
                    // The action button takes its effects and state from the contract, with an
                    // ExtraLarge bottom margin as the last element of the sheet.
                    BasketActionButtonComponent(
                        Modifier
                            .padding(start = paddingLarge, end = paddingLarge, bottom = ExtraLarge)
                            .fillMaxWidth(),
                        contract.actionButtonEffects,
                        contract.actionButtonState,
                        contract
                    )
                }

                // BasketConstants.couponScreen is passed as the first argument, along with the
                // contract's coefficientChangedState.
                Mode.COEFFICIENT_CHANGED_IN_BET_PROCESS -> CoefficientChangedOnBetProcessComponent(
                    BasketConstants.couponScreen,
                    Modifier
                        .padding(top = 8.dp, bottom = 24.dp)
                        .fillMaxWidth(),
                    contract.coefficientChangedState,
                    contract
                )
            }
        }
    }
}


/**
 * Round 32 dp button with a 24 dp centred icon, used for the back or close chevron and for the
 * settings button. The corner radius of 32 dp is more than half the size, so the shape is a
 * circle. The unbounded ripple of radius 24 dp reaches 8 dp beyond the button's 16 dp half-width.
 */
@Composable
fun CloseBasketButton(
    onClick: () -> Unit,
    modifier: Modifier,
    iconRes: Int,
) {
    // Built on each composition from the theme's ripple colour.
    val indication = ripple(bounded = false, radius = 24.dp, color = AppTheme.appColorScheme.ripple)
    // Remembered so the interaction state is kept across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .size(32.dp)
            .background(AppTheme.appColorScheme.container, RoundedCornerShape(32.dp))
            .smartClickableWithIndication(
                interactionSource = interactionSource,
                indication = indication,
                onClick = onClick
            )
    ) {
        // Tinted with textPrimary; the same content description is used wherever this button
        // appears.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "Close basket button",
            modifier = Modifier.size(24.dp).align(Alignment.Center),
            tint = AppTheme.appColorScheme.textPrimary
        )
    }
}

/**
 * Строка варианта системы
 */
@Composable
fun SystemVariantItem(
    variant: SystemVariant, onVariantSelected: (SystemVariant) -> Unit, selectedVariant: SystemVariant?
) {
    // Equality with selectedVariant; when selectedVariant is null, no row is highlighted.
    val isSelected = variant == selectedVariant
    // A fixed 280 by 52 dp row, which also fixes the popup's width. The tap goes straight to
    // onVariantSelected with no ripple.
    Row(
        modifier = Modifier
            .size(width = 280.dp, height = 52.dp)
            .clickableNoRipple(onClick = { onVariantSelected(variant) })
            .padding(horizontal = paddingLarge),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Joins variant.k, the coupon_system_of_part string and variant.n with spaces, and takes
        // all width the combinations text leaves.
        Text(
            text = "${variant.k} ${stringResource(R.string.coupon_system_of_part)} ${variant.n}",
            modifier = Modifier.weight(1f),
            color = if (isSelected) AccentColor else AppTheme.appColorScheme.textInactive,
            style = if (isSelected) body16Bold else body16Medium
        )

        // The combinations count goes in parentheses after coupon_system_variants_part. When
        // unselected it uses body14Regular, smaller than the main label's body16Medium; when
        // selected both labels use body16Bold in AccentColor.
        Text(
            text = "(${stringResource(R.string.coupon_system_variants_part)} ${variant.combinations})",
            modifier = Modifier.wrapContentSize(),
            color = if (isSelected) AccentColor else AppTheme.appColorScheme.textInactive,
            style = if (isSelected) body16Bold else body14Regular
        )
    }
}

/**
 * Scrollable list of every variant in basketUiState.systemContent. visible drives the popup's
 * enter and exit transitions. onVariantSelected is passed unchanged to each row.
 */
@Composable
fun SystemVariantsContent(
    visible: Boolean,
    modifier: Modifier,
    onVariantSelected: (SystemVariant) -> Unit,
    contract: BasketDialogContract
) {
    // Read through .value inside the content, so new variants or a new selection recompose the
    // list while it is open.
    val state = contract.basketUiState
    // Remembered outside AnimatedVisibility, so the scroll position is kept across hide and show
    // while this composable stays composed.
    val scrollState = rememberScrollState()
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.wrapContentSize(),
        enter = BettingUIConstants.popupEnterTransition,
        exit = BettingUIConstants.popupExitTransition
    ) {
        // Системные варианты
        Column(
            modifier = Modifier.verticalScroll(scrollState)
        ) {
            // One row per variant in list order; an empty list gives an empty column.
            state.value.systemContent.variants.forEach { variant ->
                SystemVariantItem(
                    variant = variant, onVariantSelected = onVariantSelected,
                    selectedVariant = state.value.systemContent.selectedVariant
                )
            }
        }
    }
}

/**
 * Popup with the system variants. Its Boolean callback reports whether the popup is open: true
 * right after it appears, false after dismissal or a selection. Selecting a variant calls
 * contract.setSystemVariant before the popup closes.
 */
@Composable
fun SystemVariantsPopup(
    anchorPosition: IntOffset,
    contract: BasketDialogContract,
    onVariantSelected: (Boolean) -> Unit
) {
    // Opened by each emission of sumFlow (the time the variants were asked for) and closed by
    // dismiss or selection. A later emission can open it again.
    val isVisible = remember { mutableStateOf(false) }

    // The emitted value is ignored; each emission only sets isVisible to true. Collection lasts as
    // long as this composable stays in composition.
    LaunchedEffect(contract) {
        contract.sumFlow.collect {
            isVisible.value = true
        }
    }

    // The Popup and its local scope and state exist only inside this branch; setting isVisible to
    // false removes them.
    if (isVisible.value) {
        // This scope is created inside the branch, so it is cancelled once isVisible becomes
        // false. In both close paths that write comes last, after the other two steps have already
        // run.
        val scope = rememberCoroutineScope()
        // It starts false, so SystemVariantsContent first composes hidden and then the effect
        // below makes it visible, which lets AnimatedVisibility play its enter transition.
        val isTapped = remember { mutableStateOf(false) }

        // Runs once each time the branch enters composition. It shows the content and reports the
        // popup as open, so the chevron turns.
        LaunchedEffect(contract) {
            isTapped.value = true
            onVariantSelected(true)
        }

        // The popup is placed at TopStart of its parent and shifted by anchorPosition. Being
        // focusable lets the back press and outside taps dismiss it, and clippingEnabled = false
        // lets it extend past the window edge.
        Popup(
            alignment = Alignment.TopStart,
            offset = anchorPosition,
            onDismissRequest = {
                scope.launch {
                    // Dismissal order: hide the content, report the popup closed, then remove it.
                    isTapped.value = false
                    onVariantSelected(false)
                    isVisible.value = false
                }
            },
            properties = PopupProperties(
                focusable = true, dismissOnBackPress = true, dismissOnClickOutside = true, clippingEnabled = false
            ),
        ) {
            // Content visibility follows isTapped, not isVisible, so the list animates in after
            // the popup itself appears.
            SystemVariantsContent(
                visible = isTapped.value,
                modifier = Modifier,
                onVariantSelected = { variant ->
                    contract.setSystemVariant(variant)
                    scope.launch {
                        // After the variant is passed to the contract, the popup closes in the
                        // same order as a dismissal.
                        isTapped.value = false
                        onVariantSelected(false)
                        isVisible.value = false
                    }
                },
                contract = contract
            )
        }
    }
}

/**
 * Header below the toolbar. On the BETTING step it shows a TabRow bound to the pager; on SETTINGS
 * it shows only a full-width divider, and the change between them is animated. Each tab tap sends
 * its page index to onTabSelected.
 */
@Composable
fun Tabs(
    modifier: Modifier, step: BasketStep, pagerState: PagerState, onTabSelected: (Int) -> Unit
) {
    AnimatedContent(
        targetState = step,
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        label = "tabs content"
    ) { targetStep ->
        when (targetStep) {
            // The selected tab and the indicator both read pagerState.currentPage, so they follow
            // swipes as well as taps. The default divider is replaced by an empty one.
            BasketStep.BETTING -> TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.fillMaxWidth().height(48.dp),
                containerColor = Color.Transparent,
                indicator = { tabPositions ->
                    TabRowDefaults.SecondaryIndicator(
                        Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                        height = 2.dp,
                        color = indicatorColor
                    )
                },
                divider = {}
            ) {
                // The tab labels (TabsContent's body): coupon types in position order, the selected
                // one in textPrimary and the others in textSecondary, the change animated over 250 ms.
                val tabs = remember {
                    // List index equals page index, which in turn is used as CouponType.position.
                    // The order must stay ORDINAR, EXPRESS, SYSTEM, in line with the item lists on
                    // pages 0, 1 and 2.
                    listOf(
                        CouponType.ORDINAR to R.string.ordinar,
                        CouponType.EXPRESS to R.string.express,
                        CouponType.SYSTEM to R.string.system
                    )
                }
                // tabs[page] is indexed by the pager's page, so pageCount (3) must not exceed the
                // three entries of the list, or the lookup throws IndexOutOfBoundsException.
                repeat(pagerState.pageCount) { page ->
                    Tab(
                        selected = pagerState.currentPage == page,
                        onClick = { onTabSelected(page) }
                    ) {
                        // Pair of the coupon type, which supplies the test tag, and the string
                        // resource for the label.
                        val tab = tabs[page]
                        val textColor by animateColorAsState(
                            if (page == pagerState.currentPage) AppTheme.appColorScheme.textPrimary
                            else AppTheme.appColorScheme.textSecondary,
                            tween(250),
                            label = "Tab text color"
                        )
                        // Kept on one line with no wrapping and clipped if too long; the test tag
                        // comes from CouponType.testTagValue.
                        Text(
                            stringResource(tab.second),
                            Modifier.testTag(tab.first.testTagValue).padding(horizontal = paddingMedium),
                            color = textColor,
                            overflow = TextOverflow.Clip,
                            softWrap = false,
                            maxLines = 1,
                            style = bodyTextStyle.copy(textAlign = TextAlign.Center)
                        )
                    }
                }
            }

            // In settings the tabs give way to a single divider under the toolbar.
            BasketStep.SETTINGS -> FullWidthDivider()
        }
    }
}

/**
 * 56 dp toolbar. The left chevron button closes the basket on BETTING and calls contract.dismiss
 * on SETTINGS, turning 0 to 90 degrees between the two. The settings button and the balance are
 * shown only on BETTING, and the settings title is centred only on SETTINGS.
 */
@Composable
private fun Toolbar(
    onClose: (CouponResize.Type) -> Unit,
    modifier: Modifier,
    contract: BasketDialogContract,
    state: ToolbarState
) {
    // Основной контейнер тулбара
    Box(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(56.dp)
    ) {
        // The title is centred over the whole toolbar, independent of the button row drawn after
        // it.
        AnimatedVisibility(
            visible = state.basketStep == BasketStep.SETTINGS,
            modifier = Modifier.align(Alignment.Center),
            enter = BettingUIConstants.enterTransition,
            exit = BettingUIConstants.exitTransition
        ) {
            Text(text = stringResource(R.string.basket_settings), style = body16Bold)
        }
        // Same 56 dp height as the outer box, so the buttons centre vertically within the toolbar.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
        ) {
            // Animated over 400 ms: 0 degrees on BETTING and 90 on SETTINGS, so the same chevron
            // icon points differently on each step.
            val rotationAngle by animateFloatAsState(
                targetValue = when (state.basketStep) {
                    BasketStep.BETTING -> 0f
                    BasketStep.SETTINGS -> 90f
                },
                animationSpec = tween(durationMillis = 400),
                label = "Back button rotation"
            )
            // В настройках кнопка возвращает к ставкам, иначе закрывает корзину
            val onBackClick: () -> Unit = when (state.basketStep) {
                // Closing from the betting step sends CouponResize.Type.ARROW to onClose.
                BasketStep.BETTING -> ({ onClose(CouponResize.Type.ARROW) })
                // In settings the button calls contract.dismiss instead of closing the basket.
                BasketStep.SETTINGS -> contract::dismiss
            }
            // It keeps the "button:basket_close" test tag on both steps, even though its action
            // changes.
            CloseBasketButton(
                onClick = onBackClick,
                modifier = Modifier
                    .testTag("button:basket_close")
                    .rotate(rotationAngle)
                    .align(Alignment.CenterVertically),
                iconRes = R.drawable.ic_chevron
            )
            // Fixed spacingLarge gap between the back button and the settings button.
            horizontalSpacer(spacingLarge)
            // The settings button animates out on SETTINGS; tapping it calls contract.onConfirm.
            AnimatedVisibility(
                visible = state.basketStep == BasketStep.BETTING,
                modifier = Modifier.align(Alignment.CenterVertically),
                enter = BettingUIConstants.enterTransition,
                exit = BettingUIConstants.exitTransition
            ) {
                CloseBasketButton(
                    onClick = contract::onConfirm,
                    modifier = Modifier.testTag("button:basket_settings"),
                    iconRes = R.drawable.ic_settings_1
                )
            }
            // The weighted spacer pushes the balance to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // Composed only when balanceState is not null, and even then visible only on BETTING,
            // so on SETTINGS it animates out instead of disappearing at once.
            state.balanceState?.let {
                ToolbarBalance(
                    visible = state.basketStep == BasketStep.BETTING,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    contract = contract,
                    balanceState = it
                )
            }
        }
    }
}
