/*
 * Shows an error as a full-height modal bottom sheet whose visibility and text come from the state
 * flow of an ErrorDialogComponent. ErrorDialogUi collects that state and, while it is shown,
 * renders ErrorDialogContent (close button, looping warning animation, title and message) and,
 * when an error URL is present, a divider and a QrCodeBlock. The close button and a tap on the QR
 * block both go through hideSelf, which plays the hide animation first and only then calls
 * dismissAction. A swipe, a back press or a tap outside reaches dismissAction directly through
 * onDismissRequest.
 */
package com.work.app.ui.authorization.shared_components.error_dialog

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.composables.QrCode
import com.work.app.uiCoreCompose.theme.body16Medium
import com.work.app.uiCoreCompose.theme.body16Regular
import com.work.app.uiCoreCompose.theme.colors.accentColor
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.itemSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Regular
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ErrorDialogUi(
    component: ErrorDialogComponent,
) {
    // With skipPartiallyExpanded set, the sheet has no half-open stop. It opens straight to full
    // height, and hide() takes it straight to hidden.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // Each new state emission triggers a recomposition, so both the isShown check and the texts
    // follow the component's latest state.
    val state by component.state.collectAsState()
    val coroutineScope = rememberCoroutineScope()

    // Animates the sheet away before reporting the dismissal
    fun hideSelf() {
        // The hide animation is a suspend call, so it needs a coroutine scope tied to this
        // composition.
        coroutineScope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            component.dismissAction()
        }
    }

    // The sheet exists only while isShown is true. hideSelf animates it away before reporting the
    // dismissal, so the sheet slides out instead of vanishing when it leaves composition.
    if (state.isShown) {
        // The sheet calls onDismissRequest itself after a swipe, a back press or an outside tap,
        // so there is no hide() call here, unlike in hideSelf.
        ModalBottomSheet(
            onDismissRequest = { component.dismissAction() },
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
            containerColor = AppTheme.appColorScheme.bottomSheetBackground,
            scrimColor = Color.Black.copy(alpha = 0.6f),
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0.dp) },
            properties = ModalBottomSheetProperties(
                shouldDismissOnBackPress = true,
                shouldDismissOnClickOutside = true
            )
        ) {
            // contentWindowInsets is zeroed on the sheet, so this column adds the navigation bar
            // padding itself. The vertical scroll keeps tall content, such as a long message plus
            // the QR block, reachable on short screens.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding()
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        top = 16.dp,
                        bottom = 32.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The close button and the QR block are given the same hideSelf reference, so both
                // dismiss in the same way.
                ErrorDialogContent(
                    state = state,
                    onDismiss = ::hideSelf
                )
                // Only a null errorUrl hides the divider and QR block; an empty string still
                // renders them.
                state.errorUrl?.let { url ->
                    AppDivider(
                        modifier = Modifier
                            .padding(top = itemSpacing, bottom = itemSpacing)
                    )
                    QrCodeBlock(
                        modifier = Modifier,
                        qrCode = url,
                        onClick = ::hideSelf
                    )
                }
            }
        }
    }
}

/**
 * The ColumnScope receiver is what makes align() available to the close button, the animation and
 * the title.
 */
@Composable
fun ColumnScope.ErrorDialogContent(
    state: ErrorDialogState,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(AppTheme.lottieConfiguration.lottieWarning))
    // With Int.MAX_VALUE iterations the warning animation keeps looping for as long as the sheet
    // is shown.
    val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)

    // A resource id takes precedence over the custom text. For example, a null errorTitle with
    // customErrorTitle "Timeout" yields "Timeout". The result is recomputed only when one of these
    // two keys changes.
    val errorTitle = remember(state.errorTitle, state.customErrorTitle) {
        state.errorTitle?.let(context::getString) ?: state.customErrorTitle
    }
    val errorMessage = remember(state.errorMessage, state.customErrorMessage) {
        state.errorMessage?.let(context::getString) ?: state.customErrorMessage
    }

    // A 24dp button around a 16dp icon, pushed to the right edge by Alignment.End.
    IconButton(
        onClick = onDismiss,
        modifier = Modifier
            .align(Alignment.End)
            .size(24.dp),
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = AppTheme.appColorScheme.iconButtonBackground,
            contentColor = AppTheme.appColorScheme.iconPrimary,
        )
    ) {
        Icon(
            modifier = Modifier.size(16.dp),
            imageVector = Icons.Default.Close,
            contentDescription = null,
        )
    }

    LottieAnimation(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = 12.dp)
            .fillMaxWidth()
            .height(150.dp),
        composition = composition,
        progress = { progress },
    )

    // An empty title skips the Text and its 16dp vertical padding, so the message sits right under
    // the animation.
    if (errorTitle.isNotEmpty()) {
        val titleModifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(vertical = 16.dp)
        Text(
            modifier = titleModifier,
            text = errorTitle,
            color = AppTheme.appColorScheme.textPrimary,
            style = display20Bold
        )
    }

    if (errorMessage.isNotEmpty()) {
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = errorMessage,
            color = AppTheme.appColorScheme.textSecondary,
            style = title20Regular,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun QrCodeBlock(
    qrCode: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // indication = null removes the ripple, so a tap on the QR block gives no visual feedback
    // before the sheet starts hiding.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        QrCode(
            text = qrCode,
            modifier = Modifier.size(80.dp),
        )
        // The 80dp height limit matches the QR code size, so the two hint lines stay no taller
        // than the code beside them.
        Column(
            modifier = Modifier.heightIn(max = 80.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.qr_code_hint_text),
                color = AppTheme.appColorScheme.textSecondary,
                lineHeight = 16.sp,
                style = body16Regular,
            )

            Text(
                text = stringResource(id = R.string.transaction_to_support),
                color = accentColor,
                lineHeight = 16.sp,
                style = body16Medium,
            )
        }
    }
}
