/*
 * Gson payload for a deposit, with the amount as a BigDecimal and the payment id sent under
 * depositId. Type and status are plain strings, so any value passes through to the JSON as given.
 */
package com.work.clickhouseapiv2.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

class DepositMessage(
    @SerializedName("userId") private val login: String,
    @SerializedName("depositAmount") private val amount: BigDecimal,
    @SerializedName("depositId") private val paymentId: String,
    @SerializedName("currency") private val currency: String,
    @SerializedName("timestamp") private val timestampMs: Long,
    @SerializedName("geo") private val countryCode: String,
    @SerializedName("depositType") private val depositType: String,
    @SerializedName("depositStatus") private val depositStatus: String,
    @SerializedName("deviceAdditionalProps") private val deviceAdditionalProps: DeviceAdditionalProps?,
)
