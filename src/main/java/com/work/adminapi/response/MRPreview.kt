/*
 * Gson model of a preview image: a blurHash plus the path key, which fills url.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class MRPreview{

    @SerializedName("blurHash")
     var blurHash: String? = null

    @SerializedName("path")
     var url: String? = null


}
