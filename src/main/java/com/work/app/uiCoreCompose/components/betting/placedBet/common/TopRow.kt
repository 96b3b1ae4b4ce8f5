/*
 * Builds the header line of a placed-bet card: an optional bet number, the date, and a trailing
 * group of up to three action buttons for QR code, repeat and share. BetCardHeader passes its
 * click handlers and visibility flags straight through to ActionButtonsRow and adds an enabled
 * flag of its own. That flag is remembered state keyed on the three visibility flags. It starts
 * false and turns true only after the date text reports a layout, so the buttons stay disabled
 * from each change in visible buttons until the date is laid out again.
 */
package com.work.app.uiCoreCompose.components.betting.placedBet.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.uiCoreCompose.theme.body14Medium
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Places the buttons in a fixed order: QR code, repeat, share. All three get the same enabled
 * value, and each gets its own visibility flag and content description string.
 */
@Composable
fun ActionButtonsRow(
    modifier: Modifier,
    enabled: Boolean,
    repeatClick: () -> Unit,
    isRepeatVisible: Boolean,
    createGifClick: () -> Unit,
    isCreateGifVisible: Boolean,
    createQRCodeClick: () -> Unit,
    isCreateQrCodeVisible: Boolean,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The row is aligned to CenterEnd inside the Box and wraps its content width, so the
        // button group hugs the right edge even when the Box is wider than the buttons.
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .wrapContentWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            ActionButton(
                enabled = enabled,
                onClick = createQRCodeClick,
                isVisible = isCreateQrCodeVisible,
                contentDescriptionText = stringResource(R.string.qr_code),
                icon = R.drawable.ic_qr_code
            )
            ActionButton(
                enabled = enabled,
                onClick = repeatClick,
                isVisible = isRepeatVisible,
                contentDescriptionText = stringResource(R.string.repeat),
                icon = R.drawable.ic_refresh
            )
            // Only the share button carries a test tag, and it is wired to createGifClick.
            ActionButton(
                modifier = Modifier.testTag("button:history_card_share"),
                enabled = enabled,
                onClick = createGifClick,
                isVisible = isCreateGifVisible,
                contentDescriptionText = stringResource(R.string.gif),
                icon = R.drawable.ic_share_bet
            )
        }
    }
}

/**
 * id is nullable: with null no number is shown and the date moves to the start of the row.
 * heightIn caps the row at 22 dp and is applied after the 16 dp horizontal padding.
 */
@Composable
fun BetCardHeader(
    modifier: Modifier = Modifier,
    date: String,
    id: Long?,
    isLeadingContentVisible: Boolean,
    repeatClick: () -> Unit,
    isRepeatVisible: Boolean,
    createGifClick: () -> Unit,
    isCreateGifVisible: Boolean,
    createQRCodeClick: () -> Unit,
    isCreateQrCodeVisible: Boolean
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = 16.dp)
            .heightIn(max = 22.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AnimatedVisibility(isLeadingContentVisible) {

        }
        // Prefixes the bet number with a hash sign, so an id of 1234 renders as #1234.
        id?.let {
            Text(
                modifier = Modifier.testTag("text:history_card_id"),
                text = "#$id",
                color = AppTheme.appColorScheme.textPrimary,
                style = body14Medium
            )
        }
        // Recreated whenever the set of visible buttons changes
        var disabledEnabled by remember(
            """
                isRepeatVisible=$isRepeatVisible
                isCreateGifVisible=$isCreateGifVisible
                isCreateQrCodeVisible=$isCreateQrCodeVisible
            """.trimIndent()
        ) { mutableStateOf(false) }
        // Weight 1 makes the date take whatever width the id and buttons leave, cut to one
        // ellipsized line. Its onTextLayout is the only place that sets the enabled state to true.
        // The remember key is a single string holding all three flags, so flipping any one of
        // them, for example isRepeatVisible from true to false, yields a new key and a fresh false
        // state. The buttons then stay disabled until this callback runs again.
        Text(
            modifier = Modifier
                .weight(1f, fill = true)
                .testTag("text:history_card_date"),
            text = date,
            color = AppTheme.appColorScheme.textSecondary,
            style = body14Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            onTextLayout = {
                disabledEnabled = true
            }
        )

        // enabled follows disabledEnabled, which is reset to false whenever the visibility key
        // changes and set to true once the date is laid out again.
        ActionButtonsRow(
            modifier = Modifier.wrapContentWidth(),
            enabled = disabledEnabled,
            repeatClick = repeatClick,
            isRepeatVisible = isRepeatVisible,
            createGifClick = createGifClick,
            isCreateGifVisible = isCreateGifVisible,
            createQRCodeClick = createQRCodeClick,
            isCreateQrCodeVisible = isCreateQrCodeVisible
        )
    }
}
