/*
 * Thrown with the fixed message "Captcha required" when a captcha is needed.
 */
package com.work.api.exception

class NeedCaptchaException() : Throwable("Captcha required")
