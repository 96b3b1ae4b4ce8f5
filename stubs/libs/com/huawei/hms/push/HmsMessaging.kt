// Stand-in for Huawei push (com.huawei.hms:push, not served): no Huawei push server here, so the
// setting is kept and nothing is delivered.
package com.huawei.hms.push

import android.content.Context

class HmsMessaging private constructor() {

    var isAutoInitEnabled = false

    companion object {
        private val instance = HmsMessaging()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
