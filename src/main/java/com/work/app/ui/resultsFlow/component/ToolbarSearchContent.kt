/*
 * Draws the toolbar in search mode as a single-line, 36 dp tall search field. Its text is tied to
 * the bridge's textFieldContract, and its input colors come from the app theme. While this
 * composable is in composition, the system back press is taken over and sent to
 * resultsContract.setLoading(false).
 */
package com.work.app.ui.resultsFlow.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.work.app.ui.resultsFlow.ResultsContract
import com.work.app.uiCoreCompose.components.inputNew.defaultColors
import com.work.app.uiCoreCompose.components.inputNew.kit.search.SearchTextField
import com.work.app.uiCoreCompose.theme.smallPadding
import com.work.app.uiCoreCompose.theme.toolbarEndPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun ToolbarSearchContent(
    modifier: Modifier = Modifier,
    resultsContract: ResultsContract
) {
    // Active only while this composable is shown, so back calls setLoading(false) instead of the
    // default back navigation. The lambda is remembered per resultsContract.
    BackHandler(
        onBack = remember(resultsContract) { { resultsContract.setLoading(false) } }
    )

    // Text input is tied to resultsContract.bridge.textFieldContract, and SingleLine limits entry
    // to one line so it fits the fixed 36 dp height.
    SearchTextField(
        modifier = modifier
            .padding(end = toolbarEndPadding, top = smallPadding, bottom = smallPadding)
            .fillMaxWidth()
            .height(36.dp),
        shape = RoundedCornerShape(smallPadding),
        colors = defaultColors(
            enabled = true,
            textColor = AppTheme.appColorScheme.inputContent,
            borderColor = AppTheme.appColorScheme.inputContent,
            containerColor = AppTheme.appColorScheme.inputBaseColor,
            disabledContainerColor = AppTheme.appColorScheme.inputBaseColor,
        ),
        contentPadding = PaddingValues(horizontal = smallPadding),
        textFieldContract = resultsContract.bridge.textFieldContract,
        lineLimits = TextFieldLineLimits.SingleLine,
    )
}
