package com.work.app.other

import android.app.Application
import android.webkit.WebSettings
import java.security.MessageDigest
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Web fingerprint (`wfp`), the web counterpart of the device fingerprint (`fp`/`fh`): a SHA-256 hex of
 * this device's web environment (WebView default user agent, locale, time zone, screen metrics) bound to
 * the JS checker url it is sent to. Computed on the JVM side, so it needs no JavaScript engine.
 */
class WfpCollector(private val application: Application) {

    suspend fun collect(token: String): String = withContext(Dispatchers.Default) {
        // A device without a WebView provider still gets a fingerprint from the other values.
        val userAgent = runCatching { WebSettings.getDefaultUserAgent(application) }.getOrNull()
            ?: System.getProperty("http.agent").orEmpty()
        val metrics = application.resources.displayMetrics
        val source = listOf(
            userAgent,
            Locale.getDefault().toLanguageTag(),
            TimeZone.getDefault().id,
            "${metrics.widthPixels}x${metrics.heightPixels}@${metrics.densityDpi}",
            token,
        ).joinToString("|")
        MessageDigest.getInstance("SHA-256").digest(source.toByteArray())
            .joinToString("") { "%02x".format(it) }
    }
}
