/*
 * Lays out a QR code for the given text, a centered hint under it and a full-width close button,
 * stacked from the top in a column. The caller supplies the text to encode and decides what
 * dismissal does through onDismiss. No state is kept here, so the shown code changes only when the
 * caller passes new text.
 */
package com.work.app.ui.historyQrCodeFlow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.olimp.app.R
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.composables.QrCode
import com.work.app.uiCoreCompose.theme.sizeG
import com.work.app.uiCoreCompose.theme.S20
import com.work.app.uiCoreCompose.theme.S28
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun HistoryQrCodeContent(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    historyQrCode: String
) {
    // Top padding is a fixed 48dp, while the sides and bottom come from theme spacing.
    Column(
        modifier = modifier.padding(
            start = S20,
            top = 48.dp,
            end = S20,
            bottom = S28
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The code spans 60% of the column's width and stays square through the 1:1 aspect ratio,
        // so in a column 300dp wide it is 180dp by 180dp.
        QrCode(
            text = historyQrCode,
            modifier = Modifier
                .fillMaxWidth(0.6f)
                .aspectRatio(1f)
        )
        // Top padding S28 sets the hint apart from the code, and sizeG separates it from the
        // button.
        Text(
            text = stringResource(R.string.qr_code_hint_text),
            modifier = Modifier.padding(
                top = S28,
                bottom = sizeG
            ),
            color = AppTheme.appColorScheme.textPrimary,
            style = display20Regular,
            textAlign = TextAlign.Center
        )
        BaseButtonWithText(
            text = stringResource(R.string.close),
            modifier = Modifier.fillMaxWidth(),
            type = ButtonType.Secondary,
            onClick = onDismiss,
        )
    }
}
