/*
 * Renders the read screen for one notification: a scaffold whose top bar holds a text button and a
 * support icon, above a scrollable column with a single selectable text block and a divider. All
 * data and click handlers come from contract; the message is read from contract.message on each
 * composition. The message date is formatted once and remembered. Header and text are each
 * linkified through rememberLinkifiedText, using customLinkify, the contract and deepLinkAnalyzer,
 * unless they are blank. The present pieces are then joined into one annotated string, with a
 * blank line between them.
 */
package com.work.app.ui.notificationReadFlow.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import com.olimp.app.R
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.model.ToolbarIconFormat
import com.work.app.ui.notificationReadFlow.NotificationReadDestination
import com.work.app.ui.notificationReadFlow.impl.NotificationReadViewModel
import com.work.app.uiCoreCompose.components.composeLinkify.rememberLinkifiedText
import com.work.app.uiCoreCompose.components.divider.AppDivider
import com.work.app.uiCoreCompose.components.toolbar.BaseTopBarWithContent
import com.work.app.uiCoreCompose.components.toolbar.ToolbarIcon
import com.work.app.uiCoreCompose.composables.BaseScaffold
import com.work.app.uiCoreCompose.compositionLocals.LocalBottomContentHeight
import com.work.app.uiCoreCompose.theme.buttonSize
import com.work.app.uiCoreCompose.theme.contentPadding
import com.work.app.uiCoreCompose.theme.theme.AppTheme
import com.work.app.uiCoreCompose.theme.body14Medium
import com.work.app.uiCoreCompose.theme.bodyTextStyle
import com.work.app.util.createDateFormat
import com.work.app.util.formatDate

/**
 * topBarBackgroundColorState is passed on to BaseTopBarWithContent as a State rather than a plain
 * Color. The lambda given as content receives a color from the top bar, and both the button text
 * and the icon are tinted with it.
 */
@Composable
fun NotificationReadContent(
    modifier: Modifier,
    contract: NotificationReadViewModel,
    customLinkify: CustomLinkify,
    topBarListener: NotificationReadDestination,
    deepLinkAnalyzer: DeepLinkAnalyzer,
    toolbarIconFormat: ToolbarIconFormat,
    topBarBackgroundColorState: State<Color>
) {
    BaseScaffold(
        modifier = modifier,
        topBar = {
            BaseTopBarWithContent(
                topBarListener = topBarListener,
                title = stringResource(R.string.notification),
                toolbarIconFormat = toolbarIconFormat,
                backgroundColorState = topBarBackgroundColorState,
                content = { color ->
                    TextButton(
                        onClick = contract::onRetryClick,
                        modifier = Modifier.size(buttonSize),
                        shape = RectangleShape,
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = color
                        )
                    ) {
                        // The label is drawn at 70% of the supplied color's alpha and underlined,
                        // so it reads as a link rather than a solid button.
                        Text(
                            text = stringResource(R.string.rules),
                            color = color.copy(alpha = .7f),
                            style = body14Medium.copy(
                                textDecoration = TextDecoration.Underline
                            )
                        )
                    }
                    ToolbarIcon(
                        color = color,
                        iconRes = R.drawable.ic_support,
                        onClick = contract::onBackClick,
                        label = stringResource(R.string.support)
                    )
                }
            )
        }
    ) { innerPadding ->
        val message = contract.message
        // Formatted once per distinct date value
        val dateText = remember(message.date) {
            // Under the standard pattern letters this gives a two-digit day, month and four-digit
            // year, then the hour on a 24-hour clock and the minute, separated by a space.
            val dateFormat = createDateFormat("dd.MM.yyyy HH:mm")
            message.date.formatDate(dateFormat)
        }
        // Whitespace-only headers count as blank, so a header of only spaces yields null. It adds
        // no separator lines to the text below.
        val header = if (message.header.isBlank()) {
            null
        } else {
            rememberLinkifiedText(
                text = message.header,
                linkify = customLinkify,
                contract = contract,
                analyzer = deepLinkAnalyzer
            )
        }
        // Same rule as the header: a blank body yields null and contributes nothing, so a message
        // with neither header nor text shows only its date.
        val body = if (message.text.isBlank()) {
            null
        } else {
            rememberLinkifiedText(
                text = message.text,
                linkify = customLinkify,
                contract = contract,
                analyzer = deepLinkAnalyzer
            )
        }
        // The inner padding is applied before verticalScroll, so the scaffold insets stay fixed
        // outside the scrolling area. The bottom padding comes after it and is part of the
        // scrolled content. It adds LocalBottomContentHeight to contentPadding, so the last line
        // can be scrolled clear of that height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(state = rememberScrollState())
                .padding(bottom = contentPadding + LocalBottomContentHeight.current),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Wrapping the single Text lets the user select and copy the date, header and body
            // together in one selection.
            SelectionContainer {
                Text(
                    text = buildAnnotatedString {
                        // The date always comes first. Each later part is preceded by two
                        // newlines, which leaves one empty line between parts. With no header but
                        // a body, the output is the date, an empty line, then the body, and there
                        // are never trailing newlines.
                        append(dateText)

                        header?.let {
                            append('\n')
                            append('\n')
                            append(it)
                        }
                        body?.let {
                            append('\n')
                            append('\n')
                            append(it)
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .wrapContentHeight()
                        .background(
                            color = AppTheme.appColorScheme.container,
                            shape = RectangleShape
                        )
                        .padding(contentPadding),
                    style = bodyTextStyle
                )
            }
            // The divider sits inside the scrolling column under the text block, so it scrolls
            // together with the message.
            AppDivider()
        }
    }
}
