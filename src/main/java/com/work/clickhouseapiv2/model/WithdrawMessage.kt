package com.work.clickhouseapiv2.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

// вывод средств

class WithdrawMessage(
    @SerializedName("userId")
    private val login: String,
    @SerializedName("withdrawId")
    private val paymentId: String,
    @SerializedName("withdrawAmount")
    private val amount: BigDecimal,
    @SerializedName("timestamp")
    private val timestampMs: Long,
    @SerializedName("currency")
    private val currency: String,
    @SerializedName("geo")
    private val countryCode: String,

    @SerializedName("withdrawType")
    private val withdrawType: String,
    @SerializedName("withdrawStatus")
    private val withdrawStatus: String,
    @SerializedName("deviceAdditionalProps")
    private val deviceAdditionalProps: DeviceAdditionalProps?,
)
