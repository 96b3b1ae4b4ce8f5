/*
 * Renders the help dialog body: a header with a close button, a fixed image, then a title, a
 * message and an action button read from the contract's uiState. The title and message are left
 * out when blank and the button when null, each together with its own spacer, so missing parts
 * leave no gap. The close button calls contract.close, and the action button passes the button's
 * link to contract.onAction.
 */
package com.work.app.ui.helpOfUserFlow.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.ui.helpOfUserFlow.HelpOfUserDialogContract
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.composables.verticalSpacerLarge
import com.work.app.uiCoreCompose.composables.verticalSpacer
import com.work.app.uiCoreCompose.theme.cornerRadius
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.title20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Suppress("kotlin:S3776")
@Composable
fun HelpOfUserDialogComponent(
    modifier: Modifier = Modifier,
    contract: HelpOfUserDialogContract,
) {
    // Collected with lifecycle awareness, so the column recomposes on each new state while the
    // lifecycle owner is at least started.
    val uiState by contract.uiState.collectAsStateWithLifecycle()
    val colors = AppTheme.getAppColorScheme()
    val corners = cornerRadius
    // Only the top corners are rounded, and the bottom edge stays square.
    val shape = RoundedCornerShape(topStart = corners, topEnd = corners)
    Column(
        modifier = modifier
            .background(color = colors.container, shape = shape)
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
    ) {
        // The header title is empty, and the uiState title is drawn below the image instead.
        DialogHeader(title = "", showCloseButton = true, onClose = contract::close)
        Image(
            painter = painterResource(R.drawable.image_help_of_user_dialog),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        // ifBlank turns an empty or whitespace-only title into null, so a title such as "  " skips
        // both the spacer and the Text.
        uiState.title.unwrapCompose().ifBlank { null }?.let { title ->
            verticalSpacer(spacingSmall)
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = horizontalPadding).fillMaxWidth(),
                color = colors.titleText,
                style = display20Bold,
                textAlign = TextAlign.Center
            )
        }
        uiState.message.unwrapCompose().ifBlank { null }?.let { message ->
            verticalSpacer(spacingSmall)
            Text(
                text = message,
                modifier = Modifier.padding(horizontal = horizontalPadding).fillMaxWidth(),
                color = colors.textSecondary,
                style = title20Regular,
                textAlign = TextAlign.Center
            )
        }
        // A null button removes both the medium spacer and the button, and a click sends
        // button.link unchanged to onAction.
        uiState.button?.let { button ->
            verticalSpacer(spacingMedium)
            BaseButtonWithText(
                text = button.text.unwrapCompose(),
                onClick = { contract.onAction(button.link) },
                modifier = Modifier.padding(horizontal = horizontalPadding).fillMaxWidth()
            )
        }
        // The large spacer always ends the column, even when the title, message and button are all
        // absent.
        verticalSpacerLarge()
    }
}
