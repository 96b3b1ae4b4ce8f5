/*
 * Draws the Material 3 top bar for a TopBarComponent, collecting its state flow so the title and
 * icons recompose on each new value. The title fades between screen names and opens the secret
 * screen when tapped. The left icon forwards to the component's navigation handler, and the right
 * icon opens support. When the caller asks, it reads a login-required flag from the hosting
 * activity's intent to decide whether the left icon is shown.
 */
package com.work.app.ui.authorization.shared_components.topbar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.click.clickableFromCompanion
import com.work.app.uiCoreCompose.icons.animated.rememberCloseToBackIcon
import com.work.app.uiCoreCompose.theme.fontFamily
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarComponentUi(component: TopBarComponent, checkLoginRequired: Boolean = false) {
    // Reading state.value inside the slots below subscribes them, so each new TopBarComponentState
    // redraws the bar.
    val state = component.state.collectAsState()
    val activity = LocalActivity.current
    // Keyed on the activity and the flag, so the intent is parsed once per host rather than on
    // every recomposition. With checkLoginRequired false, the intent is never read.
    val loginRequired = remember(activity, checkLoginRequired) {
        if (checkLoginRequired) {
            // A missing activity, bundle or key all yield false, since only an explicit true
            // passes the == true check.
            val bundle = (activity?.intent?.getBundleExtra("arguments_bundle"))
            bundle?.getBoolean("login_required", false) == true
        } else {
            false
        }
    }
    TopAppBar(
        title = {
            AnimatedContent(
                targetState = state.value.screenName,
                modifier = Modifier
                    .clickableFromCompanion(onClick = component::onOpenSecretScreen)
                    .testTag("screen_title"),
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = "TopBar text animation"
            ) { screenName ->
                val tittle = screenName?.let { stringResource(it) } ?: run { state.value.specialScreenName }
                // The title comes from the resource id when present, else from specialScreenName.
                // Only the id is the animation target, so a change to the text alone appears
                // without a fade.
                Text(
                    text = tittle,
                    fontFamily = fontFamily,
                    fontWeight = FontWeight.Medium,
                    fontSize = 20.sp
                )
            }
        },
        navigationIcon = {
            // Hidden while login is required, unless back navigation is allowed
            if (!loginRequired || state.value.isBackNavigationAvailable) {
                // Worked case: loginRequired true with isBackNavigationAvailable false hides this
                // button. RealTopBarComponent starts with back navigation false, so on such a
                // screen the bar starts without it.
                IconButton(onClick = component::onNavigationIconClick) {
                    // Receives the inverse of isBackNavigationAvailable, so toggling the flag
                    // changes the icon, while a tap always runs the same handler.
                    Icon(
                        painter = rememberCloseToBackIcon(!state.value.isBackNavigationAvailable),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        },
        actions = {
            IconButton(
                onClick = component::onSupportIconClick,
                modifier = Modifier.testTag("button:auth_support"),
            ) {
                // The support button is found in tests by its testTag, since the icon has no
                // content description.
                Icon(painter = painterResource(R.drawable.ic_support), contentDescription = null)
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppTheme.appColorScheme.background,
            titleContentColor = AppTheme.appColorScheme.onBackground,
            actionIconContentColor = AppTheme.appColorScheme.onBackground,
            navigationIconContentColor = AppTheme.appColorScheme.onBackground
        )
    )
}
