/*
 * Error passed to CaptchaService.Callback.onError; it extends Throwable directly rather than
 * Exception.
 */
package com.work.app.captcha

class CaptchaException(message: String?, cause: Throwable? = null) :
    Throwable(message, cause)
