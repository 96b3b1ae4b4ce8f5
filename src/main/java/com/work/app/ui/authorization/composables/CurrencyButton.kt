/*
 * Draws a 44 dp tall currency selector row: a two-line label with a caption and the currency's
 * full name, followed by a down arrow. When disabled, every color is dimmed through one alpha, and
 * the click handler fires only while enabled. The caller's modifier is applied first, before the
 * height, clip and background.
 */
package com.work.app.ui.authorization.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.olimp.app.R
import com.work.app.model.BetCurrency
import com.work.app.model.fullName
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.inputNew.defaultShape
import com.work.app.uiCoreCompose.components.inputNew.baseTextFieldBorderThickness
import com.work.app.uiCoreCompose.theme.fontFamily
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun CurrencyButton(
    modifier: Modifier,
    onClick: () -> Unit,
    enabled: Boolean,
    betCurrency: BetCurrency
) {
    // Single dimming factor shared by the background, border, both text spans and the icon tint.
    // For example, a disabled button draws each of them at half opacity.
    val buttonAlpha = if (enabled) 1.0f else 0.5f
    // Modifier order matters. Clipping before the background keeps the rectangular fill inside
    // defaultShape. The clickable sits outside the padding, so the padded area is tappable too.
    // The padding only insets the content.
    Row(
        modifier = modifier
            .height(
                height = 44.dp
            )
            .clip(
                shape = defaultShape
            )
            .background(
                color = AppTheme.appColorScheme.inputBaseColor.copy(
                    alpha = buttonAlpha
                ),
                shape = RectangleShape
            )
            .border(
                width = baseTextFieldBorderThickness,
                color = AppTheme.appColorScheme.inputBorderColor.copy(
                    alpha = buttonAlpha
                ),
                shape = defaultShape
            )
            .smartClickable(
                enabled = enabled,
                onClick = onClick
            )
            .padding(
                horizontal = horizontalPadding
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the text all the width the arrow does not use, which keeps the arrow at
        // the end. Two lines with an ellipsis cut off a name too long for the second line.
        Text(
            text = buildAnnotatedString {
                withStyle(style = SpanStyle(color = AppTheme.appColorScheme.textSecondary.copy(alpha = buttonAlpha))) {
                    append(stringResource(id = R.string.currency))
                }

                // Unstyled line break that puts the currency name on the second of the two allowed
                // lines.
                append('\n')

                withStyle(
                    style = SpanStyle(
                        color = AppTheme.appColorScheme.textPrimary.copy(
                            alpha = buttonAlpha
                        ),
                        fontWeight = FontWeight.W700
                    )
                ) {
                    // Bold, primary-colored currency name, the part that changes with the selected
                    // currency.
                    append(betCurrency.fullName)
                }
            },
            modifier = Modifier.weight(weight = 1.0f),
            fontSize = 12.sp,
            fontFamily = fontFamily,
            lineHeight = 16.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )

        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = null,
            tint = AppTheme.appColorScheme.textSecondary.copy(
                alpha = buttonAlpha
            )
        )
    }
}
