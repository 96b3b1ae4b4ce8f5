/*
 * Draws a dialog header as a column: a title row with an optional circular close icon, then an
 * optional subtitle, then an optional divider. Boolean flags and a blank check on the subtitle
 * decide which parts appear. The caller's modifier goes on the close icon and the subtitle, while
 * the outer column and the title use fresh modifiers.
 */
package com.work.app.ui.guideMatchTypeFlow.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.composables.columnSpacer
import com.work.app.uiCoreCompose.theme.body14Regular
import com.work.app.uiCoreCompose.theme.sizeG
import com.work.app.uiCoreCompose.theme.defaultSpacing
import com.work.app.uiCoreCompose.theme.subtitleTopPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Medium

@Composable
fun LargeDialogHeader(
    modifier: Modifier = Modifier,
    title: String,
    enabled: Boolean,
    subtitle: String,
    showDivider: Boolean,
    showClose: Boolean,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The title's weight(1f) takes all free width, which pushes the close icon to the end of
        // the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                modifier = Modifier
                    .padding(start = sizeG, top = sizeG)
                    .weight(1f),
                text = title,
                color = AppTheme.appColorScheme.textPrimary,
                style = title20Medium,
                textAlign = TextAlign.Start,
            )
            if (showClose) {
                // Order matters: clip before smartClickable keeps the touch feedback inside the
                // circle, and the last padding(4.dp) shrinks the painted icon to 16dp inside the
                // 24dp circle. The click is only active when enabled is true. contentDescription
                // is null, so accessibility services give the icon no label.
                Icon(
                    modifier = modifier
                        .padding(top = defaultSpacing, end = sizeG)
                        .size(24.dp)
                        .clip(CircleShape)
                        .smartClickable(
                            enabled = enabled,
                            onClick = onClose,
                        )
                        .background(
                            AppTheme.appColorScheme.iconBackground,
                            CircleShape,
                        )
                        .padding(4.dp),
                    painter = painterResource(R.drawable.ic_close_3),
                    contentDescription = null,
                    tint = AppTheme.appColorScheme.iconTint,
                )
            }
        }
        // A subtitle that is empty or only whitespace is left out entirely, along with its top
        // padding.
        if (subtitle.isNotBlank()) {
            Text(
                modifier = modifier
                    .padding(start = sizeG, top = subtitleTopPadding, end = sizeG)
                    .fillMaxWidth(),
                text = subtitle,
                color = AppTheme.appColorScheme.textSecondary,
                style = body14Regular,
                textAlign = TextAlign.Start,
            )
        }
        // The spacer belongs to the divider, so with showDivider false the header ends right after
        // the subtitle or the title row with no extra gap.
        if (showDivider) {
            columnSpacer(defaultSpacing)
            AppDivider()
        }
    }
}
