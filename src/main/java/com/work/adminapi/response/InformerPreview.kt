/*
 * Gson model of a preview image; the JSON key path fills image, alongside blurHash.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class InformerPreview {
    @SerializedName("blurHash")
     var blurHash: String? = null

    @SerializedName("path")
     var image: String? = null

}
