/*
 * Wraps Material3 Scaffold so that its area is painted with the card container color, on a shape
 * with rounded top corners and square bottom corners. Every slot, the FAB position and the insets
 * pass straight through to Scaffold.
 */
package com.work.app.uiCoreCompose.components.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.theme.colors.AppColorSchemeModel
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * sheetPeekHeight is used only as a corner radius in dp. For example, the default 12f rounds
 * topStart and topEnd by 12.dp.
 */
@Composable
fun BottomSheetScaffold(
    topBar: @Composable () -> Unit,
    modifier: Modifier,
    bottomBar: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    sheetPeekHeight: Float = 12f,
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Of these card colors, only containerColor is read.
    val colors = AppColorSchemeModel.cardColors()
    // The background is chained after the caller's modifier, so caller padding shrinks the rounded
    // area. Unspecified container and content colors stop Scaffold adding its own fill.
    Scaffold(
        modifier = modifier
            .background(
                color = colors.containerColor,
                // only the top corners are rounded, the bottom ones stay square
                shape = RoundedCornerShape(
                    topStart = sheetPeekHeight.dp,
                    topEnd = sheetPeekHeight.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            ),
        topBar = topBar,
        bottomBar = bottomBar,
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        containerColor = Color.Unspecified,
        contentColor = Color.Unspecified,
        contentWindowInsets = contentWindowInsets,
        content = content
    )
}
