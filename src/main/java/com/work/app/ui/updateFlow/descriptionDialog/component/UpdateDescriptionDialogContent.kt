/*
 * Compose body of the update description dialog, laid out inside a parent column. It collects the
 * contract's uiState, reports onShown once, and draws a close icon, a title, the description text,
 * an update button driven by the progress state and, when a URL is present, a what's-new button.
 * Each user action is passed to the contract and not handled here.
 */
package com.work.app.ui.updateFlow.descriptionDialog.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.work.app.report.event.update.CloseUpdateDialogEvent
import com.work.app.ui.updateFlow.common.component.UpdateButton
import com.work.app.ui.updateFlow.descriptionDialog.UpdateDescriptionDialogContract
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.component.rememberButtonColorProvider
import com.work.app.uiCoreCompose.components.button.component.rememberColorProvider
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.click.smartClickableWithIndication
import com.work.app.uiCoreCompose.theme.display20Bold2
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.verticalPadding
import com.work.app.uiCoreCompose.theme.textSpacing
import com.work.app.uiCoreCompose.theme.titleSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.olimp.app.R

@Composable
fun ColumnScope.UpdateDescriptionDialogContent(
    contract: UpdateDescriptionDialogContract,
) {
    // Collection stops while the lifecycle is below STARTED, and each read of uiState.value below
    // makes this composable recompose when the state changes.
    val uiState = contract.uiState.collectAsStateWithLifecycle()

    // The Unit key runs this effect once per entry into composition, so onShown fires when the
    // dialog appears and not on every recomposition.
    LaunchedEffect(Unit) {
        contract.onShown()
    }

    // The close icon sits at the end of the column, and its unbounded 24 dp ripple reaches past
    // the 20 dp icon. The interaction source is remembered so it survives recomposition, and a
    // click reports the CLOSE_BUTTON dismissal type.
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = stringResource(id = R.string.close),
        modifier = Modifier
            .align(Alignment.End)
            .smartClickableWithIndication(
                indication = ripple(bounded = false, radius = 24.dp),
                interactionSource = remember { MutableInteractionSource() },
                onClick = { contract.onDismiss(CloseUpdateDialogEvent.Type.CLOSE_BUTTON) },
            )
            .size(20.dp),
        tint = AppTheme.appColorScheme.iconPrimary,
    )
    Text(
        text = stringResource(id = R.string.dialog_update_description_title),
        style = display20Bold2,
        color = AppTheme.appColorScheme.textPrimary,
        modifier = Modifier.padding(top = titleSpacing),
    )
    Text(
        text = uiState.value.descriptionTW.unwrapCompose(),
        style = display20Regular,
        color = AppTheme.appColorScheme.textPrimary,
        modifier = Modifier.padding(top = textSpacing)
    )

    // The button shows the current progress state from uiState, and each tap calls the contract's
    // update.
    UpdateButton(
        modifier = Modifier
            .padding(top = titleSpacing)
            .fillMaxWidth(),
        onClick = contract::update,
        uiState = uiState.value.progressUiState,
    )
    // The what's-new button appears only when descriptionUrl is non-null, and the captured url is
    // the value passed to onLinkClick.
    uiState.value.descriptionUrl?.let { url ->
        BaseButtonWithText(
            text = stringResource(id = R.string.whats_new),
            type = ButtonType.Custom(
                containerColorProvider = rememberButtonColorProvider { AppTheme.appColorScheme.backgroundSecondary },
                contentColorProvider = rememberColorProvider(AppTheme.appColorScheme.textPrimary)
            ),
            onClick = { contract.onLinkClick(url) },
            modifier = Modifier
                .padding(top = textSpacing)
                .fillMaxWidth(),
            paddingValues = PaddingValues(vertical = verticalPadding),
        )
    }
}
