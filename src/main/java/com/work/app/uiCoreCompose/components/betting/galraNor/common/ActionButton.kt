package com.work.app.uiCoreCompose.components.betting.galraNor.common

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.iconSize
import com.work.app.uiCoreCompose.theme.verticalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Rounded icon button. With compactWidth only the icon is drawn; otherwise a one-line label
 * follows it and is ellipsized when space runs out.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    label: String,
    compactWidth: Boolean,
    visible: Boolean,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit
) {
    // The caller's modifier goes on the animated container, not the Row, so the button animates in
    // and out as a whole when visible changes.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
    ) {
        // Clip comes before smartClickable so the touch feedback follows the rounded shape rather
        // than the rectangular bounds.
        Row(
            modifier = Modifier
                .clip(buttonShape)
                .smartClickable(
                    onClick = onClick
                )
                .wrapContentWidth()
                .defaultMinSize(minHeight = 22.dp)
                .background(AppTheme.appColorScheme.background, buttonShape)
                .padding(horizontal = horizontalPadding, vertical = verticalPadding),
            horizontalArrangement = Arrangement.spacedBy(verticalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = AppTheme.appColorScheme.content
            )


            // In compact mode the label is not composed at all, so only the icon is shown.
            if (!compactWidth) {
                Text(
                    text = label,
                    color = AppTheme.appColorScheme.content,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = body16Medium
                )
            }
        }

    }

}

/**
 * Shared by the clip and the background so both use the same corner radius.
 */
private val buttonShape = RoundedCornerShape(8.dp)
