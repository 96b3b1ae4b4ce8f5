/*
 * Gson model of one element with a uuid in id, a type, a path in url and an optional MRButton.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class MRElement{
    @SerializedName("button")
     var button : MRButton? = null

    /**
     * delay is kept as a nullable string, so any numeric use needs parsing.
     */
    @SerializedName("delay")
     var durationSeconds : String? = null

    @SerializedName("uuid")
     var id : String? = null

    @SerializedName("type")
     var type : String? = null

    @SerializedName("path")
     var url : String? = null



}
