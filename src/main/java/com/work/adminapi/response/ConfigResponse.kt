/*
 * Gson model holding a single data string, which is null when the key is missing.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class ConfigResponse {

    @SerializedName("data")
     var data: String? = null

}
