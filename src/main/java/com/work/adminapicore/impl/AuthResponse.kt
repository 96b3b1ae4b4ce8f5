/*
 * Gson target for the auth reply: setters are private, so Gson fills fields reflectively and a
 * missing key stays null.
 */
package com.work.adminapicore.impl

import com.google.gson.annotations.SerializedName

class AuthResponse {
    @SerializedName("data")
    var data: Data? = null
        private set

    class Data {
        @SerializedName("session_hash")
        var sessionHash: String? = null
            private set

        @SerializedName("auth_token")
        var authToken: String? = null
            private set
    }
}
