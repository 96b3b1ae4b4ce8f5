/*
 * Gson model of a button with text, a link and colors; the JSON keys bgColor and textColor fill
 * the two color fields.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class MRButton {
    @SerializedName("bgColor")
     var backgroundColor: String? = null

    @SerializedName("link")
     var link: String? = null

    @SerializedName("text")
     var text: String? = null

    @SerializedName("textColor")
     var textColor: String? = null

}
