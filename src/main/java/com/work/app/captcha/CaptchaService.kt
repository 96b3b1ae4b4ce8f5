/*
 * A registered Callback receives a Captcha on success or a CaptchaException on error.
 */
package com.work.app.captcha

interface CaptchaService {

    val type: String

    fun register(callback: Callback)

    interface Callback {

        fun onSuccess(captcha: Captcha)

        fun onError(exception: CaptchaException)
    }
}
