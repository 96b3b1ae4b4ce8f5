/*
 * Draws the custom platform and secret screen: a scaffold with a top bar, an enable toggle row,
 * platform and secret text fields, and an apply button. The view model supplies the two field
 * contracts and a view state flow, which is collected with lifecycle awareness. The state's
 * isEnabled drives the switch, and isSuccessApplied locks the toggle and turns the button into a
 * success label. User actions go back through setEnabled and apply, so the composable keeps no
 * state of its own.
 */
package com.work.app.ui.customApiSignFlow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.ui.customApiSignFlow.impl.CustomApiSignViewModel
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextField
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun CustomApiSignContent(
    modifier: Modifier,
    toolbarIconFormat: ToolbarIconFormat,
    baseTopBarListener: CustomApiSignDestination,
    customApiSignContract: CustomApiSignViewModel,
    topBarBackgroundColorState: State<Color>
) {
    // The top bar uses the destination as its listener and reads its background from the given
    // colour state.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                title = stringResource(R.string.secret_flow_custom_api_sign_title),
                topBarListener = baseTopBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState
            )
        },
        content = { innerPadding ->
            val commonPadding = 16.dp
            val largePadding = 24.dp

            Column(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Collected inside the column so each read of viewState.value below recomposes
                // when the view model emits a new state; collection pauses while the lifecycle is
                // below started.
                val viewState = customApiSignContract.viewState.collectAsStateWithLifecycle()

                // The click modifier comes before the inner padding, so the touch area includes
                // the 16 dp and 12 dp inner padding, while the outer top padding stays outside it.
                Row(
                    modifier = Modifier
                        .padding(top = commonPadding)
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 56.dp)
                        .wrapContentHeight()
                        .smartClickable(
                            enabled = viewState.value.isSuccessApplied.not(),
                            // Clicking the whole row toggles the switch
                            onClick = { customApiSignContract.setEnabled(!viewState.value.isEnabled) }
                        )
                        .padding(horizontal = commonPadding, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The label takes the remaining width through weight, which pushes the switch
                    // to the end of the row.
                    Text(
                        text = "Enabled",
                        style = display20Regular,
                        color = AppTheme.appColorScheme.textPrimary,
                        modifier = Modifier.weight(1f),
                    )

                    // The switch and the row click both call setEnabled and are disabled by the
                    // same isSuccessApplied flag, so once an apply succeeds the toggle can no
                    // longer change.
                    Switch(
                        modifier = Modifier
                            .size(32.dp)
                            .testTag("switch:custom_platform_and_secret_enable"),
                        checked = viewState.value.isEnabled,
                        onCheckedChange = customApiSignContract::setEnabled,
                        enabled = viewState.value.isSuccessApplied.not(),
                        colors = AppTheme.appColorScheme.switchColors(),
                    )
                }

                // The platform field moves focus onward with the Next action, and autocorrect is
                // off so the keyboard does not alter the typed value.
                BaseTextField(
                    textFieldContract = customApiSignContract.platformField,
                    label = "Platform".toTextWrapper(),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Next,
                        autoCorrectEnabled = false
                    ),
                    modifier = Modifier
                        .padding(start = commonPadding, end = commonPadding, top = largePadding)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .testTag("input:custom_platform")
                )

                // Done ends input on this last field; the test tags on each control give UI tests
                // stable handles.
                BaseTextField(
                    textFieldContract = customApiSignContract.secretField,
                    label = "Secret".toTextWrapper(),
                    keyboardOptions = KeyboardOptions(
                        imeAction = ImeAction.Done,
                        autoCorrectEnabled = false
                    ),
                    modifier = Modifier
                        .padding(start = commonPadding, end = commonPadding, top = commonPadding)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .testTag("input:custom_secret")
                )

                // Label and style follow isSuccessApplied: before success the button shows the
                // apply string in Primary style, and afterwards the success string plus a fixed
                // suffix in Positive style, with either text uppercased.
                BaseButtonWithText(
                    modifier = Modifier
                        .padding(start = commonPadding, end = commonPadding, top = largePadding)
                        .fillMaxWidth()
                        .testTag("button:custom_platform_and_secret_on"),
                    text = if (viewState.value.isSuccessApplied) {
                        stringResource(R.string.successfully) + " \ud83c\udf89\ud83c\udf89\ud83c\udf89"
                    } else {
                        stringResource(R.string.apply)
                    }.uppercase(),
                    type = if (viewState.value.isSuccessApplied) ButtonType.Positive else ButtonType.Primary,
                    onClick = customApiSignContract::apply,
                )
            }
        })
}
