/*
 * Shows the statistics dialog inside a bottom sheet column, with a height that animates between
 * three quarters of the screen and the full screen height each time the dialog asks to toggle. The
 * expanded flag is kept with rememberSaveable, so it survives configuration changes and activity
 * recreation. A dismiss request hides the sheet in the given scope; the dialog state is cleared
 * only after that hide job ends.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.work.app.ui.matchFlow.ui

import android.content.res.Configuration

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.work.app.model.StatisticsDialogBundle
import com.work.app.ui.matchFlow.MatchViewModel
import com.work.app.ui.matchFlow.ui.dialog_statistics.StatisticsDialogContent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ColumnScope.MatchContent84(
    configuration: Configuration,
    dialogBundle: StatisticsDialogBundle,
    sheetState: SheetState,
    viewModel: MatchViewModel,
    scope: CoroutineScope
) {
    val screenHeight = configuration.screenHeightDp.dp
    // For an 800 dp screen, the collapsed dialog is 600 dp tall.
    val smallHeight = screenHeight * 0.75f
    val showFullDialog = rememberSaveable { mutableStateOf(value = false) }
    // Each flip of the target animates over 150 ms, and the height modifier reads the animated
    // value as it changes.
    val dialogHeight by animateDpAsState(
        targetValue = if (showFullDialog.value) screenHeight else smallHeight,
        animationSpec = tween(durationMillis = 150, easing = FastOutLinearInEasing),
        label = "dialog height"
    )

    StatisticsDialogContent(
        isExpanded = showFullDialog.value,
        bundle = dialogBundle,
        onDismissRequest = {
            scope.hide(sheetState = sheetState, viewModel = viewModel)
        },
        wannaToggleExpanded = { showFullDialog.value = showFullDialog.value.not() },
        modifier = Modifier.height(dialogHeight),
    )

}

/**
 * Hides the statistics sheet, then clears the view model's statistics dialog (as the match
 * actions' close cases do), also when the hide is cancelled.
 */
private fun CoroutineScope.hide(sheetState: SheetState, viewModel: MatchViewModel) {
    // invokeOnCompletion also runs when the hide job fails, so the dialog state is reset in that
    // case too.
    launch { sheetState.hide() }.invokeOnCompletion {
        viewModel.statisticsDialog.value = null
    }
}
