/*
 * Renders a coefficient string as Material 3 text, with the colour supplied by the caller and
 * display20Bold as the default style.
 */
package com.work.app.uiCoreCompose.components.betting.coefficients.component

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.work.app.uiCoreCompose.theme.display20Bold

/**
 * Nothing here derives the colour from the coefficient, so callers must pick it themselves, for
 * example from change tracking.
 */
@Composable
fun CoefficientText(modifier: Modifier = Modifier, style: TextStyle = display20Bold, coefficient: String, color: Color) {
    Text(
        text = coefficient,
        modifier = modifier,
        color = color,
        style = style,
    )
}
