/*
 * Shows a tappable QR block for an error screen, or nothing at all when the QR text is blank. An
 * optional divider and spacer come first. Below them, a row puts an 80 dp QR image beside a column
 * holding a hint line and a support line. The whole row calls onClick with a ripple. The
 * interaction source that drives the ripple is remembered, so it persists across recompositions.
 */
package com.work.app.uiCoreCompose.components.error.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.olimp.app.R
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.composables.QrCode
import com.work.app.uiCoreCompose.composables.verticalSpacerJ
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.colors.supportTextColor
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
@Suppress("LongParameterList")
internal fun QrCodeComponent(
    onClick: () -> Unit,
    modifier: Modifier,
    showDivider: Boolean,
    qrCodeText: String
) {
    // The check runs before anything is emitted, so empty or whitespace-only text removes the
    // whole block, divider included, not just the QR image.
    if (qrCodeText.isBlank()) return
    // A fraction of 1.0 takes the full available width, and fillMaxHeight takes all the height the
    // caller allows.
    Column(
        modifier = modifier.fillMaxWidth(fraction = 1.0f).fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spacer sits inside the same condition, so without a divider the row starts at the
        // top of the column with no extra gap.
        if (showDivider) {
            AppDivider()
            verticalSpacerJ()
        }
        // Keeping one source across recompositions stops the press state and ripple from resetting
        // while the row is being tapped.
        val source = remember { MutableInteractionSource() }
        // Only this row is clickable: taps on the QR image or either text line call onClick, while
        // the divider area does not.
        Row(
            modifier = Modifier.smartClickableWithIndication(
                interactionSource = source,
                indication = ripple(),
                onClick = onClick
            ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            QrCode(qrCodeText, modifier = Modifier.size(80.dp))
            // A minimum height of 80 dp matches the QR size, so short text still fills that height
            // and its two lines are centered against the code, 8 dp apart.
            Column(
                modifier = Modifier.defaultMinSize(minHeight = 80.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp, alignment = Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.qr_code_hint_text),
                    color = AppTheme.appColorScheme.textSecondary,
                    style = body16Regular,
                    lineHeight = 16.sp
                )
                Text(
                    text = stringResource(R.string.transaction_to_support),
                    color = supportTextColor,
                    style = body16Medium,
                    lineHeight = 16.sp
                )
            }
        }
    }
}
