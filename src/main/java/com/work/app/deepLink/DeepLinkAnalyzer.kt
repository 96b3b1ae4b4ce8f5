package com.work.app.deepLink

import android.net.Uri
import com.work.app.model.navCmd.NavCmd
import java.io.Serializable

/**
 * Turns the app's deep links (app scheme, or the site host over http/https) into navigation
 * commands, and builds the links the app hands out (AbstractDeepLinkAnalyzer).
 */
interface DeepLinkAnalyzer {

    fun analyze(uri: Uri?, callFrom: CallFrom): NavCmd?

    fun getExamples(): List<DeepLinkExample>

    /** The site hosts whose http(s) links are read as deep links, the main one first. */
    fun getHosts(): List<String>

    fun wrapMatchLink(matchId: Long): String

    fun wrapFavouritesLink(): String

    fun wrapProxyUrl(url: String): String

    /** Whether a link came from inside the app or from outside it. */
    enum class CallFromSource {
        INTERNAL,
        EXTERNAL,
    }

    /** Where a deep link was opened from. */
    sealed class CallFrom : Serializable {
        data object Push : CallFrom()
        data class Other(val source: CallFromSource) : CallFrom()
        data class WebView(val sourceUrl: String?) : CallFrom()
    }
}
