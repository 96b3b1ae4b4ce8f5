/*
 * Gson model of a data list of stories. Each story has a uuid, a name, a preview image and an
 * elements list of MRElement, and every field may be null.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class StoriesResponse{
    @SerializedName("data")
     var items : MutableList<Item>? = null

    class Item{

        @SerializedName("elements")
         var sElements : MutableList<MRElement>? = null

        @SerializedName("uuid")
         var sId: String? = null

        @SerializedName("name")
         var sName : String? = null

        @SerializedName("preview")
         var sPreview : MRPreview? = null
    }
}
