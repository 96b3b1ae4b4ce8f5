/*
 * Handles Firebase Cloud Messaging pushes and token updates. In the main process each incoming
 * message is first logged. It is then routed in a fixed order: a live-chat link ends handling,
 * otherwise the SMS handler gets the link, and then the base resolver shows the notification with
 * a flag saying whether the SMS step took the link. The link is read from the notification, or
 * failing that from the data payload. New tokens go to OurFirebaseTokenBridge and, if non-blank,
 * into push token storage as a Firebase token.
 */
package com.work.app.services

import android.net.Uri
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.work.app.BaseApplication
import com.work.app.R
import com.work.app.model.KoinHelper
import com.work.app.model.PushToken
import com.work.app.services.resolver.BaseRemoteMessageResolver
import com.work.app.services.resolver.LiveChatRemoteMessageResolver
import com.work.app.services.resolver.SmsRemoteMessageResolver
import com.work.app.util.parseUri
import io.github.aakira.napier.Napier

class OurFirebaseMessagingService : FirebaseMessagingService() {

    private val baseResolver by lazy { BaseRemoteMessageResolver(this) }

    private val smsResolver by lazy { SmsRemoteMessageResolver }

    private val liveChatResolver by lazy { LiveChatRemoteMessageResolver }

    /**
     * Lazy so the string resource is read only once the service has its context, which a plain
     * property initializer would run before.
     */
    private val channelId by lazy { getString(R.string.default_notification_channel_id) }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        if (BaseApplication.isMainProcess) {

            Napier.d(buildString {

                append("FBRemoteMessage\n")

                remoteMessage.notification?.let { notification ->

                    append("   title = ${notification.title}\n")
                    append("   body = ${notification.body}\n")
                    append("   link = ${notification.link}\n")
                }

                append("   data = ${remoteMessage.data}")

            }, tag = "PUSH_DEBUG_TAG")
        }

        // FIRST

        val liveChat = liveChatResolver
        // Only the main process checks for live chat; in other processes, or with no notification
        // block, the message goes on to the SMS and display steps.
        val isLiveChat = if (BaseApplication.isMainProcess) {
            val notification = remoteMessage.notification
            notification != null && liveChat.shouldOpenLiveChat(notification.link ?: findLink(remoteMessage.data))
        } else {
            false
        }

        // A live-chat link returns here, so this service shows no notification for it.
        if (isLiveChat) {

            return
        }

        // SECOND

        val sms = smsResolver
        // Stays false outside the main process or without a notification, so the base resolver
        // then receives true as its last argument.
        var isHandled = false
        if (BaseApplication.isMainProcess) {
            val notification = remoteMessage.notification
            if (notification != null) {
                isHandled = sms.handleSmsLink(notification.link ?: findLink(remoteMessage.data))
            }
        }

        val resolver = baseResolver
        val channel = channelId
        // Data-only messages, with no notification block, end here with nothing shown.
        remoteMessage.notification?.let { notification ->
            resolver.showRemoteNotification(
                    notification.body,
                    remoteMessage.data,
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

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        OurFirebaseTokenBridge.reportToken(
                who = "FirebaseMessagingService",
                token = token,
                application = application,
        )

        // The bridge above already drops blank tokens itself; storage is written only for
        // non-blank tokens and only from the main process.
        if (token.isNotBlank()) {
            if (BaseApplication.isMainProcess) {
                KoinHelper.pushTokenStorage.setPushToken(PushToken.Firebase(token))
            }
        }
    }
}
