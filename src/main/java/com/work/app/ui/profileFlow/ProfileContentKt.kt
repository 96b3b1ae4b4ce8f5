/*
 * Renders the profile screen as a scaffold whose body and top bar both follow the profile view
 * model's state. ProfileContent collects that state once and passes the same value to
 * ProfileToolbar, so the toolbar and the body always reflect the same snapshot. The body fades
 * between a sign-in prompt for unauthorized users and the balance content for authorized ones. The
 * toolbar title shows nothing, the login, or the name above the login, depending on the state's
 * toolbar variant. Tapping the login hands it to the view model's copy-to-clipboard call.
 */
package com.work.app.ui.profileFlow

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.model.ToolbarIconFormat
import com.work.app.model.iconResId
import com.work.app.ui.balanceFlow.component.BalanceContent
import com.work.app.ui.balanceFlow.impl.BalanceViewModel
import com.work.app.ui.profileFlow.impl.ProfileViewModel
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.components.divider.EmptyDivider
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBar
import com.work.app.uiCoreCompose.components.toolbar.ResolveToolbarIcon
import com.work.app.uiCoreCompose.components.uiState.UnauthorizedContent
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.extensions.scaleByFontScale
import com.work.app.uiCoreCompose.theme.title20Medium

@Composable
fun ProfileContent(
    modifier: Modifier,
    topBarListener: ProfileDestination,
    balanceContract: BalanceViewModel,
    profileContract: ProfileViewModel,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>,
) {
    // Collection follows the lifecycle, so state updates are not observed while the screen is
    // below the lifecycle-aware default, which is STARTED. Collecting once here and passing the
    // value down keeps the toolbar and the body in step.
    val state = profileContract.state.collectAsStateWithLifecycle()

    // The top bar receives the current value rather than the State object, so each new state
    // recomposes the scaffold's top bar slot.
    BaseScaffold(
        modifier = modifier,
        topBar = {
            ProfileToolbar(
                state = state.value,
                destination = topBarListener,
                profileContract = profileContract,
                toolbarIconFormat = toolbarIconFormat,
                backgroundColor = topBarBackgroundColorState,
            )
        },
    ) { innerPadding ->
        AnimatedContent(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize(),
            targetState = state.value,
            contentAlignment = Alignment.Center,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            contentKey = { it::class },
            label = "content animation"
        ) { state ->
            when (state) {
                is ProfileViewState.Unauthorized -> {
                    // AnimatedContent keys its content by the state's class, so the fade plays
                    // only when the state switches between Unauthorized and Authorized. A new
                    // value of the same subtype redraws in place without a transition.
                    UnauthorizedContent(
                        modifier = Modifier.fillMaxSize(),
                        contract = profileContract.unauthorizedContract
                    )
                }

                is ProfileViewState.Authorized -> {
                    // The balance area gets its own view model, so within this screen the profile
                    // state decides only whether the balance is shown, not what it contains.
                    BalanceContent(
                        modifier = Modifier.fillMaxSize(),
                        contract = balanceContract,
                    )
                }
            }
        }

    }
}

/**
 * Takes the state as a plain value and reacts only to its toolbar field. The login click is the
 * only path from the toolbar back into the profile view model.
 */
@Composable
fun ProfileToolbar(
    modifier: Modifier = Modifier,
    state: ProfileViewState,
    destination: ProfileDestination,
    profileContract: ProfileViewModel,
    toolbarIconFormat: ToolbarIconFormat,
    backgroundColor: State<Color>
) {
    // The start icon is resolved from the same format that sets the title's side padding. The
    // padding is 48dp when the format has an icon resource and 16dp when iconResId is null. For
    // example, a format without an icon leaves 16dp on each side, so a centred login can use
    // almost the full bar width.
    BaseTopBar(
        modifier = modifier,
        topBarListener = destination,
        backgroundColorState = backgroundColor,
        fixedContent = { contentColor ->
            ResolveToolbarIcon(
                Modifier.align(Alignment.CenterStart),
                contentColor,
                destination,
                toolbarIconFormat
            )
            val paddingSize = if (toolbarIconFormat.iconResId == null) 16f else 48f
            AnimatedContent(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = paddingSize.dp),
                targetState = state.toolbar,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                contentKey = { it::class },
                contentAlignment = Alignment.Center,
                label = "toolbar animation"
            ) { toolbar ->
                when (toolbar) {
                    is ProfileViewState.Toolbar.Nothing -> {
                        // An empty placeholder keeps a child present in the title area, so a later
                        // switch to a login variant still fades in.
                        EmptyDivider()
                    }

                    is ProfileViewState.Toolbar.OnlyLogin -> {
                        // The full-size Box centres the wrap-sized Row inside the space left by
                        // the side padding. The Row clips before it becomes clickable, so the
                        // press feedback is bounded by the 8dp rounded corners. Because the
                        // padding comes after the click modifier, the 8dp padding is part of the
                        // touch target.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(),
                            contentAlignment = Alignment.Center,
                        ) {
                            Row(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(8.dp))
                                    .smartClickable(
                                        onClick = { profileContract.copyLoginToClipboard(toolbar.login) }
                                    )
                                    .wrapContentSize()
                                    .padding(8.dp),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Shown in the bar's content colour at full opacity, since the
                                // login is the only text in this variant.
                                Text(
                                    text = toolbar.login,
                                    color = contentColor,
                                    style = title20Medium,
                                )

                                // With Color.Unspecified as the tint, the copy drawable keeps its
                                // own colours and ignores the toolbar's content colour, unlike the
                                // icon in the name variant.
                                Icon(
                                    modifier = Modifier
                                        .size(16.dp)
                                        .scaleByFontScale(),
                                    painter = painterResource(id = R.drawable.ic_copy_2),
                                    contentDescription = null,
                                    tint = Color.Unspecified
                                )
                            }
                        }
                    }

                    is ProfileViewState.Toolbar.LoginAndName -> {
                        // Tapping anywhere on the column, including on the name, copies only the
                        // login. Vertical padding here is 4dp instead of 8dp so that two lines of
                        // text fit in the bar.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight(),
                            contentAlignment = Alignment.Center,
                        ) {
                            Column(
                                modifier = Modifier
                                    .clip(RoundedCornerShape(8.dp))
                                    .smartClickable(
                                        onClick = { profileContract.copyLoginToClipboard(toolbar.login) }
                                    )
                                    .wrapContentSize()
                                    .padding(
                                        horizontal = 8.dp,
                                        vertical = 4.dp,
                                    ),
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                horizontalAlignment = Alignment.CenterHorizontally,
                            ) {

                                // In this variant the name is the primary line, in the same style
                                // and full colour that the login uses in the login-only variant.
                                Text(
                                    text = toolbar.name,
                                    color = contentColor,
                                    style = title20Medium,
                                )

                                Row(
                                    modifier = Modifier.wrapContentSize(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                                ) {
                                    // The login is drawn at 70% of the content colour's alpha, so
                                    // it stays legible on any bar background while reading as
                                    // secondary to the name.
                                    Text(
                                        text = toolbar.login,
                                        color = contentColor.copy(alpha = 0.7f),
                                        style = title20Medium,
                                    )

                                    // Unlike in the login-only variant, this copy icon is tinted
                                    // with the full content colour, so its colour follows the
                                    // toolbar's content colour rather than the drawable's own.
                                    Icon(
                                        modifier = Modifier
                                            .size(16.dp)
                                            .scaleByFontScale(),
                                        painter = painterResource(id = R.drawable.ic_copy_2),
                                        contentDescription = null,
                                        tint = contentColor
                                    )
                                }
                            }
                        }
                    }
                }
            }
        },
    )
}
