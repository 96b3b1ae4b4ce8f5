/*
 * Gson model that reads the promocode key nested in data into promoCode.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class PromoCodeByDeviceIdResponse {

    @SerializedName("data")
     var data: Data? = null

    class Data{

        @SerializedName("promocode")
         var promoCode: String? = null
    }

}
