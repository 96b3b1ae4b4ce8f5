/*
 * Gson fills url from the JSON "proxy" field and leaves it null when that field is absent.
 */
package com.work.rotatorapi.response

import com.google.gson.annotations.SerializedName

class ProxyUrlResponse {
    @SerializedName("proxy")
    var url: String? = null
        private set
}
