/*
 * Shows a fixed confirmation row with a check icon, a message and a "Закрыть" link button.
 * SubscribedPopupCard wraps that row in a PopupCard. The message shrinks its font to fit two
 * lines, and its line height is held steady against the system font scale.
 */
package com.work.app.uiCoreCompose.components.popup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.olimp.app.R
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.uiCoreCompose.components.button.BaseButtonWithState
import com.work.app.uiCoreCompose.components.button.ButtonUIState
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.theme.title20Bold
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun SubscribedPopupCard() {
    // The leading positional arguments are constants and empty lambdas, so only the padding and
    // the content come from this call.
    PopupCard(
        true,
        {},
        Modifier,
        {},
        false,
        contentPadding = PaddingValues(12.dp),
        content = { SubscribedContent() }
    )
}

@Composable
internal fun SubscribedContent() {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = 16.dp,
                vertical = 12.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The brand color is read during composition so that the remembered producer below can be
        // keyed on it.
        val textSecondary = AppTheme.appColorScheme.brand

        // Color.Unspecified draws the drawable in its own colors. A null description marks the
        // icon as decorative for accessibility.
        Icon(
            painter = painterResource(id = R.drawable.icc_done_in_circle),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = Color.Unspecified
        )

        // The weight gives the text the width left after the icon and button. Dividing lineHeight
        // by fontScale cancels the system scaling, so with fontScale 1.3 a 26sp line height
        // becomes 20sp and renders at the unscaled size. autoSize steps down from the style's size
        // toward 8sp in 0.1sp steps until the text fits within maxLines.
        BasicText(
            modifier = Modifier.weight(1f),
            text = "Вы подписались на все события матча",
            style = title20Bold.copy(
                lineHeight = title20Bold.lineHeight / LocalConfiguration.current.fontScale
            ),
            maxLines = 2,
            color = remember(textSecondary) { ColorProducer { textSecondary } },
            autoSize = TextAutoSize.StepBased(
                minFontSize = 8.sp,
                maxFontSize = title20Bold.fontSize,
                stepSize = 0.1.sp
            )
        )

        // Zero horizontal padding lets the link text sit flush against the row's end padding.
        BaseButtonWithState(
            uiState = ButtonUIState(
                textTW = "Закрыть".toTextWrapper(),
                buttonType = ButtonType.Link
            ),
            contentPadding = PaddingValues(horizontal = 0.dp),
        )
    }
}
