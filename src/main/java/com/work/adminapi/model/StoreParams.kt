package com.work.adminapi.model

/**
 * What the admin API stores about the signed-in user: balance, currency, contact details and the
 * push tokens to reach the device.
 */
class StoreParams(
    val balance: String,
    val currencyId: Int,
    val phoneLast4: String?,
    val pushTokens: List<PushToken>,
    val email: String?,
    val phone: String?,
) {
    /** A push token and the service that issued it ("fcm", "hms"). */
    class PushToken(val type: String, val token: String)
}
