/*
 * Draws the body of the pass-again sheet: a header with a close control, a looping animation, a
 * centred title and message, and a button. Every user action goes back to the contract. A back
 * press reaching the handler and the header's close both call close(), and the button calls
 * wannaPassAgain(). uiState is collected with the lifecycle, so the button recomposes when
 * passAgainButtonUiState changes. Collection pauses while the lifecycle is below STARTED.
 */
package com.work.app.ui.passAgainFlow.component

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.app.ui.passAgainFlow.PassAgainDialogContract
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.button.BaseButtonWithState
import com.work.app.uiCoreCompose.composables.columnSpacer
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.bottomPadding
import com.work.app.uiCoreCompose.theme.cornerRadius
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.spacingLarge
import com.work.app.uiCoreCompose.theme.spacingMedium

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PassAgainDialogContent(
    modifier: Modifier = Modifier,
    contract: PassAgainDialogContract
) {
    val uiState by contract.uiState.collectAsStateWithLifecycle()
    // enabled is fixed to true, so for as long as this content is composed, any back press this
    // handler receives goes to contract.close() instead of earlier back handlers.
    BackHandler(
        enabled = true,
        onBack = {
            contract.close()
        }
    )
    // Only the top corners are rounded, so the flat bottom edge meets the bottom of the sheet.
    // wrapContentHeight lets the sheet take the content's height. testTagsAsResourceId exposes
    // test tags as resource ids for UI automation.
    Column(
        modifier = Modifier
            .background(
                color = AppTheme.appColorScheme.background,
                RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = cornerRadius,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .semantics { testTagsAsResourceId = true }
    ) {
        DialogHeader(
            onClose = {
                contract.close()
            }
        )

        // Through the delegate, composition is null until the raw resource has been loaded and
        // parsed. LottieAnimation draws nothing until then.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.lottie_done_feedback)
        )
        // The fixed 150.dp height reserves the space before the composition is ready, so the text
        // below does not move when the animation appears. IterateForever keeps it looping while
        // shown.
        LottieAnimation(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
                .padding(horizontal = horizontalPadding),
            composition = composition,
            iterations = LottieConstants.IterateForever

        )

        // Padding is applied before fillMaxWidth, so each text spans the full width minus
        // horizontalPadding on both sides. TextAlign.Center then centres the lines inside that
        // width.
        Text(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .padding(top = horizontalPadding)
                .fillMaxWidth(),
            text = stringResource(R.string.quick_login_pass_again_title),
            color = AppTheme.appColorScheme.textPrimary,
            textAlign = TextAlign.Center,
            style = display20Bold
        )
        Text(
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .padding(top = spacingMedium)
                .fillMaxWidth(),
            text = stringResource(R.string.quick_login_pass_again_message),
            color = AppTheme.appColorScheme.textSecondary,
            textAlign = TextAlign.Center,
            style = body16Regular
        )

        // The button's appearance comes from uiState.passAgainButtonUiState and is read again on
        // each recomposition caused by a new uiState. A click only forwards to
        // contract.wannaPassAgain().
        BaseButtonWithState(
            uiState = uiState.passAgainButtonUiState,
            onClick = {
                contract.wannaPassAgain()
            },
            modifier = Modifier
                .padding(horizontal = horizontalPadding)
                .padding(top = spacingLarge)
                .fillMaxWidth()
        )

        // bottomPadding is passed to columnSpacer as the column's last child, below the button.
        columnSpacer(bottomPadding)

    }
}
