/*
 * Throwable signalling that a captcha is needed, carrying the code-sending source.
 */
package com.work.app.model.exception

import com.work.app.model.SendCodeSource

class AwaitCaptchaException(val sendCodeSource: SendCodeSource) : Throwable("Captcha required")
