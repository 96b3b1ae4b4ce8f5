/*
 * Holds four payment strings; without equals overrides, instances compare by identity.
 */
package com.work.app.remote.model

class AdditionalPaymentsSettings(
    val broMoneyBotUrl: String,
    val checkLanpayStatusUrl: String,
    val depositWhitelistGroupId: String,
    val withdrawalWhitelistGroupId: String
)
