/*
 * Draws a centered thank-you screen: a looping Lottie animation, a bold title, a secondary message
 * and a Close button. The button and the system back press both call the single onClose callback,
 * so the caller decides what closing does. The outer Box scrolls vertically, so the column stays
 * reachable on short screens and is centered when there is room.
 */
package com.work.app.ui.feedback.result.impl

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.theme.display20Bold2
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun ResultContent(
    onClose: () -> Unit,
    modifier: Modifier
) {
    // Takes over back presses while this content is composed, so back goes through onClose instead
    // of the default back handling.
    BackHandler { onClose() }

    // Modifier order matters here: the background comes before the padding, so it fills the full
    // width including the 16dp side gutters, and scrolling applies to the padded area.
    Box(
        modifier = modifier
            .background(AppTheme.appColorScheme.background, RectangleShape)
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // The composition loads from the raw resource asynchronously and is null until loading
            // finishes.
            val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.lottie_done_feedback))
            // IterateForever keeps progress cycling from 0 to 1 for as long as this content stays
            // on screen.
            val progress by animateLottieCompositionAsState(
                composition = composition,
                iterations = LottieConstants.IterateForever
            )
            // Passing progress as a lambda reads the state at draw time, so each animation frame
            // redraws without recomposing the column; Crop fills the 200 by 124 box and cuts off
            // whatever exceeds its aspect ratio.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier
                    .size(width = 200.dp, height = 124.dp),
                contentScale = ContentScale.Crop
            )
            Text(
                text = stringResource(id = R.string.feedback_thank_you),
                modifier = Modifier
                    .padding(top = 36.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = AppTheme.appColorScheme.textPrimary,
                style = display20Bold2,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(id = R.string.feedback_done),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = AppTheme.appColorScheme.textSecondary,
                style = display20Regular,
                textAlign = TextAlign.Center
            )
            // Tapping calls the same onClose that the back handler uses, so both exits behave
            // alike.
            BaseButtonWithText(
                text = stringResource(id = R.string.close),
                type = ButtonType.Secondary,
                onClick = { onClose() },
                modifier = Modifier
                    .padding(top = 24.dp)
            )
        }
    }
}
