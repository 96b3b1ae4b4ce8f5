/*
 * Holds composable lambdas for the transactions header. One wraps a column in a Surface with the
 * theme background, and that column draws the header item twice to compare its states. The last
 * lambda draws a small round dot in indicatorColor within an AnimatedVisibilityScope.
 */
package com.work.app.ui.balanceFlow.item

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.preview.PreviewObjects
import com.work.app.uiCoreCompose.theme.colors.indicatorColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * This lambda refers to block2, declared below. The reference is read only when the lambda runs,
 * after block2 has been assigned.
 */
internal val composableTransactionsHeaderItemBlock1: @Composable () -> Unit = {
    Surface(
        color = AppTheme.getAppColorScheme().background,
        content = composableTransactionsHeaderItemBlock2
    )
}
internal val composableTransactionsHeaderItemBlock2: @Composable () -> Unit = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The two items share a null callback and the PreviewObjects position, and differ only in
        // isBadgeVisible.
        TransactionsHeaderItem(isBadgeVisible = false).Content(
            modifier = Modifier,
            callback = null,
            position = PreviewObjects.itemPosition
        )

        // Because of the column, the badge-visible variant sits below the false one.
        TransactionsHeaderItem(isBadgeVisible = true).Content(
            modifier = Modifier,
            callback = null,
            position = PreviewObjects.itemPosition
        )
    }
}

// Small round dot shown inside the header's AnimatedVisibility
internal val headerIndicatorContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        modifier = Modifier
            .padding(top = 3.dp)
            .size(10.dp)
            .background(color = indicatorColor, shape = CircleShape)
    )
}
