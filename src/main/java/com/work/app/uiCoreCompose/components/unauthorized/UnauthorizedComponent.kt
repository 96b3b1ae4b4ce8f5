/*
 * Draws the prompt for a user who is not signed in: a looping animation, a centred message, then
 * two equal-width buttons side by side. The buttons only call logIn and register on the supplied
 * contract, so the caller decides what each one does.
 */
package com.work.app.uiCoreCompose.components.unauthorized

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.spacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
fun UnauthorizedComponent(
    modifier: Modifier = Modifier,
    contract: UnauthorizedContract,
) {
    // The caller's modifier comes first and the fixed padding (16dp at the sides and bottom, 42dp
    // at the top) is chained after it. Anything the caller sets, such as a background, therefore
    // covers the padded area.
    Column(
        modifier = modifier
            .then(
                Modifier
                    .padding(start = 16.dp, top = 42.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The raw resource comes from the theme's Lottie configuration. The composition's value
        // stays null until loading finishes, and the animation draws nothing until then.
        val composition = rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(AppTheme.lottieConfiguration.lottiePassword)
        )
        // IterateForever restarts the animation each time it ends, so it never stops.
        val progress by animateLottieCompositionAsState(
            composition = composition.value,
            iterations = LottieConstants.IterateForever
        )

        // Progress is passed as a lambda, so each frame's change is read when drawing instead of
        // recomposing the column. With Crop, the animation fills the fixed 200×124dp box and any
        // part outside that ratio is cut off.
        LottieAnimation(
            composition = composition.value,
            progress = { progress },
            modifier = Modifier
                .size(
                    height = 124.dp,
                    width = 200.dp
                ),
            contentScale = ContentScale.Crop
        )

        // The 24dp above and 32dp below keep the message apart from the animation and the buttons.
        Text(
            text = stringResource(id = R.string.need_authorization),
            modifier = Modifier
                .padding(top = 24.dp, bottom = 32.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            color = AppTheme.appColorScheme.textPrimary,
            textAlign = TextAlign.Center,
            style = display20Bold,
        )

        // Each button has weight(1f), so the two split the row's width equally after the spacing
        // gap is taken out.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This button is set to Secondary, while the registration button uses
            // BaseButtonWithText's default type.
            BaseButtonWithText(
                text = stringResource(R.string.enter),
                type = ButtonType.Secondary,
                onClick = { contract.logIn() },
                modifier = Modifier
                    .weight(1f),
            )
            BaseButtonWithText(
                text = stringResource(R.string.short_registration),
                onClick = { contract.register() },
                modifier = Modifier
                    .weight(1f)
            )
        }
    }
}
