package com.work.app.ui.mainFlow.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.work.app.ui.common.bottomContent.basketButton.impl.BasketButtonViewModel
import com.work.app.ui.common.bottomContent.bottomMenu.impl.BottomMenuViewModel
import com.work.app.ui.common.bottomContent.fabButton.impl.FabViewModel
import com.work.app.ui.common.bottomContent.ordinar.impl.OrdinarViewModel
import com.work.app.ui.common.bottomContent.unauthorizedButtons.impl.UnauthorizedButtonsViewModel
import com.work.app.ui.mainFlow.DrawerMenuViewModel
import com.work.app.ui.mainFlow.model.Flags
import com.work.app.uiCoreCompose.windowInsets
import com.work.app.uiCoreCompose.composables.rememberIsKeyboardVisible
import com.work.app.uiCoreCompose.compositionLocals.LocalFormat
import com.work.app.uiCoreCompose.utils.UiFeaturesHolder

import dev.chrisbanes.haze.rememberHazeState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BaseUiSetupContent(
    innerPadding: PaddingValues,
    unauthorizedButtonsViewModel: UnauthorizedButtonsViewModel,
    ordinarViewModel: OrdinarViewModel,
    uiFeaturesHolder: UiFeaturesHolder,
    bottomSheetState: BottomSheetScaffoldState,
    visibleState: MutableState<Boolean>,
    density: Density,
    forceBottomVisible: MutableState<Boolean>,
    flags: Flags,
    bottomMenuViewModel: BottomMenuViewModel,
    basketButtonViewModel: BasketButtonViewModel,
    fabViewModel: FabViewModel,
    drawerMenuViewModel: DrawerMenuViewModel,
    sizeState: MutableState<Dp>,
    screenName: String,
) {
    val isAuthorized = unauthorizedButtonsViewModel.isAuthorized.collectAsStateWithLifecycle()
    val isOrdinarExpanded = ordinarViewModel.isExpanded.collectAsStateWithLifecycle()

    // Read during composition, so the effect below restarts each time the sheet settles in a new
    // value.
    val sheetValue = bottomSheetState.bottomSheetState.currentValue
    // Keyed on the sheet value too, so a sheet that reaches a non-hidden state while visibleState
    // is false is hidden again.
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
        // Remembered without keys, so this is computed once from the window width at first
        // composition. A 320dp-wide window gives 320dp; an 800dp one gives 360dp.
        360.dp.coerceAtMost(with(density) { windowInfo.containerSize.width.toDp() })
    }
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val hazeState = rememberHazeState()
    // Saveable, so the flag survives configuration changes; the offset collector below then
    // refreshes it.
    val showComponent = rememberSaveable { mutableStateOf(false) }

    LaunchedEffect(Unit) {
        // The offset is in pixels, so it is converted to dp before comparing. -drawerWidth counts
        // as fully closed, and any offset right of that counts as showing. With a 360dp width, an
        // offset of -300dp gives true.
        snapshotFlow { drawerState.currentOffset }.collect { offset ->
            showComponent.value = with(density) { offset.toDp() } > -drawerWidth
        }
    }
    // Restarts on every change of the flag, but focus is cleared only when the drawer starts to
    // show, not when it hides.
    LaunchedEffect(showComponent.value) {
        if (showComponent.value) {
            focusManager.clearFocus()
        }
    }

    // Also true while the sheet animates in either direction, so bottom content stays up during
    // the movement.
    val bottomVisible = isOrdinarExpanded.value ||
        bottomSheetState.bottomSheetState.isAnimationRunning ||
        forceBottomVisible.value

    Scaffold(
        bottomBar = BottomContentLambda(
            uiFeaturesHolder = uiFeaturesHolder,
            style = style,
            flags = flags,
            hazeState = hazeState,
            bottomVisible = bottomVisible,
            bottomMenuViewModel = bottomMenuViewModel,
            basketButtonViewModel = basketButtonViewModel,
            unauthorizedButtonsViewModel = unauthorizedButtonsViewModel,
            showComponent = showComponent,
            isAuthorized = isAuthorized,
            isImeVisible = isImeVisible,
        ),
        floatingActionButton = FabContentLambda(
            uiFeaturesHolder = uiFeaturesHolder,
            flags = flags,
            fabViewModel = fabViewModel,
            bottomVisible = bottomVisible,
            showComponent = showComponent,
            isImeVisible = isImeVisible,
        ),
        contentWindowInsets = windowInsets,
        content = ScaffoldContentLambda(
            drawerState = drawerState,
            flags = flags,
            hazeState = hazeState,
            style = style,
            scaffoldState = bottomSheetState,
            uiFeaturesHolder = uiFeaturesHolder,
            showComponent = showComponent,
            viewModel = drawerMenuViewModel,
            density = density,
            sizeState = sizeState,
            screenName = screenName,
            drawerWidth = drawerWidth,
            visibleState = visibleState,
        ),
    )
}
