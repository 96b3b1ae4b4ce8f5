/*
 * Draws the enable-notifications screen: a close icon in the top-start corner of a Box and a
 * centered column with an illustration, title, description and enable button. The close click goes
 * to onCloseClick, and every other event is sent through sendAction with Build.VERSION.SDK_INT, so
 * any version-specific choice is left to the view model. The permission launcher is registered
 * here and passed to the view model on the button click. Its grant result comes back as another
 * action, and every resume reports OnPermissionResultOnResume.
 */
package com.work.app.ui.enableNotificationsFlow.component

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.olimp.app.R
import com.work.app.ui.enableNotificationsFlow.impl.EnableNotificationsViewModel
import com.work.app.ui.enableNotificationsFlow.model.EnableNotificationsAction
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import com.work.app.uiCoreCompose.theme.display20Bold2
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun EnableNotificationsContent(
    contract: EnableNotificationsViewModel,
    modifier: Modifier,
) = Box(
    modifier = modifier,
) {
    // The icon has no align modifier, so it sits at the Box's default top-start position.
    ToolbarIcon(
        iconRes = R.drawable.ic_close_3,
        onClick = contract::onCloseClick,
        modifier = Modifier.testTag("button:notifications_close"),
        color = AppTheme.appColorScheme.textPrimary,
    )

    Column(
        modifier = modifier
            .align(Alignment.Center)
            .padding(horizontal = horizontalPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This is read during composition because the onClick lambda below is not a composable
        // scope and cannot read LocalContext itself.
        val context = LocalContext.current
        // Registered during composition and kept across recompositions; the callback receives true
        // when the user grants the requested permission.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            contract.sendAction(
                EnableNotificationsAction.I.OnPermissionResult(
                    isGranted = isGranted,
                    version = Build.VERSION.SDK_INT,
                )
            )
        }

        // Keyed on Unit, so recomposition does not restart it. It fires on every ON_RESUME,
        // including the first display, so the action is sent each time the screen comes back to
        // the foreground.
        LifecycleResumeEffect(Unit) {
            contract.sendAction(
                EnableNotificationsAction.I.OnPermissionResultOnResume(
                    version = Build.VERSION.SDK_INT,
                )
            )
            // The block must return onPauseOrDispose; it is empty here, so nothing happens on
            // pause or disposal.
            onPauseOrDispose { }
        }

        // A null description marks the image as decorative, and Color.Unspecified draws the
        // drawable in its own colors instead of tinting it.
        Icon(
            painter = painterResource(AppTheme.drawableConfiguration.enableNotifications),
            contentDescription = null,
            modifier = Modifier.size(150.dp),
            tint = Color.Unspecified,
        )

        Text(
            text = stringResource(R.string.enable_notifications_title),
            modifier = Modifier.padding(
                top = 24.dp,
            ),
            color = AppTheme.appColorScheme.textPrimary,
            textAlign = TextAlign.Center,
            style = display20Bold2,
        )

        Text(
            text = stringResource(R.string.enable_notifications_description),
            modifier = Modifier.padding(
                top = 16.dp,
                bottom = 24.dp,
            ),
            color = AppTheme.appColorScheme.textSecondary,
            textAlign = TextAlign.Center,
            style = display20Regular,
        )

        // The button only reports the click; the view model decides whether to request the
        // permission, using the supplied context, launcher and version.
        BaseButtonWithText(
            text = stringResource(R.string.enable_notifications_button),
            onClick = {
                contract.sendAction(
                    EnableNotificationsAction.I.OnEnableNotificationsClick(
                        context = context,
                        launcher = launcher,
                        version = Build.VERSION.SDK_INT,
                    )
                )
            },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
