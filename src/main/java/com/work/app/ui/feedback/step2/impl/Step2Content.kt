/*
 * Lays out the second feedback step in one vertically scrolling column: a themed image, a
 * three-line comment field, a send button, a description text and an ask-later button. Every text
 * and button state comes from the view model's uiState flow, which is collected with lifecycle
 * awareness. The two buttons call send and askLater on that same view model.
 */
package com.work.app.ui.feedback.step2.impl

import android.util.TypedValue
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.olimp.app.R
import com.work.app.uiCoreCompose.components.button.BaseUiStateButton
import com.work.app.uiCoreCompose.components.inputNew.TextFieldIcon
import com.work.app.uiCoreCompose.components.inputNew.kit.base.BaseTextField
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.title20Regular

/**
 * Recomposes whenever uiState emits; the modifier argument is applied to the outer column only.
 */
@Composable
fun Step2Content(
    modifier: Modifier,
    step2Contract: Step2ViewModel,
) {
    // Background comes before padding, so it also fills the 16 dp side margins; verticalScroll
    // lets the content scroll when the screen is shorter than the layout.
    Column(
        modifier = modifier
            .background(AppTheme.appColorScheme.background)
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image resource is taken from the current theme's feedbackImage attribute
        val feedbackImageValue = TypedValue()
        // With resolveRefs true, references are followed so resourceId names the final drawable;
        // the attribute must be defined in the current theme, otherwise resourceId stays 0 and no
        // drawable can be loaded.
        LocalContext.current.theme.resolveAttribute(R.attr.feedbackImage, feedbackImageValue, true)
        // The image is decorative, so it has no content description; Crop fills the 150 dp square
        // and trims any overflow.
        Image(
            painter = painterResource(feedbackImageValue.resourceId),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 56.dp, bottom = 16.dp)
                .size(150.dp),
            contentScale = ContentScale.Crop
        )
        // Weighted spacer between the image and the form; the room it gets depends on the height
        // the scrolling parent allows.
        Box(modifier = Modifier.weight(1f))

        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Collected once here and shared by all four children below; collection pauses while
            // the lifecycle is below STARTED, so the last value stays on screen during that time.
            val state = step2Contract.uiState.collectAsStateWithLifecycle().value
            // The typed comment lives in commentInput, not in uiState; the mapper switches the
            // label with the like flag, and the field is fixed at three lines high.
            BaseTextField(
                textFieldContract = step2Contract.commentInput,
                lineLimits = TextFieldLineLimits.MultiLine(maxHeightInLines = 3, minHeightInLines = 3),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight(),
                trailingIcon = TextFieldIcon.NONE,
                label = state.hintTextWrapper,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
            )

            // While loading, the mapper marks this button as loading and disabled, which blocks
            // repeated sends.
            BaseUiStateButton(
                uiState = state.sendButtonUIState,
                onClick = step2Contract::send,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(1f),
            )

            // This is the like- or dislike-specific description; unwrapCompose resolves it to a
            // string during composition.
            Text(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(1f)
                    .wrapContentHeight(),
                text = state.inputHintTextWrapper.unwrapCompose(),
                textAlign = TextAlign.Center,
                color = AppTheme.appColorScheme.textSecondary,
                style = title20Regular,
            )

            // Also disabled while loading, so the user cannot leave during a send; it never shows
            // a spinner itself.
            BaseUiStateButton(
                uiState = state.askLaterButtonUIState,
                onClick = step2Contract::askLater,
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 16.dp)
                    .fillMaxWidth(1f),
            )

            Box(modifier = Modifier.weight(1f))
        }
    }
}
