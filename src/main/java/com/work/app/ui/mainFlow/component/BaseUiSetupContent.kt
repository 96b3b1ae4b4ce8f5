/*
 * Lays out the main screen: the second overload builds a Material 3 Scaffold with a bottom bar and
 * a FAB, owns the drawer, blur and focus state, and passes them into the first overload, which
 * wraps navigation and the mini player in a ModalNavigationDrawer. The drawer's offset flows from
 * DrawerState through a snapshotFlow into showComponent. That value drives the bottom components
 * and also makes the drawer a haze blur source. The first overload derives a bottom inset from the
 * bottom sheet's value and publishes it two ways: through composition locals, and as a pixel
 * padding written into the shared MiniPlayerPaddingValuesHolder.
 */
package com.work.app.ui.mainFlow.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.work.app.model.UINavigationStyle
import com.work.app.model.isBurgerStyle
import com.work.app.navigation.SetupNavigation
import com.work.app.ui.mainFlow.DrawerMenuViewModel
import com.work.app.ui.mainFlow.model.Flags
import com.work.app.ui.miniPlayerFlow.MiniPlayerHost
import com.work.app.ui.miniPlayerFlow.model.MiniPlayerPaddingValuesHolder
import com.work.app.ui.miniPlayerFlow.model.paddingValuesLocal
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.compositionLocals.LocalDrawerState
import com.work.app.uiCoreCompose.compositionLocals.LocalSharedTransitionScope
import com.work.app.uiCoreCompose.utils.UiFeaturesHolder
import com.work.app.uiCoreCompose.utils.nonNegativeDp

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.ui.common.bottomContent.basketButton.impl.BasketButtonViewModel
import com.work.app.ui.common.bottomContent.bottomMenu.impl.BottomMenuViewModel
import com.work.app.ui.common.bottomContent.fabButton.impl.FabViewModel
import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarViewModel
import com.work.app.ui.common.bottomContent.unauthorizedButtons.impl.UnauthorizedButtonsViewModel
import com.work.app.uiCoreCompose.windowInsets
import com.work.app.uiCoreCompose.composables.rememberIsKeyboardVisible
import com.work.app.uiCoreCompose.compositionLocals.LocalFormat
import dev.chrisbanes.haze.rememberHazeState

/**
 * The second overload passes arguments by position, so parameter order must match that call: style
 * arrives as navigationStyle, showComponent as showBlur, sizeState as bottomContentHeight,
 * screenName as route and visibleState as showMiniPlayer.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseUiSetupContent(
    drawerState: DrawerState,
    flags: Flags,
    hazeState: HazeState,
    navigationStyle: UINavigationStyle?,
    scaffoldState: BottomSheetScaffoldState,
    featuresHolder: UiFeaturesHolder,
    showBlur: MutableState<Boolean>,
    drawerViewModel: DrawerMenuViewModel,
    density: Density,
    bottomContentHeight: MutableState<Dp>,
    route: String?,
    drawerOffset: Float,
    showMiniPlayer: State<Boolean>,
    contentPadding: PaddingValues
) {
    // Handle drawer state changes
    LaunchedEffect(drawerState.currentValue) {
        // Keyed on drawerState.currentValue, so this reruns each time that value changes, not on
        // every offset change during a drag.
        HideOrdinarOnDrawerOpen(drawerState).run()
    }

    // While this handler is enabled, its empty lambda takes the back press and does nothing, so
    // back can't close a locked, open drawer.
    BackHandler(
        enabled = flags.isDrawerLocked && drawerState.isOpen,
        onBack = {
            // Override back button behavior when drawer is locked
        }
    )
    // The drawer and its content are the blur's source for the bottom bar's hazeChild, only while
    // the blur is shown.
    val hazeModifier = Modifier
        .then(if (showBlur.value) Modifier.hazeSource(state = hazeState) else Modifier)
    val scrimColor = Color.Black.copy(alpha = 0.5f)
    ModalNavigationDrawer(
        drawerContent = {
            DrawerMenuThemeContent(
                drawerState = drawerState,
                navigationStyle = navigationStyle,
                drawerMenuViewModel = drawerViewModel,
            )()
        },
        modifier = hazeModifier,
        drawerState = drawerState,
        gesturesEnabled = when {
            // Gestures need burger style, an unlocked drawer and a sheet that isn't expanded, and
            // they stay off during any shared transition, with a missing scope counting as none.
            // With the feature enabled, gestures follow drawerState.isOpen, so an open drawer can
            // be swiped shut but a closed one can't be swiped open. Otherwise isDismissed decides.
            navigationStyle.isBurgerStyle() && !flags.isDrawerLocked && scaffoldState.bottomSheetState.currentValue != SheetValue.Expanded -> {
                val sharedTransitionScope = LocalSharedTransitionScope.current
                val isAnyTransitionActive = sharedTransitionScope?.isTransitionActive ?: false
                if (isAnyTransitionActive) {
                    false
                } else {
                    if (featuresHolder.isEnabled.value) drawerState.isOpen else featuresHolder.isDismissed.value
                }
            }
            else -> false
        },
        scrimColor = scrimColor,
    ) {
        // Calculate total bottom inset from the sheet, navigation bars and content height
        val navigationBars = WindowInsets.navigationBars.asPaddingValues()
        // Keyed on navigationStyle, so the derived state is rebuilt only when the style changes.
        // Inside it, the sheet value and bottomContentHeight are snapshot reads that make it
        // recompute. Example: a hidden sheet with 56dp of bottom content and a 24dp navigation bar
        // gives 80dp.
        val totalBottomInset = remember(navigationStyle) {
            derivedStateOf {
                if (scaffoldState.bottomSheetState.currentValue == SheetValue.Hidden) {
                    bottomContentHeight.value + navigationBars.calculateBottomPadding()
                } else {
                    contentPadding.calculateBottomPadding() + navigationBars.calculateBottomPadding()
                }
            }
        }

        // Watch for both sheet value and calculated height changes
        val currentSheetValue = scaffoldState.bottomSheetState.currentValue
        LaunchedEffect(currentSheetValue, totalBottomInset.value) {
            // Update whenever sheet value OR calculated height changes
            val sheetValue = scaffoldState.bottomSheetState.currentValue
            // With a hidden sheet only bottomContentHeight is used, without the navigation bar
            // height that totalBottomInset adds. Any other sheet value uses the full inset.
            val nnDpValue = when (sheetValue) {
                SheetValue.Hidden -> nonNegativeDp(bottomContentHeight.value.value)
                else -> nonNegativeDp(totalBottomInset.value.value)
            }
            // Copies the holder's current value so only bottomPaddingPx changes, rounding the dp
            // value to pixels with the passed density. Example: 80dp at density 2.75 gives 220px.
            MiniPlayerPaddingValuesHolder.paddingValues.value = MiniPlayerPaddingValuesHolder.paddingValues.value.copy(bottomPaddingPx = with(density){nnDpValue.dp.roundToPx()})
        }

        // These locals let descendants read the drawer state, the total inset and the shared mini
        // player padding state without taking them as parameters.
        CompositionLocalProvider(
            LocalDrawerState provides drawerState,
            LocalBottomContentHeight provides totalBottomInset.value,
            paddingValuesLocal provides MiniPlayerPaddingValuesHolder.paddingValues,
        ) {
            Box {

                // graphicsLayer moves only what is drawn, so the navigation keeps its layout
                // bounds while shifted by drawerOffset. onBackEnabled is true only while the sheet
                // is expanded.
                SetupNavigation(
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer {
                            // Shift the content while the drawer is open
                            translationX = if (drawerState.isOpen) drawerOffset else 0f
                        },
                    showLoader = showMiniPlayer.value,
                    onBackEnabled = scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded,
                    startDestination = route,
                    drawerMenuViewModel = drawerViewModel,
                )
                // Composed after SetupNavigation in the same Box, so the mini player is drawn
                // above the navigation content.
                MiniPlayerHost()
            }
        }
    }

}

/**
 * Collects the view models' state, keeps the bottom sheet hidden while visibleState is false, and
 * tracks how far the drawer is out. It then builds the Scaffold whose content is the drawer
 * overload above.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BaseUiSetupContent(
    innerPadding: PaddingValues,
    unauthorizedButtonsViewModel: UnauthorizedButtonsViewModel,
    ordinarViewModel: OrdinarViewModel,
    uiFeaturesHolder: UiFeaturesHolder,
    bottomSheetState: BottomSheetScaffoldState,
    visibleState: State<Boolean>,
    density: Density,
    forceBottomVisible: State<Boolean>,
    flags: Flags,
    bottomMenuViewModel: BottomMenuViewModel,
    basketButtonViewModel: BasketButtonViewModel,
    fabViewModel: FabViewModel,
    drawerMenuViewModel: DrawerMenuViewModel,
    sizeState: MutableState<Dp>,
    screenName: String?,
) {
    // Both flows are collected with lifecycle awareness, so collection pauses while the lifecycle
    // is below STARTED.
    val isAuthorized = unauthorizedButtonsViewModel.isAuthorized.collectAsStateWithLifecycle()
    val isOrdinarExpanded = ordinarViewModel.isExpanded.collectAsStateWithLifecycle()

    val sheetValue = bottomSheetState.bottomSheetState.currentValue
    // Reruns when visibility, the holder or the sheet value changes. It calls hide only when the
    // sheet isn't already hidden.
    LaunchedEffect(visibleState.value, uiFeaturesHolder, sheetValue) {
        if (!visibleState.value && sheetValue != SheetValue.Hidden) {
            bottomSheetState.bottomSheetState.hide()
        }
    }

    val style = LocalFormat.current
    val focusManager = LocalFocusManager.current
    val windowInfo = LocalWindowInfo.current
    val isImeVisible = rememberIsKeyboardVisible()

    // Ширина меню не больше 360dp и не шире окна
    val drawerWidth = remember {
        // Computed once, since remember has no keys. Example: a 900px window at density 3 is
        // 300dp, so the drawer gets 300dp, while a 1440px window gives 480dp, capped to 360dp.
        360.dp.coerceAtMost(with(density) { windowInfo.containerSize.width.toDp() })
    }
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val hazeState = rememberHazeState()
    // Saved across configuration changes. Its value comes from the offset collector below, and it
    // is passed on as showBlur and to the bottom bar and FAB.
    val showComponent = rememberSaveable { mutableStateOf(false) }

    // The comparison treats -drawerWidth as the closed position, so any larger offset means the
    // drawer is at least partly on screen. Example: with a 300dp drawer, -300dp gives false and
    // -299dp gives true.
    LaunchedEffect(Unit) {
        snapshotFlow { drawerState.currentOffset }.collect { offset ->
            showComponent.value = with(density) { offset.toDp() } > -drawerWidth
        }
    }
    // Removes focus from any focused field as soon as the drawer starts to show.
    LaunchedEffect(showComponent.value) {
        if (showComponent.value) {
            focusManager.clearFocus()
        }
    }

    // The bottom bar and FAB are told to show while the ordinar is expanded, while the sheet is
    // animating, or when forced.
    val bottomVisible = isOrdinarExpanded.value ||
        bottomSheetState.bottomSheetState.isAnimationRunning ||
        forceBottomVisible.value

    // The contentPadding that Scaffold hands to content is forwarded to the drawer overload, which
    // uses its bottom part whenever the sheet isn't hidden.
    Scaffold(
        // The bottom bar, FAB and content take their arguments in the order the app passes them.
        bottomBar = {
            BottomComponentContent(
                uiFeaturesHolder, style, flags, hazeState, bottomVisible, bottomMenuViewModel,
                basketButtonViewModel, unauthorizedButtonsViewModel, showComponent, isAuthorized, isImeVisible,
            )()
        },
        floatingActionButton = {
            FabButtonContent(uiFeaturesHolder, flags, fabViewModel, bottomVisible, showComponent, isImeVisible)()
        },
        contentWindowInsets = windowInsets,
        content = { contentPadding ->
            BaseUiSetupContent(
                drawerState, flags, hazeState, style, bottomSheetState, uiFeaturesHolder, showComponent,
                drawerMenuViewModel, density, sizeState, screenName,
                // The content moves right by the drawer's width while the drawer is open.
                with(density) { drawerWidth.toPx() },
                visibleState, contentPadding,
            )
        },
    )
}
