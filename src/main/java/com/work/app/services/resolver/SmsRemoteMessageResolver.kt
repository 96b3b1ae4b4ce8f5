/*
 * Handles a pushed link that the deep-link analyser reads as an SmsNavCmd: its text is sent
 * through the events sender and true is returned, while any other command returns false and sends
 * nothing.
 */
package com.work.app.services.resolver

import android.net.Uri
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.KoinHelper
import com.work.app.model.navCmd.SmsNavCmd

object SmsRemoteMessageResolver {

    fun handleSmsLink(link: Uri?): Boolean {
        val deepLinkCmd = KoinHelper.deepLinkAnalyzer.analyze(
            uri = link,
            callFrom = DeepLinkAnalyzer.CallFrom.Push
        )

        return when (deepLinkCmd) {
            is com.work.app.model.navCmd.SmsNavCmd -> {
                KoinHelper.eventsSender.send(deepLinkCmd.text)
                true
            }
            else -> false
        }
    }
}
