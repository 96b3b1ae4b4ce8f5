// Stand-in for HMS's ContextCompat (com.huawei.hms:base, not served): the system service lookup.
package com.huawei.hms.framework.common

import android.content.Context

object ContextCompat {
    @JvmStatic
    fun getSystemService(context: Context?, name: String): Any? = context?.getSystemService(name)
}
