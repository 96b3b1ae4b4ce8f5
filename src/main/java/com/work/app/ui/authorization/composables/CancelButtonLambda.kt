/*
 * Provides the Cancel label for a dialog button row, in the shared button text color. The cancel
 * string is uppercased with the root locale, so the result does not depend on the device language.
 */
package com.work.app.ui.authorization.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.olimp.app.R
import com.work.app.uiCoreCompose.theme.colors.ButtonTextColor
import com.work.app.uiCoreCompose.theme.fontFamily
import java.util.Locale

internal object CancelButtonLambda {
    val instance: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.cancel).uppercase(Locale.ROOT),
            fontFamily = fontFamily,
            color = ButtonTextColor
        )
    }
}
