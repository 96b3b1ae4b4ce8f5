/*
 * Gson model with a data block, holding a code and a tries count, and an error block with a
 * message. The class is open, so other classes can extend it.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

open class PromoCodeResponse {

    @SerializedName("data")
    private val data: Data? = null

    @SerializedName("error")
    private val error: Error? = null

    class Data{
        @SerializedName("code")
        private val code: String? = null

        @SerializedName("tries")
        private val tries: Int? = null

    }

    class Error{
        @SerializedName("message")
        private val message: String? = null

    }
}
