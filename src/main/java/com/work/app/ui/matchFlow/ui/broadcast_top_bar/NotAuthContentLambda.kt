/*
 * Shows a centered message with two equal-width buttons beneath it, one for login and one for
 * registration, inside padding added to the caller's modifier. Each button only forwards its click
 * to the matching callback.
 */
package com.work.app.ui.matchFlow.ui.broadcast_top_bar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonHeight
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.theme.body16Bold

@Composable
internal fun NotAuthContentLambda(
    modifier: Modifier,
    text: TextWrapper,
    onLoginClick: () -> Unit,
    onRegisterClick: () -> Unit
) {
    // The caller's modifier is extended rather than replaced, so its size and position rules stay
    // and the 16 by 8 dp padding applies within them.
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text.unwrapCompose(),
            color = Color.Unspecified,
            textAlign = TextAlign.Center,
            style = body16Bold
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ){
            // Both buttons take weight 1, so they split the row's width left after the 16 dp gap
            // equally. The login button is marked Secondary, and the registration button keeps the
            // default type of BaseButtonWithText.
            BaseButtonWithText(
                text = stringResource(R.string.enter),
                type = ButtonType.Secondary,
                height = ButtonHeight.M,
                onClick = onLoginClick,
                modifier = Modifier.weight(1f)
            )

            BaseButtonWithText(
                text = stringResource(R.string.registration),
                height = ButtonHeight.M,
                onClick = onRegisterClick,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
