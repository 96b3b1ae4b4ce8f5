/*
 * Turns raw text into clickable annotated text: CustomLinkify first prepares HTML from the text,
 * and that HTML is parsed into an AnnotatedString. Clicks on URL links are resolved through the
 * DeepLinkAnalyzer, and any resulting command is passed to the LinkifyContract. Both html and
 * annotatedText are computed once, when the object is constructed, so new text or styles need a
 * new instance.
 */
package com.work.app.uiCoreCompose.components.composeLinkify

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.fromHtml
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.CustomLinkify
import com.work.app.model.WebDisplayType
import com.work.app.util.parseUri

class LinkifyState(
    text: String,
    context: Context,
    linkStyles: TextLinkStyles,
    val customLinkify: CustomLinkify,
    val linkifyContract: LinkifyContract,
    val deepLinkAnalyzer: DeepLinkAnalyzer,
    val ifUrlWebDisplayType: WebDisplayType
) {
    // obtain html
    val html = customLinkify.prepareHtmlAndTemplates(
        string = text,
        context = context,
        deepLinkAnalyzer = deepLinkAnalyzer
    )

    val annotatedText = AnnotatedString.fromHtml(
        html,
        linkStyles,
        linkInteractionListener = { link ->
            // resolve the clicked link into a navigation command
            val url = (link as? LinkAnnotation.Url)?.url
            if (url != null) {
                // Only LinkAnnotation.Url links get here, and other annotation kinds are ignored;
                // when the analyzer returns null, the click does nothing.
                val navCmd = deepLinkAnalyzer.analyze(url.parseUri(), DeepLinkAnalyzer.CallFrom.Other(DeepLinkAnalyzer.CallFromSource.INTERNAL))
                if (navCmd != null) linkifyContract.execute(navCmd)
            }
        }
    )
}
