/*
 * Shows a full-width sell button that animates in while enabled is true and out when it turns
 * false. Visibility follows enabled, while the inner button receives selected as its isEnabled.
 * Because selected defaults to true, callers that pass only enabled get a button whose isEnabled
 * is true whenever it is shown.
 */
package com.work.app.uiCoreCompose.components.betting.placedBet.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.work.app.uiCoreCompose.components.button.BaseButtonWithText

import com.olimp.app.R

@Composable
fun CashOutButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    selected: Boolean = true,
    onClick: () -> Unit
) {
    AnimatedVisibility(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        visible = enabled
    ) {
        BaseButtonWithText(
            text = stringResource(R.string.sell),
            onClick = onClick,
            isEnabled = selected,
            modifier = Modifier
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight()
        )
    }

}
