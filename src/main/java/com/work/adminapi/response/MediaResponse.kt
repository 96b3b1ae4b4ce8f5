/*
 * Gson model of a data list of Item entries. Each Item is flat like
 * MainSectionsResponse.BannerOrStory, but has only the blurHash and imagePath image keys.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class MediaResponse{
    @SerializedName("data")
     var items : MutableList<Item>? = null

    class Item{
        @SerializedName("blurHash")
         var bBlurHash : String? = null

        /**
         * id fills bId while uuid fills sId; the two are read separately and either may be null.
         */
        @SerializedName("id")
         var bId : String? = null

        @SerializedName("imagePath")
         var bImageUrl : String? = null

        @SerializedName("link")
         var bLink : String? = null

        @SerializedName("type")
         var bType : String? = null

        @SerializedName("promoType")
         var promoType : String? = null

        /**
         * elements, uuid, name and preview mirror StoriesResponse.Item and use the shared
         * MRElement and MRPreview models.
         */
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
