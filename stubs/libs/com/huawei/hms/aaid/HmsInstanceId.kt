// Stand-in for Huawei's push token source (com.huawei.hms:push, not served). No Huawei push server
// here, so there is no token.
package com.huawei.hms.aaid

import android.content.Context

class HmsInstanceId private constructor() {

    fun getToken(appId: String?, scope: String): String? = null

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = HmsInstanceId()
    }
}
