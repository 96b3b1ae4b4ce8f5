/*
 * Forwards HMS push tokens to AppsFlyer's uninstall tracking, but only when the app runs on Huawei
 * Mobile Services. Blank tokens are dropped, and so is a repeat of the last token sent, which
 * cachedToken holds in memory for this process only.
 */
package com.work.app.services

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.work.app.BaseApplication
import com.work.app.model.MobileServiceType
import io.github.aakira.napier.Napier

object OurHmsTokenBridge {

    private var cachedToken: String? = null

    fun reportToken(
            who: String,
            token: String,
            application: Application,
    ) {
        if (token.isBlank()) {

            return
        }

        if (BaseApplication.mobileServiceType == MobileServiceType.HuaweiMobileServices) {

            if (cachedToken == token) {

                return
            }

            cachedToken = token

            if (BaseApplication.isMainProcess) {
                Napier.d("[who: $who] HMS token = $token", tag = "PUSH_DEBUG_TAG")
            }

            // appsflyer

            AppsFlyerLib.getInstance().updateServerUninstallToken(application, token)
        }
    }
}
