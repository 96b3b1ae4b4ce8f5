/*
 * Login methods, each carrying the fixed string used as its analytics value.
 */
package com.work.app.model

enum class LoginBy(val analyticsValue: String) {

    SBER("sber_id"),
    T_ID("tinkoff_id"),
    WEB("web_view"),
    SESSION("session"),
    PIN_CODE("pin_code"),
    BIOMETRICS("biometrics"),

    /**
     * Credential pairs: an identifier plus SMS, push or password.
     */
    PHONE_AND_SMS("phone_sms"),
    PHONE_AND_PUSH("phone_push"),
    PHONE_AND_PASSWORD("phone_password"),
    LOGIN_AND_PASSWORD("login_password"),
    EMAIL_AND_PASSWORD("email_password")
}
