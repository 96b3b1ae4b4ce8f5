// Stand-in for Huawei Mobile Services availability (com.huawei.hms:base, not served): the device has HMS
// Core (the stand-ins of this folder), so it is reported available.
package com.huawei.hms.api

import android.content.Context

class HuaweiApiAvailability private constructor() {

    fun isHuaweiMobileServicesAvailable(context: Context): Int = SUCCESS

    companion object {
        const val SUCCESS = 0

        private val instance = HuaweiApiAvailability()

        @JvmStatic
        fun getInstance() = instance
    }
}
