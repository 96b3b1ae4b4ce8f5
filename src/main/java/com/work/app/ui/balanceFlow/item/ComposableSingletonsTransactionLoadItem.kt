/*
 * Holds composable lambdas for the transaction-loading item. One draws
 * TransactionLoadItem.Content, a second wraps that drawing in a Surface filled with the theme
 * background, and a third builds the body of the loading card. Each lambda is a top-level val, so
 * callers reuse the same instance.
 */
package com.work.app.ui.balanceFlow.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.preview.PreviewObjects
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The callback is null, so no handler receives interactions, and the position comes from
 * PreviewObjects.itemPosition.
 */
internal val composableTransactionLoadItemBlock1: @Composable () -> Unit = {
    TransactionLoadItem.Content(
        modifier = Modifier,
        callback = null,
        position = PreviewObjects.itemPosition
    )
}
/**
 * This lambda reads block1 only when it runs, not when the property is set, so the order of the
 * two declarations does not matter.
 */
internal val composableTransactionLoadItemBlock2: @Composable () -> Unit = {
    Surface(
        color = AppTheme.getAppColorScheme().background,
        content = composableTransactionLoadItemBlock1
    )
}

// Card content shown while transactions load: placeholder rows separated by dividers
internal val loadingPlaceholderCardContent: @Composable BoxScope.() -> Unit = {
    val horizontalPadding = horizontalPadding
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Five placeholders alternate with dividers, giving four dividers and none after the last
        // row; every divider uses the same padding value read once above.
        LoadingPlaceholder()
        AppDivider(modifier = Modifier.padding(horizontal = horizontalPadding))
        LoadingPlaceholder()
        AppDivider(modifier = Modifier.padding(horizontal = horizontalPadding))
        LoadingPlaceholder()
        AppDivider(modifier = Modifier.padding(horizontal = horizontalPadding))
        LoadingPlaceholder()
        AppDivider(modifier = Modifier.padding(horizontal = horizontalPadding))
        LoadingPlaceholder()
    }
}
