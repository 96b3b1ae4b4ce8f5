/*
 * Gson model of a tag image given by its blurHash and path strings.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class InformerTag {
    @SerializedName("blurHash")
     var blurHash: String? = null

    @SerializedName("path")
     var path: String? = null

}
