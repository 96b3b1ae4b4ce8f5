/*
 * Builds the main screen shell: a Material3 bottom sheet scaffold whose sheet content and body
 * share one scaffold state, a peek-height state and a contraction flag. Inside the outer Box,
 * children drawn later sit on top, so the dialogs, the global loading overlay and the bet-placing
 * touch blocker stack above the scaffold in that order. The two helper composables wrap their
 * content in 150 ms enter and exit animations, and a small setter writes a Boolean into a
 * MutableState.
 */
package com.work.app.ui.mainFlow.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.other.GlobalBlockLoading
import com.work.app.ui.common.bottomContent.basketButton.impl.BasketButtonViewModel
import com.work.app.ui.common.bottomContent.bottomMenu.impl.BottomMenuViewModel
import com.work.app.ui.common.bottomContent.fabButton.impl.FabViewModel
import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarViewModel
import com.work.app.ui.common.bottomContent.unauthorizedButtons.impl.UnauthorizedButtonsViewModel
import com.work.app.ui.mainFlow.DrawerMenuViewModel
import com.work.app.ui.mainFlow.MainViewModel
import com.work.app.ui.mainFlow.model.Flags
import com.work.app.uiCoreCompose.components.click.clickableNoRipple
import com.work.app.uiCoreCompose.compositionLocals.LocalWebViewDetector
import com.work.app.uiCoreCompose.routing.composeDialog.showDialogs
import com.work.app.uiCoreCompose.routing.composeDialog.ComposeDialogsRoutingHost
import com.work.app.uiCoreCompose.utils.UiFeaturesHolder
import dev.chrisbanes.haze.HazeState
import org.koin.compose.koinInject

/**
 * The opt-in is required by the experimental Material3 bottom sheet APIs used here. The modifier
 * parameter is applied to the scaffold, while the outer Box gets a plain Modifier.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseUiSetup(
    modifier: Modifier,
    flags: Flags,
    fabContract: FabViewModel,
    screenName: String?,
    navCmdEvents: MainViewModel,
    ordinarContract: OrdinarViewModel,
    bottomMenuContract: BottomMenuViewModel,
    drawerMenuViewModel: DrawerMenuViewModel,
    basketButtonContract: BasketButtonViewModel,
    composeDialogsRoutingHost: ComposeDialogsRoutingHost,
    unauthorizedButtonsContract: UnauthorizedButtonsViewModel
) {
    Box(Modifier) {
        // This scope is tied to this composition and is handed to BottomSheetContent, so
        // coroutines it launches are cancelled when BaseUiSetup leaves composition.
        val coroutineScope = rememberCoroutineScope()
        val density = LocalDensity.current
        val uiFeaturesHolder: UiFeaturesHolder = LocalWebViewDetector.current
        val globalLoading = koinInject<GlobalBlockLoading>()
        // When this placing state is true, the block at the end of the Box clears focus and covers
        // the screen.
        val isBettingNow = ordinarContract.placingState.collectAsStateWithLifecycle()
        val isVisibleLoading = globalLoading.blockingFlow.collectAsStateWithLifecycle()
        // The sheet starts hidden, and skipHiddenState = false keeps Hidden as a reachable value
        // so the sheet can be collapsed back out of view.
        val sheetState = rememberStandardBottomSheetState(
            initialValue = SheetValue.Hidden,
            skipHiddenState = false,
        )
        val isSnackbar = remember { SnackbarHostState() }
        val sheetPeekHeighDefaultValue = 0.dp
        // The state is keyed on the sheet state and snackbar host, so it is rebuilt only if either
        // changes. The sheet content and the body receive the same instance.
        val scaffoldState = remember(sheetState, isSnackbar) {
            BottomSheetScaffoldState(
                bottomSheetState = sheetState,
                snackbarHostState = isSnackbar
            )
        }
        // This state starts at 0.dp and is shared by the sheet content and the body. The scaffold
        // itself always receives the constant 0.dp, not this state.
        val sheetPeekHeight = remember { mutableStateOf(sheetPeekHeighDefaultValue) }

        // This flag starts false and is passed to both the sheet content and the body so they read
        // and write one value.
        val sheetContraction = remember { mutableStateOf(false) }
        // With no drag handle, no shadow, a rectangular shape and an unspecified container color,
        // the sheet's look comes entirely from BottomSheetContent.
        BottomSheetScaffold(
            modifier = modifier,
            scaffoldState = scaffoldState,
            sheetContent = {
                BottomSheetContent(
                    coroutineScope,
                    ordinarContract,
                    scaffoldState,
                    density,
                    sheetContraction,
                    sheetPeekHeight
                )(this)
            },
            sheetContainerColor = Color.Unspecified,
            sheetPeekHeight = sheetPeekHeighDefaultValue,
            sheetShape = RectangleShape,
            sheetShadowElevation = 0.dp,
            sheetDragHandle = null,
        ) {
            // The first argument is the scaffold's content padding. The busy flow is collected
            // here, so its changes recompose this lambda.
            BaseUiSetupContent(
                it,
                unauthorizedButtonsContract,
                ordinarContract,
                uiFeaturesHolder,
                scaffoldState,
                ordinarContract.busyFlow.collectAsStateWithLifecycle(),
                density,
                sheetContraction,
                flags,
                bottomMenuContract,
                basketButtonContract,
                fabContract,
                drawerMenuViewModel,
                sheetPeekHeight,
                screenName
            )
        }
        // Dialogs are placed after the scaffold so they draw above it.
        showDialogs(
            navCmdEvents,
            koinInject<CustomLinkify>(),
            koinInject<DeepLinkAnalyzer>(),
            composeDialogsRoutingHost,
        )
        // The loading overlay comes after the dialogs, so it also covers them while visible.
        LoadingOverlay(isVisibleLoading.value)
        if (isBettingNow.value) {
            val focusManager = LocalFocusManager.current
            // The constant key makes the effect run once each time this branch enters composition.
            // If betting ends and starts again, focus is cleared again.
            LaunchedEffect("isBettingNow") {
                focusManager.clearFocus()
            }
            // Full-size overlay that swallows touches while a bet is being placed
            Box(
                Modifier
                    .fillMaxSize()
                    .clickableNoRipple {}
            )
        }
    }
}

/**
 * The component slides in from below by its own full height and slides back out the same way, both
 * over 150 ms.
 */
@Composable
internal fun BottomComponent(
    flags: Flags,
    isNewVersionsVisible: Boolean,
    isMenuVisible: Boolean,
    hazeState: HazeState,
    isImeVisible: Boolean,
    isBettingNow: Boolean,
    isSheetContent: Boolean,
    isBottomSheet: Boolean,
    bottomMenuViewModel: BottomMenuViewModel,
    basketButtonViewModel: BasketButtonViewModel,
    unauthorizedButtonsViewModel: UnauthorizedButtonsViewModel
) {
    AnimatedVisibility(
        visible = isNewVersionsVisible,
        enter = slideInVertically(
            animationSpec = tween(150),
            initialOffsetY = { it }
        ),
        exit = slideOutVertically(
            animationSpec = tween(150),
            targetOffsetY = { it }
        )
    ) {
        // The arguments are reordered here to match BottomComponentContent's parameter order, not
        // this function's.
        BottomComponentContent(
            flags,
            isSheetContent,
            isBottomSheet,
            isImeVisible,
            isBettingNow,
            basketButtonViewModel,
            hazeState,
            isMenuVisible,
            unauthorizedButtonsViewModel,
            bottomMenuViewModel
        )
    }
}

/**
 * PreLoader fades in and out over 150 ms as the flag changes.
 */
@Composable
internal fun LoadingOverlay(isVisibleTimer: Boolean) {
    AnimatedVisibility(
        visible = isVisibleTimer,
        enter = fadeIn(animationSpec = tween(150)),
        exit = fadeOut(animationSpec = tween(150))
    ) {
        PreLoader()
    }
}

/**
 * Writing the value recomposes any composable that reads this state.
 */
fun setStateValue(isLogoutProcess: MutableState<Boolean>, bb: Boolean) {
    isLogoutProcess.value = bb
}
