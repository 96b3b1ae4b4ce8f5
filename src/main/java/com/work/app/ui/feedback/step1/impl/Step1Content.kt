/*
 * Draws the first feedback screen: an image chosen by the theme, three centred lines of text, and
 * a dislike and like pair of buttons. The look of each button comes from the view model's uiState,
 * which is collected here. Each tap goes back to the view model's dislike or like method, which
 * updates that state. Empty weighted boxes above and below the text block share any spare height
 * between them.
 */
package com.work.app.ui.feedback.step1.impl

import android.util.TypedValue
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.olimp.app.R
import com.work.app.ui.feedback.step1.component.RateButton
import com.work.app.ui.feedback.step1.component.RateButtonType
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.display20Bold2
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.spacingLarge
import com.work.app.uiCoreCompose.theme.spacingMedium
import com.work.app.uiCoreCompose.theme.spacingSmall

/**
 * Takes the view model itself rather than a snapshot of its state, so one parameter gives both the
 * uiState to read and the methods for button taps; the caller's modifier applies only to the outer
 * column.
 */
@Composable
fun Step1Content(modifier: Modifier, step1Contract: Step1ViewModel) {
    // The background comes before the padding so its colour also fills the 16dp side margins, and
    // the scroll comes after the padding so the scrolling content stays inset.
    Column(
        modifier = modifier
            .background(AppTheme.appColorScheme.background, RectangleShape)
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // The feedback image is defined by the current theme
        val context = LocalContext.current
        val typedValue = TypedValue()
        // With resolveRefs set to true, attribute references are followed, so
        // typedValue.resourceId ends up as the drawable id that the current theme gives to
        // feedbackImage.
        context.theme.resolveAttribute(R.attr.feedbackImage, typedValue, true)

        // The image is decorative and has no content description; Fit keeps the whole image inside
        // the 150dp square.
        Image(
            modifier = Modifier
                .padding(top = 56.dp, bottom = 16.dp)
                .size(150.dp),
            painter = painterResource(id = typedValue.resourceId),
            contentDescription = null,
            contentScale = ContentScale.Fit,
        )

        // This box and the one at the bottom have equal weight, so any spare height is split
        // evenly and the text block sits midway between them.
        Box(modifier = Modifier.weight(1f))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(R.string.feedback_rate_app),
                color = AppTheme.appColorScheme.titleText,
                style = display20Bold2,
                textAlign = TextAlign.Center,
            )

            Text(
                modifier = Modifier.padding(top = spacingSmall, bottom = spacingMedium),
                text = stringResource(R.string.feedback_subtitle),
                color = AppTheme.appColorScheme.textSecondary,
                style = display20Regular,
                textAlign = TextAlign.Center,
            )

            Text(
                text = stringResource(R.string.feedback_do_you_like),
                color = AppTheme.appColorScheme.titleText,
                style = display20Bold,
                textAlign = TextAlign.Center,
            )

            // Collection runs only while the lifecycle is at least started, and each new UiState
            // redraws the button row below.
            val state by step1Contract.uiState.collectAsStateWithLifecycle()

            // Both buttons take weight 1, so they split the full width equally, with spacingSmall
            // between them.
            Row(
                modifier = Modifier
                    .padding(top = spacingLarge, bottom = spacingSmall)
                    .fillMaxWidth(1f),
                horizontalArrangement = Arrangement.spacedBy(spacingSmall),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A button is highlighted only while its own flag is true. Both are Disabled until
                // the first tap.
                RateButton(
                    modifier = Modifier.weight(1f),
                    type = if (state.isDisliked) RateButtonType.Dislike else RateButtonType.Disabled,
                    image = painterResource(id = R.drawable.icc_dislike),
                    onClick = step1Contract::dislike,
                )

                // Tapping like after dislike sets one flag and clears the other in the view model,
                // so this button turns Like and the other goes back to Disabled.
                RateButton(
                    modifier = Modifier.weight(1f),
                    type = if (state.isLiked) RateButtonType.Like else RateButtonType.Disabled,
                    image = painterResource(id = R.drawable.icc_like),
                    onClick = step1Contract::like,
                )
            }
        }

        Box(modifier = Modifier.weight(1f))
    }
}
