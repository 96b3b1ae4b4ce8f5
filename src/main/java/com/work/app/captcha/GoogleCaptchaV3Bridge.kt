/*
 * Process-wide mutable slot holding one CaptchaService callback, or null when none is set.
 */
package com.work.app.captcha

object GoogleCaptchaV3Bridge {

    var callback: CaptchaService.Callback? = null
}
