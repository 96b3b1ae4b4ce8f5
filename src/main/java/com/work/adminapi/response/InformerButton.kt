/*
 * Gson model of a button with a background color, font_color, link and name, each a nullable
 * string.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class InformerButton {
    @SerializedName("color")
    var color: String? = null

    @SerializedName("font_color")
    var fontColor: String? = null

    @SerializedName("link")
    var link: String? = null

    @SerializedName("name")
    var name: String? = null

}
