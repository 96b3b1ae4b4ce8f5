/*
 * Wraps the Material3 ModalBottomSheet so that closing it clears the soft keyboard and focus,
 * animates the sheet away and then reports the dismissal to the caller. BaseModalBottomSheet
 * either takes the caller's SheetState or builds one whose confirmValueChange runs onHideAction
 * whenever a move to Hidden is proposed. hideKeyboardAction is only filled in once the sheet
 * content composes, because that is where the focus and keyboard locals are read. The sheet is
 * padded from the top by the window's visible top edge, measured once per context.
 * hideBottomSheetAfter and hideNow launch a hide in the given scope and call onDismissed when that
 * job ends.
 */
@file:JvmName("BaseModalBottomSheetKt")

package com.work.app.uiCoreCompose.components.bottomSheet

import android.graphics.Rect
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.work.app.model.Global
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.utils.toTopPadding
import com.work.app.uiCoreCompose.extensions.findActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base bottom sheet (có state handling)
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseModalBottomSheet(
    onDismissed: () -> Unit,
    modifier: Modifier = Modifier,
    state: SheetState? = null,
    scope: CoroutineScope = rememberCoroutineScope(),
    onHidden: (()->Unit)? = null,
    sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    shape: Shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
    containerColor: Color = AppTheme.getAppColorScheme().bottomSheetBackground,
    contentColor: Color = contentColorFor(containerColor),
    tonalElevation: Dp = BottomSheetDefaults.Elevation,
    scrimColor: Color = Color.Black.copy(alpha = 0.4f),
    dragHandle: @Composable (() -> Unit)? = null,
    properties: ModalBottomSheetProperties = ModalBottomSheetProperties(
        shouldDismissOnBackPress = false,
        isAppearanceLightStatusBars = !Global.isDarkThemeEnabled,
        // the material3 1.3 default for this flag, which the served 1.4 makes explicit
        isAppearanceLightNavigationBars = true,
    ),
    contentWindowInsets: @Composable () -> WindowInsets = { WindowInsets.navigationBars },
    sheetGesturesEnabled: Boolean = true,
    content: @Composable ColumnScope.(SheetState) -> Unit
) {
    val density = LocalDensity.current
    val context = LocalContext.current
    // Holds the keyboard-then-hide sequence, which is assigned further down on every composition
    // before anything reads it.
    var onHideAction: (() -> Unit)? = remember { null }
    // Starts at 0 dp, so the sheet gets no measured top inset until the LaunchedEffect below
    // writes the real value.
    val topInsetState = remember { mutableStateOf(0.dp) }
    // Stays null until the sheet content composes, and it is called with ?. so a hide that comes
    // earlier simply skips the keyboard step.
    var hideKeyboardAction: (() -> Unit)? = remember { null }

    // The caller's state wins; the fallback has no partially expanded stop and returns true, so a
    // move to Hidden is always allowed after onHideAction is started.
    val state = state ?: rememberModalBottomSheetState(
        skipPartiallyExpanded = true, //ONLY ONE EXPAN STATE
        confirmValueChange = { value ->
            if (value == SheetValue.Hidden) {
                onHideAction?.invoke()
            }
            true
        }
    )

    // If onHidden is given, it is used as the dismiss handler unchanged; otherwise the handler
    // hides with no delay and then calls onDismissed, and it is rebuilt when state, onDismissed or
    // scope change.
    val hideAction: () -> Unit =
        onHidden ?: remember(state, onDismissed, scope) {
            { state.hideBottomSheetAfter(onDismissed = onDismissed, coroutineScope = scope) }
        }

    // ✅ cập nhật onHideAction (dynamic)
    onHideAction = {
        scope.launch {
            // The keyboard is cleared 50 ms after the request and state.hide() starts 250 ms after
            // that, about 300 ms in total.
            delay(50)
            hideKeyboardAction?.invoke()
            delay(250)
            state.hide()
        }.invokeOnCompletion {
            // Without onHidden the dismiss request already calls onDismissed. Otherwise it runs here,
            // also when the job is cancelled or fails, so even if hide() never finishes.
            if (onHidden != null) onDismissed()
        }
    }

    /**
     * Lấy vị trí top window thật sự (cho máy có tai thỏ)
     */
    LaunchedEffect(context) {
        // getWindowVisibleDisplayFrame fills this rect in pixels; only its top edge is used.
        val rect = Rect()
        context.findActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
        // Converts the pixel top to dp; for example, 110 px at a density of 2.75 becomes 40 dp.
        with(density) { topInsetState.value = rect.top.toDp() }
    }

    ModalBottomSheet(
        onDismissRequest = hideAction,
        modifier = modifier.padding(top = topInsetState.value.toTopPadding()),
        sheetState = state,
        sheetMaxWidth = sheetMaxWidth,
        sheetGesturesEnabled = sheetGesturesEnabled,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        tonalElevation = tonalElevation,
        scrimColor = scrimColor,
        dragHandle = dragHandle,
        contentWindowInsets = contentWindowInsets,
        properties = properties,
    ) {
        val focusManager = LocalFocusManager.current
        val keyboardController = LocalSoftwareKeyboardController.current
        // Keyed on the controller and focus manager so the same lambda is reused until either of
        // them changes; force = true clears focus even when the focused node would keep it.
        hideKeyboardAction = remember(keyboardController, focusManager) {
            {
                keyboardController?.hide()
                focusManager.clearFocus(force = true)
            }
        }

        // Content receives the resolved state, either the caller's or the internal one.
        content(state)
    }
}

/** Hides the sheet at once; onDismissed runs when hiding ends, also if it is cancelled. */
@OptIn(ExperimentalMaterial3Api::class)
fun SheetState.hideNow(onDismissed: () -> Unit, scope: CoroutineScope) =
    hideBottomSheetAfter(onDismissed = onDismissed, coroutineScope = scope)

/**
 * Waits delayTime ms (0 returns at once) and then hides. invokeOnCompletion runs onDismissed
 * whether the job finished, was cancelled or failed, so a scope cancelled mid-animation still
 * dismisses.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun SheetState.hideBottomSheetAfter(
    delayTime: Long = 0L,
    onDismissed: () -> Unit,
    coroutineScope: CoroutineScope
) {
    coroutineScope.launch {
        delay(delayTime)
        hide()
    }.invokeOnCompletion {
        onDismissed()
    }
}
