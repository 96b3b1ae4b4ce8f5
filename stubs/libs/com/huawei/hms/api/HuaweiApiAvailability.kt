// Stand-in for Huawei Mobile Services availability (com.huawei.hms:base, not served). There are no
// Huawei services here, so HMS is always reported missing.
package com.huawei.hms.api

import android.content.Context

class HuaweiApiAvailability private constructor() {

    fun isHuaweiMobileServicesAvailable(context: Context): Int = SERVICE_MISSING

    companion object {
        const val SERVICE_MISSING = 1

        private val instance = HuaweiApiAvailability()

        @JvmStatic
        fun getInstance() = instance
    }
}
