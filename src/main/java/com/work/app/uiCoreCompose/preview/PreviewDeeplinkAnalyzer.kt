package com.work.app.uiCoreCompose.preview

import android.net.Uri
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.deepLink.DeepLinkExample
import com.work.app.model.navCmd.NavCmd

/**
 * analyze always returns null, and every string query returns an empty string.
 */
internal object PreviewDeeplinkAnalyzer : DeepLinkAnalyzer {

    override fun analyze(uri: Uri?, callFrom: DeepLinkAnalyzer.CallFrom): NavCmd? = null

    override fun baseUrl(): String = ""

    override fun suggestions(): List<String> = emptySuggestions

    override fun examples(): List<DeepLinkExample> = emptyExamples

    override fun normalizeUrl(url: String): String = ""

    override fun deepLinkDescription(id: Long): String = ""

    /**
     * Read only inside functions, so declaring these after them is fine.
     */
    val emptySuggestions = emptyList<String>()

    val emptyExamples = emptyList<DeepLinkExample>()

}
