/*
 * Extends the generic reply envelope with coupon details and a list of ids; each Detail holds a
 * category name, an event name and an odd, all kept as strings.
 */
package com.work.api.response

import com.google.gson.annotations.SerializedName
import java.util.LinkedList

class BaseCouponResponse<T> : BaseResponse<T>() {
    @SerializedName("details")
    var details: LinkedList<Detail>? = null
    @SerializedName("ids")
    var ids: List<String>? = null

    class Detail {
        @SerializedName("catn")
        var categoryName: String? = null
        @SerializedName("en")
        var eventName: String? = null
        @SerializedName("odd")
        var odd: String? = null
    }
}
