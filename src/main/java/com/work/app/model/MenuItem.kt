/*
 * Describes one configurable menu entry and turns it into a label and a navigation command for a
 * given language. The label comes from the language map first, then a nonzero resource id,
 * otherwise an empty wrapper. The chosen link goes through the deep-link analyzer, and a web view
 * is the fallback when the analyzer returns nothing.
 */
package com.work.app.model

import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.navCmd.NavCmd
import com.work.app.model.navCmd.WebViewNavCmd
import com.work.app.model.textWrapper.EmptyTextWrapper
import com.work.app.model.textWrapper.TextWrapper
import com.work.app.model.textWrapper.toTextWrapper
import com.work.app.util.nullIfBlank
import com.work.app.util.parseUri
import java.io.Serializable

data class MenuItem(
    val key: String,
    val link: String?,
    val order: Int,
    val navCmd: NavCmd?,
    val enabled: Boolean,
    val iconUrl: String?,
    val iconResId: Int?,
    val labelResId: Int?,
    val linkLangMap: Map<String, String>?,
    val labelLangMap: Map<String, String>?,
    val labelRightImage: LabelRightImage?,
    val availabilityCondition: AvailabilityCondition,
) : Serializable {

    /**
     * A blank localized label counts as missing, and so does a resource id of 0.
     */
    fun getLabelTW(language: Language): TextWrapper =
        labelLangMap.getLanguageText(language).nullIfBlank()?.toTextWrapper()
            ?: labelResId?.takeIf { it != 0 }?.toTextWrapper() ?: EmptyTextWrapper

    fun createNavCmd(
        language: Language,
        deepLinkAnalyzer: DeepLinkAnalyzer,
    ): NavCmd? {
        // The localized link wins over the default link; without any link the static command is used
        val targetLink = linkLangMap.getLanguageText(language)?.takeIf { !it.isBlank() }
            ?: link?.takeIf { !it.isBlank() }
            ?: return navCmd
        // The link is parsed and analyzed as an internal call; a null result drops to the web-view
        // branch below.
        val deepLinkNavCmd = deepLinkAnalyzer.analyze(
            targetLink.parseUri(),
            DeepLinkAnalyzer.CallFrom.Other(DeepLinkAnalyzer.CallFromSource.INTERNAL)
        )
        return when {
            // The screen name joins the web-view analytics value and the key, so key "help" gives
            // that value followed by "_help".
            deepLinkNavCmd == null -> WebViewNavCmd(
                url = targetLink,
                title = getLabelTW(language),
                screen = Screen("${Screen.WEB_VIEW.analyticsValue}_$key")
            )
            // Web-view commands from the analyzer whose bundle title is blank get this item's
            // label passed into a copy of their bundle.
            deepLinkNavCmd is WebViewNavCmd && deepLinkNavCmd.webViewBundle.title.isBlank() ->
                deepLinkNavCmd.copy(deepLinkNavCmd.webViewBundle.copy(getLabelTW(language)))
            else -> deepLinkNavCmd
        }
    }
}
