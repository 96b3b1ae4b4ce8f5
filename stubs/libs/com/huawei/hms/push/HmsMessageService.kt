// Stand-in for Huawei push's message service (com.huawei.hms:push, not served). No Huawei push
// server here: nothing starts it, so its callbacks run only when called.
package com.huawei.hms.push

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

abstract class HmsMessageService : Service() {

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String?, bundle: Bundle?) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
