/*
 * Decides whether a pushed link should open the live chat. The link is analysed as a push deep
 * link, and only a SupportChatNavCmd combined with a USING state gives true; every other command
 * gives false.
 */
package com.work.app.services.resolver

import android.net.Uri
import com.work.app.deepLink.DeepLinkAnalyzer
import com.work.app.model.KoinHelper
import com.work.app.model.livechat.LCUsingState
import com.work.app.model.navCmd.SupportChatNavCmd

object LiveChatRemoteMessageResolver {

    fun shouldOpenLiveChat(link: Uri?): Boolean {
        val deepLinkCmd = KoinHelper.deepLinkAnalyzer.analyze(
            uri = link,
            callFrom = DeepLinkAnalyzer.CallFrom.Push
        )

        return when (deepLinkCmd) {
            is SupportChatNavCmd -> {
                // The when over LCUsingState is exhaustive, so a new state value must be mapped
                // here before this compiles.
                KoinHelper.livechatUsingStateStorage.usingState.let { usingState ->
                    when (usingState) {
                        LCUsingState.USING -> true
                        LCUsingState.NOT_USING -> false
                    }
                }
            }

            else -> false
        }
    }
}
