/*
 * Gson model that reads an access_token string nested inside the data object; either level may be
 * null.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class LivechatAccessTokenResponse {

    @SerializedName("data")
     var data: Data? = null


    class Data{

        @SerializedName("access_token")
         var accessToken: String? = null
    }

}
