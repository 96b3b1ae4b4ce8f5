/*
 * Holds the captcha token used for authentication.
 */
package com.work.app.model

data class AuthParams(val captchaToken: String)
