package com.work.app.ui.bonusInfoFlow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.olimp.app.R
import com.work.app.uiCoreCompose.theme.display20Medium

/**
 * The RowScope receiver lets this lambda be passed straight into a Row-based content slot, such as
 * a Material 3 button's.
 */
val rulesButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.rules),
        color = Color.Unspecified.copy(alpha = .7f),
        style = display20Medium.copy(
            textDecoration = TextDecoration.Underline
        )
    )
}
