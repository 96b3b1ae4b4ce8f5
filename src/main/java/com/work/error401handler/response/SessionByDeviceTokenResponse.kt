/*
 * Gson-filled session response; data and session stay null when missing from the JSON.
 */
package com.work.error401handler.response

import com.google.gson.annotations.SerializedName

internal class SessionByDeviceTokenResponse {

    @SerializedName("data")
    var data: Data? = null

    class Data {

        @SerializedName("session")
        var session: String? = null
    }
}
