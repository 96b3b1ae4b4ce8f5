/*
 * Maps each captcha kind to a CaptchaBundle, setting only the positional fields that kind supplies
 * and leaving the rest null.
 */
package com.work.app.model

import com.work.api.model.CaptchaBundle
import com.work.app.captcha.Captcha
import com.work.app.captcha.GoogleCaptcha
import com.work.app.captcha.GoogleCaptchaV3
import com.work.app.captcha.HuaweiCaptcha

fun Captcha.toCaptchaBundle() = when (this) {
    is GoogleCaptcha -> {
        CaptchaBundle(this.token, null, null, null, null)
    }

    is HuaweiCaptcha -> {
        CaptchaBundle(null, this.token, this.appId, null, null)
    }

    is GoogleCaptchaV3 -> {
        // V3 fills the same first slot as GoogleCaptcha's token.
        CaptchaBundle(this.token, null, null, null, this.siteKey)
    }
}
