/*
 * Chooses a CaptchaService by the application's mobile service type; it returns null for a null
 * context, for MobileServiceType.Nothing, or when the Google settings give no pair, so callers
 * must handle null.
 */
package com.work.app.ui.common

import android.content.Context
import com.work.app.BaseApplication
import com.work.app.captcha.CaptchaService
import com.work.app.captcha.GoogleCaptchaV3Service
import com.work.app.captcha.HuaweiCaptchaService
import com.work.app.model.KoinHelper
import com.work.app.model.MobileServiceType

object CaptchaServiceProvider {

    @JvmStatic
    fun createCaptchaService(context: Context?): CaptchaService? {
        if (context == null) return null
        // Used as an expression, so every MobileServiceType value must have a branch.
        return when (BaseApplication.mobileServiceType) {
            MobileServiceType.Nothing -> null
            MobileServiceType.GooglePlayServices ->
                KoinHelper.remoteSettingsGetter.infoSettingsState.value.additionalInfoSettings.let { settings ->
                    settings.googleCaptchaV3Settings.getUrlWithKey()?.let {
                        // The constructor takes the pair's second element first, then its first
                        // element.
                        GoogleCaptchaV3Service(it.second, it.first)
                    }
                }
            MobileServiceType.HuaweiMobileServices -> HuaweiCaptchaService(context)
        }
    }
}
