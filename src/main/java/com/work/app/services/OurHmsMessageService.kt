/*
 * Handles Huawei Mobile Services pushes and token updates. It uses the same routing as the
 * Firebase service but reads the payload through dataOfMap. In the main process each message is
 * first logged. A live-chat link then ends handling, otherwise the SMS handler gets the link, and
 * the base resolver shows the notification with a flag saying whether SMS took it. The link comes
 * from the notification or, failing that, from the data keys. New non-null tokens go to
 * OurHmsTokenBridge and, if non-blank, into push token storage as an HMS token.
 */
package com.work.app.services

import android.net.Uri
import android.os.Bundle
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.work.app.BaseApplication
import com.work.app.R
import com.work.app.model.KoinHelper
import com.work.app.model.PushToken
import com.work.app.services.resolver.BaseRemoteMessageResolver
import com.work.app.services.resolver.LiveChatRemoteMessageResolver
import com.work.app.services.resolver.SmsRemoteMessageResolver
import com.work.app.util.parseUri
import io.github.aakira.napier.Napier

class OurHmsMessageService : HmsMessageService() {

    private val baseResolver by lazy { BaseRemoteMessageResolver(this) }

    private val smsResolver by lazy { SmsRemoteMessageResolver }

    private val liveChatResolver by lazy { LiveChatRemoteMessageResolver }

    /**
     * Lazy so the string resource is read only after the service has its context, not during
     * construction.
     */
    private val channelId by lazy { getString(R.string.default_notification_channel_id) }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        if (BaseApplication.isMainProcess) {

            Napier.d(buildString {

                append("HMSRemoteMessage\n")

                remoteMessage.notification?.let { notification ->

                    append("   title = ${notification.title}\n")
                    append("   body = ${notification.body}\n")
                    append("   link = ${notification.link}\n")
                }

                append("   data = ${remoteMessage.dataOfMap}")

            }, tag = "PUSH_DEBUG_TAG")
        }

        // FIRST

        val liveChat = liveChatResolver
        // Checked only in the main process; in other processes, or with no notification block, the
        // message continues to the SMS and display steps.
        val isLiveChat = if (BaseApplication.isMainProcess) {
            val notification = remoteMessage.notification
            notification != null && liveChat.shouldOpenLiveChat(notification.link ?: findLink(remoteMessage.dataOfMap))
        } else {
            false
        }

        // A live-chat link returns here, so this service shows no notification for it.
        if (isLiveChat) {

            return
        }

        // SECOND

        val sms = smsResolver
        // Remains false outside the main process or without a notification, in which case the
        // resolver is passed true as its last argument.
        var isHandled = false
        if (BaseApplication.isMainProcess) {
            val notification = remoteMessage.notification
            if (notification != null) {
                isHandled = sms.handleSmsLink(notification.link ?: findLink(remoteMessage.dataOfMap))
            }
        }

        val resolver = baseResolver
        val channel = channelId
        // Messages carrying only data, with no notification block, end here without showing
        // anything.
        remoteMessage.notification?.let { notification ->
            resolver.showRemoteNotification(
                    notification.body,
                    remoteMessage.dataOfMap,
                    notification.link,
                    notification.title,
                    channel,
                    !isHandled
            )
        }
    }

    // Falls back to the data payload when the notification carries no link
    private fun findLink(data: Map<String, String>): Uri? =
            data["link"].parseUri() ?: data["a_link"].parseUri() ?: data["url"].parseUri()

    override fun onNewToken(token: String?, bundle: Bundle?) {
        super.onNewToken(token, bundle)

        // The HMS callback's token is nullable; null ends handling here, while blank tokens still
        // reach the bridge, which ignores them.
        if (token == null) {

            return
        }

        OurHmsTokenBridge.reportToken(
                who = "HmsMessageService",
                token = token,
                application = application,
        )

        // Storage gets only non-blank tokens, and only from the main process.
        if (token.isNotBlank()) {

            if (BaseApplication.isMainProcess) {
                KoinHelper.pushTokenStorage.setPushToken(PushToken.HMS(token))
            }
        }
    }
}
