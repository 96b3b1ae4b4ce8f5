/*
 * Deep-link analyzer for previews that resolves no link into navigation and builds no usable link
 * text.
 */
package com.work.app.uiCoreCompose.preview

import android.net.Uri
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.deepLink.DeepLinkExample
import com.work.app.model.navCmd.NavCmd

/**
 * analyze always returns null, and every link it builds is an empty string.
 */
internal object PreviewDeeplinkAnalyzer : DeepLinkAnalyzer {

    override fun analyze(uri: Uri?, callFrom: DeepLinkAnalyzer.CallFrom): NavCmd? = null

    override fun wrapFavouritesLink(): String = ""

    /**
     * Hosts and examples are empty lists held in the object, so each call returns the same
     * instance.
     */
    override fun getHosts(): List<String> = emptySuggestions

    override fun getExamples(): List<DeepLinkExample> = emptyExamples

    override fun wrapProxyUrl(url: String): String = ""

    override fun wrapMatchLink(matchId: Long): String = ""

    val emptySuggestions = emptyList<String>()

    val emptyExamples = emptyList<DeepLinkExample>()

}
