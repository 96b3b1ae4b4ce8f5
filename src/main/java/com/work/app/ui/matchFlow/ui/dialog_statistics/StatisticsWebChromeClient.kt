/*
 * Bridges WebView callbacks to the app. Console output is forwarded to Napier logs, and load
 * progress is rescaled and passed to the listener given at construction.
 */
package com.work.app.ui.matchFlow.ui.dialog_statistics

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.Napier

internal class StatisticsWebChromeClient(
    private val progressListener: (Float) -> Unit
) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        consoleMessage?.let { message ->
            val level = when (message.messageLevel()) {
                ConsoleMessage.MessageLevel.LOG -> LogLevel.INFO
                ConsoleMessage.MessageLevel.ERROR -> LogLevel.ERROR
                ConsoleMessage.MessageLevel.WARNING -> LogLevel.WARNING
                ConsoleMessage.MessageLevel.DEBUG -> LogLevel.DEBUG
                ConsoleMessage.MessageLevel.TIP -> LogLevel.VERBOSE
            }

            val msg = "message = ${message.message()}, source_id = ${message.sourceId()}"
            Napier.log(level, "WEB_VIEW_DEBUG_TAG", null, msg)
        }

        return super.onConsoleMessage(consoleMessage)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // WebView reports progress from 0 to 100, and dividing by 100f gives a fraction, so 45
        // becomes 0.45.
        val progress = newProgress / 100f
        progressListener(progress)
    }
}
