package com.work.app.uiCoreCompose.preview

import android.net.Uri
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.deepLink.DeepLinkExample
import com.work.app.model.navCmd.NavCmd

/**
 * resolveNavCmd always returns null, and every link it builds is an empty string.
 */
internal object PreviewDeeplinkAnalyzer : DeepLinkAnalyzer {

    override fun resolveNavCmd(uri: Uri?, callFrom: DeepLinkAnalyzer.CallFrom): NavCmd? = null

    override fun wrapFavouritesLink(): String = ""

    fun suggestions(): List<String> = emptySuggestions

    override fun getExamples(): List<DeepLinkExample> = emptyExamples

    override fun wrapProxyUrl(url: String): String = ""

    override fun wrapMatchLink(matchId: Long): String = ""

    /**
     * Read only inside functions, so declaring these after them is fine.
     */
    val emptySuggestions = emptyList<String>()

    val emptyExamples = emptyList<DeepLinkExample>()

}
