/*
 * Shows a fast-bet info bottom sheet whenever the settings contract emits an info event.
 * FastBetInfoDialog collects the contract's event flow into a nullable flag. While the flag is
 * non-null it composes FastBetInfoSheet, which wraps FastBetInfoContent in a fully expanded modal
 * sheet. The header's close control and the bottom button both call the sheet state's hideNow with
 * the dismiss callback that clears the flag.
 */
package com.work.app.ui.fastBetInfoFlow

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.app.ui.fastBetSettingsFlow.FastBetSettingsContract
import com.work.app.uiCoreCompose.components.bottomSheet.BaseModalBottomSheet
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.bottomSheet.hideNow
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.theme.display20Bold2
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun FastBetInfoDialog(contract: FastBetSettingsContract) {
    // Only null versus non-null matters here, because the emitted Long is never used for content.
    // Any event value opens the same sheet, and an event that arrives while the sheet is showing
    // changes nothing visible.
    var infoMessageRes by remember { mutableStateOf<Long?>(null) }
    // With Unit as the key, the collector starts once when the dialog enters composition and keeps
    // running across recompositions until the dialog leaves. A different contract passed in later
    // is not collected.
    LaunchedEffect(key1 = Unit) {
        contract.showInfoEvent
            .collect { event ->
                infoMessageRes = event
            }
    }

    // Dismissal clears the flag, which removes the sheet from composition. The next event sets the
    // flag again and reopens the sheet.
    if (infoMessageRes != null)
        FastBetInfoSheet { infoMessageRes = null }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FastBetInfoSheet(
    onDismiss: () -> Unit,
) {
    // Skipping the partially expanded state means the sheet moves straight between hidden and full
    // height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    BaseModalBottomSheet(
        onDismissed = onDismiss,
        state = sheetState,
        scope = scope
    ) {
        // Closing from inside the content goes through hideNow with the sheet state and scope
        // rather than calling onDismiss directly.
        FastBetInfoContent(
            onDismiss = { sheetState.hideNow(onDismiss, scope) }
        )
    }
}

@Composable
internal fun FastBetInfoContent(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    // The top corners are rounded by 12 dp on the card container colour, and the height wraps
    // whatever the content needs.
    Column(
        modifier = Modifier
            .background(
                CardDefaults.cardColors().containerColor,
                RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
            )
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        DialogHeader(onClose = onDismiss)
        // The composition loads from the theme's raw resource and is null until loading finishes.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(AppTheme.lottieConfiguration.lottieFastBet)
        )
        // IterateForever loops the animation for as long as this content stays in composition.
        val animatable by animateLottieCompositionAsState(
            composition,
            iterations = LottieConstants.IterateForever
        )
        // Progress is passed as a lambda, so the animated value is read when the animation draws
        // it.
        LottieAnimation(
            composition = composition,
            progress = { animatable },
            modifier = Modifier.size(150.dp)
        )
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            text = stringResource(R.string.fast_bet),
            style = display20Bold2,
            color = AppTheme.appColorScheme.textPrimary,
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            text = stringResource(R.string.fast_bet_info_message_part_2),
            style = display20Regular,
            color = AppTheme.appColorScheme.textSecondary,
            textAlign = TextAlign.Center
        )

        // The 24 dp bottom padding keeps the button off the sheet's lower edge. Tapping it
        // dismisses through the same callback as the header's close control.
        BaseButtonWithText(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 32.dp,
                    end = 16.dp,
                    bottom = 24.dp
                )
                .fillMaxWidth(),
            onClick = onDismiss,
            text = stringResource(id = R.string.understandable),
        )
    }
}
