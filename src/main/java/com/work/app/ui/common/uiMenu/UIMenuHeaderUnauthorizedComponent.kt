/*
 * Shows the header for a user who is not logged in: the app logo above a row of two equal-width
 * buttons, one to log in and one to register, both of which call into the UnauthorizedContract.
 */
package com.work.app.ui.common.uiMenu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.unauthorized.UnauthorizedContract
import com.work.app.uiCoreCompose.theme.columnSpacing
import com.work.app.uiCoreCompose.theme.rowSpacing

/**
 * buttonHeight is applied to both buttons, while modifier applies only to the outer column.
 */
@Composable
internal fun MenuHeaderUnauthorized(
    modifier: Modifier,
    contract: UnauthorizedContract,
    buttonHeight: ButtonHeight
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(columnSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A null contentDescription marks the logo as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.icc_app_logo),
            contentDescription = null,
            modifier = Modifier.size(
                width = 108.dp,
                height = 74.dp
            )
        )

        // fillMaxWidth together with weight(1f) on each button splits the row width evenly between
        // them, after rowSpacing is taken out.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(rowSpacing)
        ) {
            // The testTag values let UI tests find each button; the ConstantTransparent type sets
            // the login button apart from the registration button, which passes no type.
            BaseButtonWithText(
                text = stringResource(R.string.enter),
                modifier = Modifier
                    .weight(1f)
                    .testTag("button:menu_login"),
                type = ButtonType.ConstantTransparent,
                height = buttonHeight,
                onClick = remember(contract) {
                    {
                        // remember(contract) keeps this click lambda the same across
                        // recompositions until the contract changes.
                        contract.logIn()
                    }
                }
            )

            BaseButtonWithText(
                text = stringResource(R.string.registration),
                modifier = Modifier
                    .weight(1f)
                    .testTag("button:menu_registration"),
                height = buttonHeight,
                onClick = remember(contract) {
                    {
                        // Registration goes through the same contract, so both actions are handled
                        // outside this composable.
                        contract.register()
                    }
                }
            )
        }
    }
}
