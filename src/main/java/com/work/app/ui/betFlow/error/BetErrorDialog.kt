/*
 * Shows a failed-bet message in a modal bottom sheet. BetErrorBottomSheet owns the sheet state and
 * coroutine scope, and BetErrorContent draws a looping cancel animation, a title, a description,
 * an optional QR code tied to the error's uuid, and a history button. Every close action in the
 * content first animates the sheet hidden, and only then calls the caller's onDismissed. Each
 * close path in this file reports OnClosedWith.nothing.
 */
package com.work.app.ui.betFlow.error

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.app.model.DEFAULT_SENTRY_ID
import com.work.app.model.ErrorMessage
import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.components.error.component.QrCodeComponent
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BetErrorBottomSheet(
    onDismissed: (OnClosedWith) -> Unit,
    errorMessage: ErrorMessage
) {
    // skipPartiallyExpanded makes the sheet open fully and hide straight to closed, with no
    // half-open stop.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The same scope is handed to BaseModalBottomSheet and used by the close handler below, so
    // hide animations run in this composition's scope.
    val scope = rememberCoroutineScope()

    // Dismissals reported by the sheet component go straight to onDismissed with
    // OnClosedWith.nothing, without the hide step used by the content's own actions.
    BaseModalBottomSheet(
        onDismissed = { onDismissed(OnClosedWith.nothing) },
        modifier = Modifier
            .semantics(mergeDescendants = false) {},
        state = sheetState,
        scope = scope
    ) {
        BetErrorContent(
            errorMessage = errorMessage,
            onClose = { closedWith ->
                // Hide the sheet first, then report how it was closed
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // invokeOnCompletion also fires when the hide job is cancelled, so the caller
                    // is still told the sheet closed if the scope is torn down mid-animation.
                    onDismissed(closedWith)
                }
            }
        )
    }

}

@Composable
fun BetErrorContent(
    modifier: Modifier = Modifier,
    errorMessage: ErrorMessage,
    onClose: (OnClosedWith) -> Unit
) {
    Column(
        modifier = Modifier
            .background(
                color = CardDefaults.cardColors().containerColor,
                shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DialogHeader(
            onClose = { onClose(OnClosedWith.nothing) }
        )

        // The composition loads from the theme's raw resource, and composition.value stays null
        // until it is ready. Both the animation state and LottieAnimation accept that null value
        // in the meantime.
        val composition = rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(AppTheme.lottieConfiguration.lottieCancel)
        )
        // IterateForever keeps the cancel animation looping for as long as the content is shown.
        val animationState = animateLottieCompositionAsState(
            composition = composition.value,
            iterations = LottieConstants.IterateForever,
        )

        // Progress is passed as a lambda so each frame's value is read at draw time rather than
        // recomposing the column.
        LottieAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp),
            composition = composition.value,
            progress = { animationState.progress },
        )

        // Test tags on both texts and the button give UI tests stable handles for these elements.
        Text(
            modifier = Modifier
                .testTag("text:failed_bet_label")
                .padding(start = 16.dp, end = 16.dp, top = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            text = stringResource(R.string.dialog_stake_error_title),
            color = AppTheme.appColorScheme.textPrimary,
            style = display20Bold,
            textAlign = TextAlign.Center
        )

        Text(
            modifier = Modifier
                .testTag("text:failed_bet_description")
                .padding(start = 16.dp, end = 16.dp, top = 24.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            text = stringResource(R.string.dialog_stake_error_description),
            color = AppTheme.appColorScheme.textSecondary,
            style = display20Regular,
            textAlign = TextAlign.Center
        )

        // The QR block appears only when the error's uuid differs from DEFAULT_SENTRY_ID. With the
        // default id, the layout goes from the description straight to the history button.
        if (errorMessage.uuid != DEFAULT_SENTRY_ID) {
            // The QR text embeds errorMessage.uuid as a query value in a fixed search address, and
            // tapping the component closes the sheet like the other actions.
            QrCodeComponent(
                onClick = { onClose(OnClosedWith.nothing) },
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 32.dp
                ),
                showDivider = true,
                qrCodeText = "https://sentry-apps.example/organizations/example/issues/?query=${errorMessage.uuid}"
            )
        }

        // The 24dp bottom padding on this last element sets the gap to the sheet's bottom edge.
        // Its click closes the sheet through the same hide-then-report path.
        BaseButtonWithText(
            modifier = Modifier
                .testTag("button:failed_bet_history")
                .padding(start = 16.dp, end = 16.dp, top = 32.dp, bottom = 24.dp)
                .fillMaxWidth(),
            text = stringResource(R.string.menu_item_history),
            type = ButtonType.Secondary,
            onClick = { onClose(OnClosedWith.nothing) }
        )

    }
}
