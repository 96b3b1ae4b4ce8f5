/*
 * Describes an extra payment configuration: an optional URL, two optional language-keyed text
 * maps, and lists of redirect and app info. Instances compare, hash and print by content through
 * standard Map and List equality. Element order in the lists therefore matters, but map entry
 * order does not.
 */
package com.work.app.remote.model

import com.work.app.model.PaymentAppInfo
import java.io.Serializable

class AdditionalRemotePayment(
    val paymentUrl: String?,
    val alertLangMap: Map<String, String>?,
    val redirectInfoList: List<PaymentRedirectInfo>,
    val paymentAppInfoList: List<PaymentAppInfo>,
    val additionalLinkLangMap: Map<String, String>?
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdditionalRemotePayment) return false

        if (paymentUrl != other.paymentUrl) return false
        if (alertLangMap != other.alertLangMap) return false
        if (redirectInfoList != other.redirectInfoList) return false
        if (paymentAppInfoList != other.paymentAppInfoList) return false
        if (additionalLinkLangMap != other.additionalLinkLangMap) return false

        return true
    }

    override fun hashCode(): Int {
        // A null map contributes 0, the same as an empty map, whose hash is 0. The two cases
        // collide in hashing, while equals still treats them as different.
        var result = paymentUrl?.hashCode() ?: 0
        result = 31 * result + (alertLangMap?.hashCode() ?: 0)
        result = 31 * result + redirectInfoList.hashCode()
        result = 31 * result + paymentAppInfoList.hashCode()
        result = 31 * result + (additionalLinkLangMap?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdditionalRemotePayment(paymentUrl=$paymentUrl, " +
                "alertLangMap=$alertLangMap, " +
                "redirectInfoList=$redirectInfoList, " +
                "paymentAppInfoList=$paymentAppInfoList, " +
                "additionalLinkLangMap=$additionalLinkLangMap)"
    }
}
