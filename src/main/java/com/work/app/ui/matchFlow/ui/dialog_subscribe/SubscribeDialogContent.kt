/*
 * Shows a dialog for subscribing to a match, with three option rows and an optional unsubscribe
 * button, and turns taps into favourite add or delete actions. Taps on the rows, and FavouriteType
 * values arriving on the view model's event flow, both go through subscribeOrRequest. That
 * function either asks the view model to request a subscription or passes the tap to
 * onFavouriteClick. onFavouriteClick closes the dialog first, then needs a logged-in user, and
 * compares the tapped type with the match's stored favourite entry to choose between adding and
 * deleting. The highlighted option comes from the SubscribeToMatchViewState flags and is drawn by
 * subscriptionOptionModifier.
 */
package com.work.app.ui.matchFlow.ui.dialog_subscribe

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.olimp.app.R
import com.work.app.model.FavouriteMatches
import com.work.app.model.FavouriteMatchesAction
import com.work.app.model.FavouriteType
import com.work.app.model.InteractionType
import com.work.app.model.forMatch
import com.work.app.model.navCmd.LoginNavCmd
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.storage.ApplicationRuntimeStorage
import com.work.app.ui.matchFlow.MatchConstants
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.button.BaseButtonWithState
import com.work.app.uiCoreCompose.components.button.ButtonUIState
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.extensions.applyIf
import com.work.app.uiCoreCompose.icons.OlimpIcons
import com.work.app.uiCoreCompose.icons.core.BellRounded
import com.work.app.uiCoreCompose.icons.core.FavouriteBell2
import com.work.app.uiCoreCompose.icons.core.star
import com.work.app.uiCoreCompose.theme.bodyTextStyle
import com.work.app.uiCoreCompose.theme.colors.eventAccentColor
import com.work.app.uiCoreCompose.theme.colors.accentColor
import com.work.app.uiCoreCompose.theme.defaultSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.utils.collectFlowInLaunchedEffect
import kotlinx.coroutines.flow.filterNotNull
import org.koin.compose.koinInject

/**
 * The caller owns the state: viewState supplies the selection, lock and visibility flags, and
 * wannaDismiss is used both by the header close button and as the onDone callback for every
 * action.
 */
@Composable
fun SubscribeDialogContent(
    modifier: Modifier,
    viewState: SubscribeToMatchViewState,
    viewModel: SubscribeToMatchViewModel,
    wannaDismiss: () -> Unit,
) {
    Column(
        modifier = modifier.padding(bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The storage is resolved from Koin during composition and captured by every handler
        // below, because the notification gate in subscribeOrRequest reads
        // areNotificationsAllowed() from it at the moment of the tap.
        val storage = koinInject<ApplicationRuntimeStorage>()
        // Null events are dropped, and each non-null event is treated as a tapped FavouriteType.
        // The current type is read from the view model when the event is handled, not when this
        // code is composed.
        viewModel.eventFlow.filterNotNull().collectFlowInLaunchedEffect {
            subscribeOrRequest(storage, viewModel, wannaDismiss, it, viewModel.currentFavouriteType())
        }

        DialogHeader(
            title = stringResource(R.string.subscribe_to_the_match),
            onClose = wannaDismiss,
        )

        // The top padding comes before smartClickable, so those extra 8dp on the first row sit
        // outside its click area. The inner padding after it lies inside the click area, as it
        // does on the other two rows.
        Row(
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .smartClickable(viewState.isLocked.not()) {
                    subscribeOrRequest(
                        storage,
                        viewModel,
                        wannaDismiss,
                        FavouriteType.FAVOURITE,
                        viewModel.currentFavouriteType(),
                    )
                }
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(defaultSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The circle is filled and the icon tinted accentColor only when
            // isSelectedTypeFavouriteButton is true. The LITE and FULL rows repeat this pattern
            // with their own flags.
            Box(
                modifier = Modifier.subscriptionOptionModifier(viewState.isSelectedTypeFavouriteButton),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = OlimpIcons.Core.star,
                    contentDescription = stringResource(R.string.add_to_favourites_type_favourite),
                    modifier = Modifier.size(24.dp),
                    tint = if (viewState.isSelectedTypeFavouriteButton) accentColor
                    else AppTheme.appColorScheme.textPrimary,
                )
            }
            Text(
                text = stringResource(R.string.add_to_favourites_type_favourite),
                color = AppTheme.appColorScheme.textPrimary,
                style = bodyTextStyle,
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .smartClickable(viewState.isLocked.not()) {
                    subscribeOrRequest(
                        storage,
                        viewModel,
                        wannaDismiss,
                        FavouriteType.LITE,
                        viewModel.currentFavouriteType(),
                    )
                }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(defaultSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.subscriptionOptionModifier(viewState.isSelectedTypeLiteButton),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = OlimpIcons.Core.BellRounded,
                    contentDescription = stringResource(R.string.add_to_favourites_type_lite),
                    modifier = Modifier.size(24.dp),
                    tint = if (viewState.isSelectedTypeLiteButton) accentColor
                    else AppTheme.appColorScheme.textPrimary,
                )
            }
            Text(
                text = stringResource(R.string.add_to_favourites_type_lite),
                color = AppTheme.appColorScheme.textPrimary,
                style = bodyTextStyle,
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .smartClickable(viewState.isLocked.not()) {
                    subscribeOrRequest(
                        storage,
                        viewModel,
                        wannaDismiss,
                        FavouriteType.FULL,
                        viewModel.currentFavouriteType(),
                    )
                }
                .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(defaultSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier.subscriptionOptionModifier(viewState.isSelectedTypeFullButton),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = OlimpIcons.Core.FavouriteBell2,
                    contentDescription = stringResource(R.string.add_to_favourites_type_full),
                    modifier = Modifier.size(24.dp),
                    tint = if (viewState.isSelectedTypeFullButton) accentColor
                    else AppTheme.appColorScheme.textPrimary,
                )
            }
            Text(
                text = stringResource(R.string.add_to_favourites_type_full),
                color = AppTheme.appColorScheme.textPrimary,
                style = bodyTextStyle,
            )
        }

        // The unsubscribe button does not go through subscribeOrRequest, so it skips the
        // notification gate and passes FAVOURITE straight to onFavouriteClick.
        if (viewState.isVisibleUnsubscribeButton) {
            BaseButtonWithState(
                modifier = Modifier
                    .padding(horizontal = defaultSpacing)
                    .fillMaxWidth(),
                uiState = ButtonUIState(
                    textTW = R.string.unsubscribe.toTextWrapper(),
                    loading = false,
                    buttonType = ButtonType.NegativeTertiary,
                    enabled = viewState.isLocked.not(),
                ),
                onClick = {
                    onFavouriteClick(wannaDismiss, viewModel, FavouriteType.FAVOURITE)
                },
            )
        }
    }
}

/**
 * onDone runs before any check, so the dialog closes even when the user is sent to login or when
 * nothing is saved. Every action built here carries notify = true, InteractionType.CLICK and
 * MatchConstants.matchScreen.
 */
fun onFavouriteClick(
    onDone: () -> Unit,
    model: SubscribeToMatchViewModel,
    type: FavouriteType,
) {
    onDone()
    val interactionType = InteractionType.CLICK
    // If there is no user, or the user has no info or login, the code navigates to LoginNavCmd and
    // returns without saving anything. The tapped type is not kept for later.
    val login = model.userRepository.getUser()?.info?.login ?: run {
        model.navigate(navCmd = LoginNavCmd())
        return
    }
    // A null entry list and a list with no entry for this match lead to the same result: a null
    // entry, and so an Add of the tapped type.
    val entry = model.favouriteMatchesRepository.getFavouriteEntries()?.forMatch(model.match)
    if (entry == null) {
        model.favouriteMatchesRepository.addFavourite(
            FavouriteMatchesAction.Add(
                type = type,
                login = login,
                match = model.match,
                screen = MatchConstants.matchScreen,
                notify = true,
                interactionType = interactionType,
            ),
        )
    } else {
        // An existing entry whose state is anything other than REAL stops the call here, so no add
        // or delete is sent for it.
        if (entry.state != FavouriteMatches.State.REAL) return
        // click on button with the same type -> unsubscribe
        if (entry.type == type) {
            // The Delete uses entry.type, the stored type. For example, with a stored LITE entry,
            // tapping LITE sends Delete(type = LITE), while tapping FULL goes to the branch below
            // and sends Add(type = FULL).
            model.favouriteMatchesRepository.removeFavourite(
                FavouriteMatchesAction.Delete(
                    type = entry.type,
                    login = login,
                    match = model.match,
                    screen = MatchConstants.matchScreen,
                    notify = true,
                    interactionType = interactionType,
                ),
            )
        } else {
            // click on button with different type -> subscribe
            model.favouriteMatchesRepository.addFavourite(
                FavouriteMatchesAction.Add(
                    type = type,
                    login = login,
                    match = model.match,
                    screen = MatchConstants.matchScreen,
                    notify = true,
                    interactionType = interactionType,
                ),
            )
        }
    }
}

/**
 * Gate in front of onFavouriteClick. FAVOURITE always goes straight through. LITE or FULL go
 * through directly when they match the current type, which leads to a delete, or when
 * storage.areNotificationsAllowed() is true. Otherwise requestSubscription(type) is called and nothing is
 * saved yet.
 */
fun subscribeOrRequest(
    storage: ApplicationRuntimeStorage,
    model: SubscribeToMatchViewModel,
    onDone: () -> Unit,
    type: FavouriteType,
    currentFavouriteType: FavouriteType?,
) {
    // A local helper that captures onDone, model and type, so each branch below only has to decide
    // whether to call it or to call requestSubscription.
    fun doOnFavouriteClickAction() {
        onFavouriteClick(onDone, model, type)
    }

    // With no current type, the only question is whether the tapped type needs notifications.
    if (currentFavouriteType == null) {
        when (type) {
            FavouriteType.FAVOURITE -> doOnFavouriteClickAction()
            FavouriteType.FULL,
            FavouriteType.LITE,
            -> {
                // Example: with no subscription and notifications not allowed, tapping LITE only calls
                // requestSubscription(LITE).
                if (storage.areNotificationsAllowed()) doOnFavouriteClickAction()
                else model.requestSubscription(type)
            }
        }
    } else {
        // With a current type, switching to a different notifying type is still gated. For
        // example, with current FAVOURITE, tapping FULL while notifications are not allowed only
        // calls requestSubscription(FULL).
        when (type) {
            // FAVOURITE always passes through, whatever the current type is. onFavouriteClick then
            // deletes it if FAVOURITE is already stored, or adds it otherwise.
            FavouriteType.FAVOURITE -> doOnFavouriteClickAction()
            FavouriteType.LITE -> {
                // Tapping the already active LITE goes through without the gate, so removal never
                // depends on areNotificationsAllowed.
                if (currentFavouriteType == FavouriteType.LITE) {
                    doOnFavouriteClickAction()
                } else {
                    if (storage.areNotificationsAllowed()) doOnFavouriteClickAction()
                    else model.requestSubscription(type)
                }
            }

            FavouriteType.FULL -> {
                // Tapping the already active FULL goes through without the gate, so removal never
                // depends on areNotificationsAllowed.
                if (currentFavouriteType == FavouriteType.FULL) {
                    doOnFavouriteClickAction()
                } else {
                    if (storage.areNotificationsAllowed()) doOnFavouriteClickAction()
                    else model.requestSubscription(type)
                }
            }
        }
    }
}

// Unselected options get a border instead of the filled background.
@Composable
fun Modifier.Companion.subscriptionOptionModifier(isSelected: Boolean): Modifier {
    // This is declared on Modifier.Companion, so it is called as
    // Modifier.subscriptionOptionModifier(...) and always starts a new chain. It draws a 40dp
    // circle, filled with eventAccentColor when selected and transparent otherwise.
    return this
        .size(40.dp)
        .background(
            if (isSelected) eventAccentColor
            else Color.Transparent,
            shape = CircleShape,
        )
        .applyIf(isSelected.not()) {
            // The border uses the same CircleShape as the background, so the outline follows the
            // round edge of the option.
            Modifier.border(
                width = 1.dp,
                color = AppTheme.appColorScheme.border,
                shape = CircleShape,
            )
        }
}
