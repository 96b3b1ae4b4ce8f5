/*
 * Renders the enable-biometrics sheet from contract.contentState as a header, a decorative face
 * icon, a title, a message and an enable button, recomposing on each new ContentUiState. The close
 * button and the system back press both route to contract.close, and both are active only while
 * isCancellable is true. Button clicks go to contract.enable.
 */
package com.work.app.ui.qlFlow.enableBiometrics.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.work.app.ui.qlFlow.enableBiometrics.EnableBiometricsDialogContract
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.button.BaseButtonWithState
import com.work.app.uiCoreCompose.theme.bottomPadding
import com.work.app.uiCoreCompose.theme.cornerRadius
import com.work.app.uiCoreCompose.theme.display20Bold2
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.spacingSmall
import com.work.app.uiCoreCompose.theme.colors.iconTint
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The caller's modifier is applied to the enable button only; the outer Column builds its own
 * Modifier.
 */
@Composable
internal fun EnableBiometricsDialogComponent(
    modifier: Modifier = Modifier,
    contract: EnableBiometricsDialogContract
) {
    // This overload needs no initial value because contentState is a StateFlow; collection stops
    // below STARTED and resumes with the latest value.
    val state by contract.contentState.collectAsStateWithLifecycle()
    val appColors = AppTheme.appColorScheme

    // While isCancellable is false this handler is disabled and does not intercept back, so the
    // press falls through to the next registered handler.
    BackHandler(enabled = state.isCancellable, onBack = contract::close)

    // Top corners use cornerRadius and bottom corners are square; width fills the parent and
    // height wraps the content.
    Column(
        modifier = Modifier
            .background(
                color = appColors.container,
                shape = RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = cornerRadius,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp
                )
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Close button visibility follows the same isCancellable flag as the back handler, so both
        // ways of dismissing appear and disappear together.
        DialogHeader(
            showCloseButton = state.isCancellable,
            onClose = contract::close,
        )
        // A null contentDescription marks the icon as decorative for accessibility. The circle
        // background comes before the padding, so it covers the full 180dp while the painter gets
        // 180 - 2 × 40 = 100dp.
        Icon(
            painter = painterResource(R.drawable.ic_face_id),
            contentDescription = null,
            modifier = Modifier
                .size(180.dp)
                .background(color = appColors.iconBackground, shape = CircleShape)
                .padding(40.dp),
            tint = iconTint
        )
        // The title sits 56dp below the icon, is inset by horizontalPadding on both sides and is
        // centered.
        Text(
            text = stringResource(R.string.quick_login_enable_biometrics_title),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(start = horizontalPadding, end = horizontalPadding, top = 56.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            style = display20Bold2,
            color = appColors.textPrimary
        )
        // horizontalPadding is reused here as the vertical gap below the title.
        Text(
            text = stringResource(R.string.quick_login_enable_biometrics_message),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .padding(start = horizontalPadding, end = horizontalPadding, top = horizontalPadding)
                .fillMaxWidth()
                .wrapContentHeight(),
            style = display20Regular,
            color = appColors.textSecondary
        )
        // Label and enabled flag both come from enableButtonUIState, so disabling the button needs
        // only a new state, not a change here.
        BaseButtonWithState(
            uiState = state.enableButtonUIState,
            onClick = contract::enable,
            modifier = modifier
                .padding(
                    start = horizontalPadding,
                    top = spacingSmall + spacingMedium,
                    end = horizontalPadding,
                    bottom = bottomPadding
                )
                .fillMaxWidth()
        )
    }

}
