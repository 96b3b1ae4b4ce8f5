/*
 * Builds and posts a high-importance notification for a remote message from inside a Service.
 * showRemoteNotification first makes sure the notification channel exists. It then copies the
 * non-blank data pairs into extras, sets the text and styling, and, when asked, attaches a tap
 * intent that opens MainComposeActivity with a link. The notification is posted under a random id,
 * so each call normally adds a new notification instead of replacing an earlier one.
 */
package com.work.app.services.resolver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.huawei.hms.framework.common.ContextCompat
import com.olimp.app.R
import com.work.app.uiCore.MainComposeActivity
import com.work.app.util.parseUri
import kotlin.random.Random

class BaseRemoteMessageResolver(
    private val service: Service
) {

    fun showRemoteNotification(
        body: String?,
        data: Map<String, String>,
        link: Uri?,
        title: String?,
        channelId: String,
        callActivityOnClick: Boolean,
    ) {

        val mNotificationManager = ContextCompat.getSystemService(
            service.application, Context.NOTIFICATION_SERVICE
        )
        // The service lookup can yield null or another type, and the method then returns without
        // posting anything.
        if (mNotificationManager !is NotificationManager) {
            return
        }

        val notificationBuilder = NotificationCompat.Builder(service.application, channelId)
        // A new random id on each call keeps separate messages apart, but two equal random values
        // would make the later notification replace the earlier one.
        val notificationId = Random.nextInt()

        // Registering a channel id that already exists is allowed by the platform and does not
        // reset the importance the user chose for it.
        mNotificationManager.createNotificationChannel(
            NotificationChannel(
                channelId,
                service.application.getString(R.string.active_notifications),
                NotificationManager.IMPORTANCE_HIGH
            )
        )

        notificationBuilder.setChannelId(channelId)

        val extrasBundle = Bundle()
        // Pairs with a blank key or a blank value are dropped, so {"link":"", "id":"7"} yields
        // extras holding only id.
        data.forEach {
            val key = it.key.takeIf { key -> !key.isNullOrBlank() }
            val value = it.value.takeIf { value -> !value.isNullOrBlank() }
            if (key != null && value != null) {
                extrasBundle.putString(it.key, it.value)
            }
        }

        notificationBuilder.setContentTitle(title)
        notificationBuilder.setContentText(body)
        notificationBuilder.setSmallIcon(R.drawable.icon_notification)
        notificationBuilder.color = service.application.getColor(R.color.icon_notification_color)
        notificationBuilder.setStyle(NotificationCompat.BigTextStyle())
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setOngoing(false)

        if (callActivityOnClick) {
            // The explicit link wins, then the data keys link, a_link and url, each parsed by
            // parseUri; if none gives a Uri, the intent carries no data.
            val requestUri =
                link
                    ?: data["link"].parseUri()
                    ?: data["a_link"].parseUri()
                    ?: data["url"].parseUri()

            val callActivityIntent =
                Intent(service.application, MainComposeActivity::class.java).apply {
                    action = Intent.ACTION_MAIN
                    addCategory(Intent.CATEGORY_LAUNCHER)
                    this.data = requestUri
                    putExtras(extrasBundle)
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                }
            // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT
            // cannot overwrite the extras of another notification's intent that differs only in
            // extras.
            val contentIntent =
                PendingIntent.getActivity(
                    service.application,
                    Random.nextInt(),
                    callActivityIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            notificationBuilder.setContentIntent(contentIntent)
        }

        mNotificationManager.notify(
            notificationId,
            notificationBuilder.build()
        )
    }
}
