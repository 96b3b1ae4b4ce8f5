/*
 * Draws a scaffold with a top bar titled with the withdraw string and a column holding a message
 * and a tappable text that acts as a button. The top bar takes its listener, icon format and
 * background colour state from the caller. The column applies the scaffold's inner paddings before
 * the theme's horizontal padding, then fills the space that is left. Tapping the text calls goBack
 * on the view model, which leaves the screen.
 */
package com.work.app.ui.fbromoney.impl

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.fbromoney.FBroMoneyDestination
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.composables.verticalSpacerJ
import com.work.app.uiCoreCompose.composables.verticalSpacerL
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.colors.ButtonTextColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun FBroMoneyContent(
    modifier: Modifier,
    contract: FBroMoneyViewModel,
    topBarListener: FBroMoneyDestination,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>,
) {
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                title = stringResource(R.string.withdraw),
                topBarListener = topBarListener,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState,
            )
        },
    ) { innerPaddings ->
        Column(
            modifier = Modifier
                .padding(innerPaddings)
                .padding(horizontal = horizontalPadding)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Gap above the message; verticalSpacerJ sets the gap between the message and the
            // button text.
            verticalSpacerL()

            // Read inside the composable so the message follows the current theme's primary text
            // colour.
            val contentColor = AppTheme.appColorScheme.textPrimary

            Text(
                text = stringResource(R.string.f_bro_money_message),
                color = contentColor,
            )

            verticalSpacerJ()

            // The button is a plain Text made clickable through smartClickable, and it is coloured
            // with ButtonTextColor rather than the theme's text colour.
            Text(
                text = stringResource(R.string.f_bro_money_button_text),
                modifier = Modifier.smartClickable { contract.goBack() },
                color = ButtonTextColor
            )
        }
    }
}
