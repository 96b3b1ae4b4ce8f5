/*
 * Builds a LinkifyState from Koin-injected collaborators, caches it with remember and returns its
 * annotated text, optionally trimmed. The shared linkStyles underline links in LinkColor.
 */
@file:JvmName("LinkifyStateKt")

package com.work.app.uiCoreCompose.components.composeLinkify

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.model.WebDisplayType
import com.work.app.uiCoreCompose.theme.colors.LinkColor
import org.koin.compose.koinInject

@Composable
fun rememberLinkifiedText(
    text: String,
    trimText: Boolean = false,
    linkify: CustomLinkify = koinInject(),
    contract: LinkifyContract = koinInject(),
    analyzer: DeepLinkAnalyzer = koinInject(),
): AnnotatedString {
    val ifUrlWebDisplayType = WebDisplayType.WEB_VIEW

    val localContext = LocalContext.current

    // The state is rebuilt only when one of these keys changes; localContext and
    // ifUrlWebDisplayType are not keys, so a context change alone keeps the existing state.
    val state = remember(text, linkStyles, linkify, contract, analyzer) {
        LinkifyState(
            text = text,
            context = localContext,
            linkStyles = linkStyles,
            customLinkify = linkify,
            linkifyContract = contract,
            deepLinkAnalyzer = analyzer,
            ifUrlWebDisplayType = ifUrlWebDisplayType
        )
    }

    // With trimText set, trim drops leading and trailing whitespace through subSequence, which
    // keeps the link annotations that fall inside the kept range, and the result is copied into a
    // new AnnotatedString.
    return state.annotatedText.let { annotatedText ->
        if (trimText) buildAnnotatedString { append(annotatedText.trim()) } else annotatedText
    }
}

/**
 * As a top-level value it is one shared instance, so it stays equal between calls and does not
 * cause rebuilds as a remember key.
 */
val linkStyles = TextLinkStyles(
    SpanStyle(
        color = LinkColor,
        textDecoration = TextDecoration.Underline
    )
)
