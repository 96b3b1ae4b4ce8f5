/*
 * Shows a full-screen block for a user whose app access is restricted. It is drawn with Compose
 * inside a view-binding activity. The activity inflates its binding and hosts a ComposeView. It
 * reads the current user's login from userRepository and passes it, with three callbacks, to
 * AppRestrictedScreen. The screen shows a top bar with a logout icon and the login, a centred
 * title and description, and a support button at the bottom. Logout passes through a confirmation
 * dialog. Back closes the whole task, support navigates to the chat command, and logout is handed
 * to userRepository.
 */
package com.work.app.ui.appRestrictedFlow

import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.NavController
import com.olimp.app.R
import com.work.app.databinding.ActivityAppRestrictedBinding
import com.work.app.model.LogOutBy
import com.work.app.model.Screen
import com.work.app.model.navCmd.SupportChatNavCmd
import com.work.app.ui.common.viewModel.DefaultViewModel
import com.work.app.uiCore.BaseBindingActivity
import com.work.app.uiCore.BaseViewModel
import com.work.app.uiCoreCompose.theme.theme.MonoColoredThemeCompose
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ExitToApp
import androidx.compose.material.icons.outlined.Language
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.work.app.uiCoreCompose.theme.display20Bold2
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.verticalGap
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * Activity with no NavController of its own. Its only exits are the three callbacks wired in
 * setupView.
 */
class AppRestrictedActivity :
    BaseBindingActivity<ActivityAppRestrictedBinding>() {

    companion object

    /**
     * Koin resolves this lazily. It is used only through viewModels, which hands it to the base
     * activity.
     */
    private val viewModel: DefaultViewModel by viewModel()

    override fun createBinding(layoutInflater: LayoutInflater): ActivityAppRestrictedBinding =
        ActivityAppRestrictedBinding.inflate(layoutInflater)

    override fun setupView(binding: ActivityAppRestrictedBinding, savedInstanceState: Bundle?) {
        with(binding) {
            contentComposeView.apply {
                // Keeps the composition until the view tree's lifecycle owner is destroyed,
                // instead of disposing it when the view detaches.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    MonoColoredThemeCompose {
                        // Read once per composition, not observed as state. A null user, info or
                        // login gives an empty string, so the top bar just shows blank text.
                        val login = userRepository.getUser()?.info?.login.orEmpty()
                        AppRestrictedScreen(
                            login = login,
                            onSupport = { navigate(navCmd = SupportChatNavCmd()) },
                            onLogout = ::logOut,
                            // The app stays closed to this user: back leaves it.
                            onBack = { finishAffinity() },
                        )
                    }
                }
            }
        }
    }

    private fun logOut() {
        // Records the logout as manual and tags it with the settings screen. The false flag is
        // passed through as it stands.
        userRepository.logOut(LogOutBy.Manually(Screen.SETTINGS), false)
    }

    /**
     * Left empty, so a base-class request to open the main screen does nothing from this activity.
     */
    override fun openMainScreen() {
        // ignore
    }

    /**
     * No navigation graph here. Support is opened through navigate with a command instead.
     */
    override fun createNavController(): NavController? {
        return null
    }

    override val viewModels: List<BaseViewModel>
        get() = listOf(viewModel)

    /**
     * Chooses the dark or light mono-coloured style to match MonoColoredThemeCompose used in
     * setContent.
     */
    override fun getThemeResId(isDarkTheme: Boolean): Int {
        return if (isDarkTheme) {
            R.style.MonoColoredTheme_Dark
        } else {
            R.style.MonoColoredTheme_Light
        }
    }
}

/**
 * Holds no state except the dialog flag. Every action goes to the caller through the three
 * lambdas.
 */
@Composable
fun AppRestrictedScreen(
    login: String,
    onSupport: () -> Unit,
    onLogout: () -> Unit,
    onBack: () -> Unit,
) {
    // While this is composed, system back calls onBack and skips the default activity handling.
    BackHandler(onBack = onBack)

    // Saveable, so a dialog that was open stays open after configuration change or state restore.
    // It starts hidden.
    var showLogoutDialog by rememberSaveable { mutableStateOf(false) }

    if (showLogoutDialog) {
        // Tapping outside or pressing back inside the dialog only hides it and never logs out.
        AlertDialog(
            onDismissRequest = { showLogoutDialog = false },
            confirmButton = {
                Button(
                    onClick = {
                        showLogoutDialog = false
                        onLogout()
                    },
                    modifier = Modifier.testTag("button:app_restricted_logout_confirm"),
                ) {
                    // Confirm label. The click clears the flag before calling onLogout, so the
                    // dialog is gone even if logout keeps this screen on display.
                    Text(
                        text = stringResource(R.string.app_restricted_logout),
                    )
                }
            },
            dismissButton = {
                Button(onClick = { showLogoutDialog = false }) {
                    // Cancel only hides the dialog.
                    Text(
                        text = stringResource(R.string.common_cancel),
                    )
                }
            },
            text = {
                Text(
                    text = stringResource(R.string.app_restricted_logout_message),
                )
            },
        )
    }

    // Insets are padded before the horizontal padding, so content never goes under the status or
    // navigation bars. The background is drawn first, so it still fills behind them.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(color = AppTheme.appColorScheme.background)
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = horizontalPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Верхняя панель: логаут + логин

        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp),
        ) {
            // The icon only opens the confirmation dialog. Logout itself runs on confirm.
            IconButton(
                onClick = { showLogoutDialog = true },
                modifier =
                    Modifier
                        .align(Alignment.CenterStart)
                        .testTag("button:app_restricted_logout"),
            ) {
                // Reuses the logout string as the content description, so screen readers announce
                // the action.
                Icon(
                    imageVector = Icons.AutoMirrored.Outlined.ExitToApp,
                    contentDescription = stringResource(R.string.app_restricted_logout),
                )
            }
            // The symmetric 56 dp padding keeps the login centred in the bar. It also makes a long
            // login ellipsize on one line before it reaches the start-aligned icon.
            Text(
                text = login,
                style = display20Regular,
                color = AppTheme.appColorScheme.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 56.dp)
                        .testTag("text:app_restricted_login"),
            )
        }

        // Центральный контент — вертикально по центру

        Spacer(modifier = Modifier.weight(1f, fill = true))
        // Decorative only: a null content description keeps accessibility services from announcing
        // it.
        Icon(
            imageVector = Icons.Outlined.Language,
            contentDescription = null,
            modifier = Modifier.size(72.dp),
            tint = AppTheme.appColorScheme.iconTint,
        )
        // The top padding reuses horizontalPadding as the gap between the icon and the title.
        Text(
            text = stringResource(R.string.app_restricted_title),
            style = display20Bold2,
            color = AppTheme.appColorScheme.textPrimary,
            textAlign = TextAlign.Center,
            modifier =
                Modifier
                    .padding(top = horizontalPadding)
                    .testTag("text:app_restricted_title"),
        )
        // Secondary colour and a smaller gap keep the description visually below the title.
        Text(
            text = stringResource(R.string.app_restricted_description),
            style = display20Regular,
            color = AppTheme.appColorScheme.textSecondary,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = verticalGap),
        )

        // Given the same weight as the spacer above, so the free height is split equally. The
        // icon, title and description block sits vertically centred between the top bar and the
        // support button.
        Spacer(modifier = Modifier.weight(1f, fill = true))

        // Нижняя кнопка

        Button(
            onClick = onSupport,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .padding(bottom = verticalGap)
                    .testTag("button:app_restricted_support"),
        ) {
            // Label of the full-width support button, which calls onSupport with no confirmation.
            // Because padding comes after heightIn in its modifier, the bottom gap counts inside
            // the 48 dp minimum height.
            Text(
               text = stringResource(R.string.app_restricted_support),
            )
        }
    }
}
