package com.work.app.uiCoreCompose.components.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Clickable close icon for dialogs: shows ic_close_2 with a 24.dp ripple,
 * padded by [values], sized 24.dp and drawn on a circular background
 * with AppTheme.appColorScheme.grayC7.
 */
@Composable
fun DialogCloseIcon(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    values: PaddingValues,
    onClick: () -> Unit,
) {
    // The glyph is tinted with grayC4 while the circle behind it uses grayC7, so the glyph only shows where
    // the two colors differ.
    val color: Color = AppTheme.appColorScheme.grayC4
    // Order matters: the clickable comes before padding, so taps and the ripple cover the padded
    // area too. Background comes after size, so the circle is exactly 24.dp and excludes the
    // padding.
    Icon(
        painter = painterResource(id = R.drawable.ic_close_2),
        contentDescription = null,
        tint = color,
        modifier =
            modifier
                .smartClickableWithIndication(
                    enabled = enabled,
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(radius = 24.dp),
                    onClick = onClick,
                )
                .padding(values)
                .size(24.dp)
                .background(color = AppTheme.appColorScheme.grayC7, shape = CircleShape),
    )
}
