// Stand-in for AppsFlyer's licence-verification add-on (com.appsflyer:lvl), which no registry serves. The AppsFlyer
// SDK links against it (a JVM refuses the SDK's classes without it); its licence server can't be had, so every
// check is refused.
package com.appsflyer.lvl

import android.content.Context

object AppsFlyerLVL {
    interface resultListener {
        fun onLvlResult(signedData: String?, signature: String?)
        fun onLvlFailure(exception: Exception?)
    }

    @JvmStatic
    fun checkLicense(nonce: Long, context: Context, listener: resultListener) =
        listener.onLvlFailure(IllegalStateException("no licence server"))
}
