/*
 * Shows the bet-success bottom sheet and lays out its content from the contract's uiState.
 * BetSuccessDialog ties the contract to composition: it starts it, stops it on dispose, and
 * collects closedEvents so that each close hides the sheet before onCloseEvent runs.
 * BetSuccessDialogContent draws the bet card with a Lottie animation and two round icon buttons
 * placed around it, then the notifications block and the close button, which uses the same
 * CloseContractAction as the sheet's onDismissed.
 */
package com.work.app.ui.betFlow.success

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.click.smartClickable
import com.work.app.uiCoreCompose.theme.CaptionTextStyle
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.topPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

/**
 * The bet-success sheet: the contract runs while it shows, and each close it sends hides the sheet
 * and then goes to onCloseEvent. Dismissing the sheet by hand closes through the contract too.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BetSuccessDialog(
    contract: BetSuccessDialogContract,
    onCloseEvent: (OnClosedWith) -> Unit,
) {
    // skipPartiallyExpanded = true leaves the sheet only hidden and expanded states, so it opens
    // to full height and never stops half way.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This one scope is given to both hideNow and the sheet. Because it is remembered, it is
    // cancelled when BetSuccessDialog leaves composition.
    val scope = rememberCoroutineScope()
    // Keyed on contract. A new contract object first disposes the old effect, which stops the old
    // contract, and then starts the new one. The same contract across recompositions is started
    // only once.
    DisposableEffect(contract) {
        contract.start()
        // The block must return a DisposableEffectResult. This one calls contract.stop() on
        // dispose, which in the impl stops the countdown and cancels the notification-enabling
        // job.
        BetSuccessDialogOnDispose(contract)
    }
    // Also keyed only on contract, so the running collector keeps the onCloseEvent it launched
    // with. A different lambda passed on a later recomposition is not used until contract changes.
    LaunchedEffect(contract) {
        // Cancelled together with this effect when the dialog leaves composition or the contract
        // changes.
        collectClosedEvents(contract, sheetState, scope, onCloseEvent)
    }
    BaseModalBottomSheet(
        onDismissed = CloseContractAction(contract),
        state = sheetState,
        scope = scope,
    ) {
        // Passes a non-null Modifier. Previews pass null, which BetSuccessDialogContent replaces
        // with an empty Modifier.
        BetSuccessDialogContent(Modifier, contract)
    }
}

/**
 * The success animation with the history and create-GIF buttons either side of it, the bet, the
 * notifications row and the close button (with the countdown while it runs).
 */
@Composable
fun BetSuccessDialogContent(
    modifier: Modifier?,
    contract: BetSuccessDialogContract,
) {
    // Collects only while the lifecycle is at least STARTED. The impl's uiState uses
    // WhileSubscribed, so its upstream combine stops while nothing collects.
    val uiState by contract.uiState.collectAsStateWithLifecycle()
    // Scrolls, so the bet card's amounts row (fillMaxHeight) takes its own height and the rows under it theirs.
    Column(modifier = (modifier ?: Modifier).fillMaxWidth().wrapContentHeight().verticalScroll(rememberScrollState())) {
        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
            // The ConstraintLayout below is passed as BetCardContent's trailing lambda, next to
            // uiState.
            BetCardContent(uiState) {
                ConstraintLayout(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                    // Five references, each used by exactly one constrainAs call below. A new
                    // child needs another reference here.
                    val (historyIcon, historyText, shareIcon, gifText, animation) = createRefs()
                    // Loads the theme's done animation from a raw resource. The composition is
                    // null until it has loaded.
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.RawRes(AppTheme.lottieConfiguration.lottieDone)
                    )
                    // Plays only the first 70% of the animation, from progress 0 to 0.7.
                    val animatable = animateLottieCompositionAsState(
                        composition,
                        clipSpec = LottieClipSpec.Progress(0f, 0.7f),
                    )
                    // Anchor for the layout: BetSuccessParentConstraint pins it to the top at full
                    // width and 124dp high, and both icons are constrained against it.
                    LottieAnimation(
                        composition,
                        LottieProgress(animatable),
                        Modifier.constrainAs(animation, BetSuccessParentConstraint),
                    )
                    // Clip, click, background, then 14dp padding: the touch area and the
                    // background are the circle, with the icon inside it.
                    Icon(
                        painterResource(R.drawable.ic_history),
                        null,
                        Modifier.constrainAs(historyIcon, ContentTopConstraint(animation))
                            .clip(CircleShape)
                            .smartClickable(onClick = ViewBetsClick(contract))
                            .background(AppTheme.appColorScheme.iconBackground)
                            .padding(14.dp),
                        AppTheme.appColorScheme.iconPrimary,
                    )
                    // Uses the same circular modifier chain as the history icon, but
                    // FooterConstraint places it and RetryClick handles its clicks.
                    Icon(
                        painterResource(R.drawable.ic_share_bet),
                        null,
                        Modifier.constrainAs(shareIcon, FooterConstraint(animation))
                            .clip(CircleShape)
                            .smartClickable(onClick = RetryClick(contract))
                            .background(AppTheme.appColorScheme.iconBackground)
                            .padding(14.dp),
                        AppTheme.appColorScheme.iconPrimary,
                    )
                    // Each caption's ButtonConstraint gets its own icon's reference.
                    Text(
                        stringResource(R.string.menu_item_history_short),
                        Modifier.constrainAs(historyText, ButtonConstraint(historyIcon)),
                        color = AppTheme.appColorScheme.textPrimary,
                        textAlign = TextAlign.Center,
                        style = CaptionTextStyle,
                    )
                    Text(
                        stringResource(R.string.create_gif),
                        Modifier.constrainAs(gifText, ButtonConstraint(shareIcon)),
                        color = AppTheme.appColorScheme.textPrimary,
                        textAlign = TextAlign.Center,
                        style = CaptionTextStyle,
                    )
                }
            }
        }
        // Keyed on uiState.notifications, so switching between Hidden, SuccessComponent and the
        // checkbox states, such as the checkbox becoming checked while enabling runs, animates
        // with AnimatedContent's default transition.
        AnimatedContent(targetState = uiState.notifications, label = "notifications") { notifications ->
            NotificationsContent(contract)(this, notifications)
        }
        // The text is plain close text, or close text with the seconds left in brackets while the
        // countdown runs.
        BaseButtonWithText(
            text = uiState.closeButtonText.unwrapCompose(),
            onClick = CloseContractAction(contract),
            modifier = Modifier.fillMaxWidth().padding(horizontal = horizontalPadding, vertical = topPadding),
            type = ButtonType.Secondary,
        )
    }
}
