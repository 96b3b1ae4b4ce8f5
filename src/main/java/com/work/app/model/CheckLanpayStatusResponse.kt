/*
 * Gson fills the fields by their serialized names. From outside, only data and its active flag can
 * be read, both nullable, and active is a string.
 */
package com.work.app.model

import com.google.gson.annotations.SerializedName

class CheckLanpayStatusResponse {


    @SerializedName("success")
    private var status: String? = null

    @SerializedName("data")
    var data: Data? = null
        private set


    class Data {
        @SerializedName("active")
        var active: String? = null
            private set

        @SerializedName("desc")
        private var description: String? = null
    }

}
