/*
 * Shows a blocking update screen: an icon, a title, a description and an update button in a column
 * centred horizontally, with back presses finishing the host activity. The view model's content
 * state is collected in a lifecycle-aware way. Each new emission recomposes the description and
 * the button's progress state. Button clicks go straight to the view model's onUpdateClick.
 */
package com.work.app.ui.updateFlow.forceScreen.component

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.ui.updateFlow.common.component.UpdateButton
import com.work.app.ui.updateFlow.forceScreen.impl.ForceUpdateViewModel
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.sectionSpacing
import com.work.app.uiCoreCompose.theme.display20Bold2
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun ForceUpdateContent(
    modifier: Modifier,
    contract: ForceUpdateViewModel
) {
    // The activity is nullable, and when none is found the back handler still consumes the press
    // but does nothing.
    val activity = LocalActivity.current
    val state by contract.contentState.collectAsStateWithLifecycle()

    // Intercept back presses while the update is required
    BackHandler {
        // Finishing the whole activity, rather than popping this screen, means back never reveals
        // the content underneath, so the update cannot be skipped.
        activity?.finish()
    }



    Column(
        modifier = modifier.padding(horizontal = contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Together with the 0.65 weight below, this splits the free height 35/65, so the content
        // sits above the vertical centre.
        Spacer(modifier = Modifier.weight(0.35f))

        // A null contentDescription marks the icon as decorative for accessibility services.
        Icon(
            painter = painterResource(R.drawable.ic_chrome_dinosaur),
            contentDescription = null,
            modifier = Modifier.size(100.dp),
            tint = AppTheme.appColorScheme.iconTint
        )

        // The title always comes from resources, and only the description below depends on state.
        Text(
            text = stringResource(R.string.force_update_title),
            modifier = Modifier.padding(top = sectionSpacing),
            color = AppTheme.appColorScheme.textPrimary,
            textAlign = TextAlign.Center,
            style = display20Bold2
        )

        // Message
        Text(
            text = state.description.unwrapCompose(),
            modifier = Modifier.padding(top = contentPadding),
            color = AppTheme.appColorScheme.textSecondary,
            textAlign = TextAlign.Center,
            style = display20Regular
        )

        // Update Button

        UpdateButton(
            modifier = Modifier
                .padding(top = sectionSpacing)
                .fillMaxWidth(0.8f),
            onClick = contract::onUpdateClick,
            uiState = state.progressUiState
        )

        Spacer(modifier = Modifier.weight(0.65f))
    }
}
