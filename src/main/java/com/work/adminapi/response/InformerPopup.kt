/*
 * Gson model of a popup with title and description text, a nested InformerButton under the button
 * key, and an InformerPreview image.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class InformerPopup {
    @SerializedName("description")
     var description: String? = null

    @SerializedName("button")
     var informerButton: InformerButton? = null

    @SerializedName("preview")
     var preview: InformerPreview? = null

    @SerializedName("title")
     var title: String? = null

}
