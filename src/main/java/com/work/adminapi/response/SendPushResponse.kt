/*
 * Gson model that reads message_id nested inside data; both levels are nullable.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class SendPushResponse{
    @SerializedName("data")
     var data: Data? = null

    class Data{
        @SerializedName("message_id")
         var messageId: String? = null

    }


}
