/*
 * Renders the hint dialog body: a sheet with rounded top corners holding a header with the title
 * and a close button, above a padded scrolling area that shows the message. The message becomes an
 * AnnotatedString through rememberLinkifiedText, using the given linkify rules, deep-link analyzer
 * and a contract built first. Both ways of closing report through the one onDismiss callback, so
 * the caller decides what each outcome means.
 */
package com.work.app.uiCoreCompose.components.hintBottomDialog.impl

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp

import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.model.OnClosedWith
import com.work.app.uiCoreCompose.components.bottomSheet.DialogHeader
import com.work.app.uiCoreCompose.components.composeLinkify.rememberLinkifiedText
import com.work.app.uiCoreCompose.components.composeLinkify.rememberLinkifyContract
import com.work.app.uiCoreCompose.components.hintBottomDialog.model.HintBottomDialogUiState
import com.work.app.uiCoreCompose.composables.verticalSpacerJ
import com.work.app.uiCoreCompose.composables.verticalSpacerK
import com.work.app.uiCoreCompose.theme.cornerRadius
import com.work.app.uiCoreCompose.theme.display20Regular
import com.work.app.uiCoreCompose.theme.horizontalPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme

@Composable
internal fun HintBottomDialogContent(modifier: Modifier, onDismiss: (OnClosedWith) -> kotlin.Unit, hintUIState: HintBottomDialogUiState, customLinkify: CustomLinkify, deepLinkAnalyzer: DeepLinkAnalyzer) {
    // A link in the message dismisses with the command it opens; the header dismisses with none.
    val linkifyContract = rememberLinkifyContract(
        executeNavCmd = { onDismiss(OnClosedWith.WithNavCmd(it)) }
    )
    // This needs linkifyContract to be built already, because the returned text carries link
    // handling that calls into it. The message is unwrapped from its TextWrapper before it is
    // linkified.
    val annotatedText: AnnotatedString = rememberLinkifiedText(
        text = hintUIState.message.unwrapCompose(),
        linkify = customLinkify,
        contract = linkifyContract,
        analyzer = deepLinkAnalyzer
    )

    // Only the top corners use cornerRadius, so the sheet's bottom edge stays square.
    Column(
        modifier = modifier
            .background(
                color = AppTheme.getAppColorScheme().bottomSheetBackground,
                shape = RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = cornerRadius,
                )
            )
            .fillMaxWidth()
            .wrapContentHeight()
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        DialogHeader(
            title = hintUIState.title.unwrapCompose(),
            showCloseButton = true,
            onClose = { onDismiss(OnClosedWith.nothing) },
        )

        // Only this inner column scrolls, so the header stays in place when a long message
        // overflows. It pads horizontally only, leaving the vertical gaps to the spacers.
        Column(
            modifier = modifier
                .padding(
                    horizontal = horizontalPadding,
                    vertical = 0.dp
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            verticalSpacerJ()

            // Centred line height with Trim.Both drops the extra leading above the first line and
            // below the last, so the spacers alone set the gaps around the text.
            Text(
                text = annotatedText,
                style = display20Regular.copy(
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        trim = LineHeightStyle.Trim.Both,
                    )
                ),
                color = AppTheme.getAppColorScheme().textPrimary
            )

            // Spacer K closes the scrolling area below the message, matching spacer J above it.
            verticalSpacerK()
        }
    }
}
