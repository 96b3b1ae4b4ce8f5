/*
 * Builds a top bar by delegating to BaseTopBarWithContent with the title fixed to the
 * R.string.main_ resource. Every other argument is passed through unchanged, including the column
 * sub-content, the balance state, the listener, the icon format, the background color state and
 * the trailing row content.
 */
package com.work.app.uiCoreCompose.components.toolbar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.uiCore.BaseTopBarListener
import com.work.app.uiCoreCompose.components.balance.BalanceState

/**
 * state may be null and is forwarded as balanceState as is. Both content lambdas take a Color
 * argument, and trailingContent defaults to an empty lambda, so callers may omit it.
 */
@Composable
fun MainToolbar(
    modifier: Modifier = Modifier,
    subContent: @Composable ColumnScope.(Color) -> Unit,
    state: BalanceState?,
    topBarListener: BaseTopBarListener,
    toolbarIconFormat:  ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>,
    trailingContent: @Composable RowScope.(Color) -> Unit = {},
) {
    BaseTopBarWithContent(
        modifier = modifier,
        title = stringResource(R.string.main_),
        content = subContent,
        balanceState = state,
        topBarListener = topBarListener,
        toolbarIconFormat = toolbarIconFormat,
        backgroundColorState = topBarBackgroundColorState,
        trailingContent = trailingContent
    )
}
