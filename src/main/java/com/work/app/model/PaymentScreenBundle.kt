/*
 * Holds the payment screen's inputs (URL, headers, direction, app and redirect lists) and supports
 * both kotlinx.serialization and java.io.Serializable.
 */
package com.work.app.model

import com.work.api.model.PaymentDirection
import com.work.app.remote.model.PaymentRedirectInfo
import kotlinx.serialization.Serializable

@Serializable
data class PaymentScreenBundle (
        val url: String,
        val headers: Map<String, String>,
        val paymentDirection: PaymentDirection,

        val paymentAppInfoList: List<PaymentAppInfo>,

        val paymentRedirectInfoList: List<PaymentRedirectInfo>,
) : java.io.Serializable
