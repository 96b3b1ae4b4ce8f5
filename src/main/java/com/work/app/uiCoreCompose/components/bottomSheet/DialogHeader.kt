/*
 * Draws a header for a dialog or sheet: a row, at most HeaderHeight tall, with an optional title
 * between two side slots, and a divider below it. When isLoading is true, the row gets a leading
 * spacer block and a trailing CloseButton, so the title sits between two equal-width slots.
 * Otherwise both sides get horizontalSpacerG. CloseButton draws a 48dp circular tap target around
 * a smaller filled circle that holds the icon.
 */
package com.work.app.uiCoreCompose.components.bottomSheet

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer

import com.olimp.app.R
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.composables.horizontalSpacer
import com.work.app.uiCoreCompose.composables.horizontalSpacerF
import com.work.app.uiCoreCompose.composables.horizontalSpacerG
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Used for the row's maximum height, the leading spacer and the close button's size, so all three
 * stay in step when it changes.
 */
val HeaderHeight = 48.dp

@Composable
fun DialogHeader(
    modifier: Modifier = Modifier,
    title: String = "",
    showCloseButton: Boolean = true,
    titleModifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isLoading: Boolean = true,
    onClose: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(max = HeaderHeight),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This test and the one before CloseButton must use the same flag, or the two side
            // slots would stop matching.
            if (isLoading) {
                horizontalSpacerF()

                // Same width as the close button on the other side
                horizontalSpacer(HeaderHeight)
            } else {
                horizontalSpacerG()
            }

            // A blank title still needs a weighted Spacer in its place, so the trailing slot is
            // pushed to the row's end either way.
            if (title.isBlank()) {
                Spacer(modifier = titleModifier.weight(1f))
            } else {
                // The weight is applied after the caller's titleModifier, so the text fills
                // whatever width the two side slots leave.
                Text(
                    modifier = titleModifier
                        .padding(vertical = 12.dp)
                        .weight(1f),
                    text = title,
                    style = display20Bold,
                    textAlign = TextAlign.Start,
                    color = AppTheme.appColorScheme.textPrimary,
                )
            }

            if (isLoading) {
                // showCloseButton reaches the button only as its enabled flag, so the icon is
                // drawn either way and only stops reacting to clicks.
                CloseButton(
                    modifier = Modifier
                        .padding(end = 4.dp),
                    onClick = onClose,
                    enabled = showCloseButton
                )
            } else {
                horizontalSpacerG()
            }
        }

        // isEnabled controls only the divider under the row, not the header's controls.
        if (isEnabled) {
            AppDivider()
        }
    }
}

@Composable
fun CloseButton(
    modifier: Modifier,
    @DrawableRes icon: Int = R.drawable.ic_close_3,
    enabled: Boolean = true,
    onClick: () -> Unit,
    padding: Dp = 4.dp
) {
    // Modifier order matters here. clip and smartClickable come before the 12dp padding, so the
    // whole 48dp circle takes taps. The background fills only the inner 48 - 2×12 = 24dp circle.
    // With the default padding of 4dp, the icon draws in 24 - 2×4 = 16dp.
    Icon(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = modifier
            .size(HeaderHeight)
            .clip(CircleShape)
            .smartClickable(
                enabled = enabled,
                onClick = onClick
            )
            .padding(12.dp)
            .background(
                color = AppTheme.appColorScheme.backgroundSecondary,
                shape = CircleShape,
            )
            .padding(padding),
        tint = AppTheme.appColorScheme.iconPrimary,
    )
}
