/*
 * Renders the empty state for a filtered list in one column, stacked top-down and centred
 * horizontally. It shows a looping animation, a bold title, a secondary-coloured message and a
 * full-width link button that calls onResetClick. All spacing comes from theme values.
 */
package com.work.app.uiCoreCompose.components.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.button.BaseButtonWithText
import com.work.app.uiCoreCompose.components.button.model.ButtonType
import com.work.app.uiCoreCompose.theme.contentSpacing
import com.work.app.uiCoreCompose.theme.display20Bold
import com.work.app.uiCoreCompose.theme.emptyStateImageSize
import com.work.app.uiCoreCompose.theme.sectionSpacing
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Regular

@Composable
fun EmptyFilteredListComponent(
    modifier: Modifier,
    onResetClick: () -> Unit
) {
    // Padding is applied before fillMaxWidth, so the content fills the width left inside the
    // horizontal contentSpacing, and the caller's modifier wraps both.
    Column(
        modifier = modifier
            .padding(
                horizontal = contentSpacing,
                vertical = sectionSpacing
            )
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The animation comes from the theme's lottieConfiguration, and the composition is null
        // until it has loaded.
        val composition by rememberLottieComposition(
            spec = LottieCompositionSpec.RawRes(
                AppTheme.lottieConfiguration.lottieNotFound
            )
        )

        // IterateForever keeps progress cycling for as long as this component stays in
        // composition.
        val progress by animateLottieCompositionAsState(
            composition = composition,
            iterations = LottieConstants.IterateForever
        )

        // Progress is passed as a lambda, so the changing value is read when drawing rather than
        // by this column's composition on every frame.
        LottieAnimation(
            composition = composition,
            progress = { progress },
            modifier = Modifier.size(emptyStateImageSize)
        )

        Text(
            text = stringResource(R.string.empty_match_no_filters_title),
            modifier = Modifier.padding(
                top = contentSpacing
            ),
            style = display20Bold,
            color = AppTheme.appColorScheme.textPrimary
        )

        // Only the message sets TextAlign.Center, which centres its wrapped lines; the title is
        // centred as a whole by the column.
        Text(
            text = stringResource(R.string.empty_match_no_filters_message),
            modifier = Modifier.padding(
                top = contentSpacing
            ),
            style = title20Regular,
            color = AppTheme.appColorScheme.textSecondary,
            textAlign = TextAlign.Center
        )

        // A Link-type button stretched to full width, with sectionSpacing above it rather than
        // contentSpacing like the texts.
        BaseButtonWithText(
            text = stringResource(R.string.empty_match_no_filters_button),
            onClick = onResetClick,
            type = ButtonType.Link,
            modifier = Modifier
                .padding(top = sectionSpacing)
                .fillMaxWidth()
        )
    }
}
