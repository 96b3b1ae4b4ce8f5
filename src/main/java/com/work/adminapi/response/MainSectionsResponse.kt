/*
 * Gson model of a sections payload: a hash string and a data list of Item sections. Each Item
 * holds its own data list of BannerOrStory entries. BannerOrStory is one flat class, so the fields
 * for every entry kind sit side by side. Any key that a given entry lacks stays null.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class MainSectionsResponse{

    @SerializedName("hash")
     var hash : String? = null

    @SerializedName("data")
     var items : MutableList<Item>? = null

    class Item{
        @SerializedName("data")
         var content : MutableList<BannerOrStory>? = null

        @SerializedName("endpoint")
         var endPoint : String? = null

        @SerializedName("id")
         var id : String? = null

        /**
         * refresh fills interval and stays a string, as does show_label below, so numeric or
         * boolean use needs parsing.
         */
        @SerializedName("refresh")
         var interval : String? = null

        @SerializedName("link")
         var link : String? = null

        @SerializedName("show_label")
         var showLabel : String? = null

        @SerializedName("title")
         var title : String? = null

        @SerializedName("type")
         var type : String? = null
    }

    class BannerOrStory{
        /**
         * Two JSON spellings are mapped for each image. img_blh and img_path fill the fields
         * ending in 1, and blurHash and imagePath fill the fields ending in 2. Each pair is read
         * on its own, so an entry may fill either pair, both or neither.
         */
        @SerializedName("img_blh")
         var bBlurHash1 : String? = null

        @SerializedName("blurHash")
         var bBlurHash2 : String? = null

        @SerializedName("img_path")
         var bImageUrl1 : String? = null

        @SerializedName("imagePath")
         var bImageUrl2 : String? = null

        @SerializedName("link")
         var bLink : String? = null

        @SerializedName("type")
         var bType : String? = null

        @SerializedName("id")
         var id : String? = null

        /**
         * popup and tag reuse the InformerPopup and InformerTag models.
         */
        @SerializedName("popup")
         var informerPopup : InformerPopup? = null

        @SerializedName("tag")
         var informerTag : InformerTag? = null

        @SerializedName("promoType")
         var promoType : String? = null

        /**
         * elements, name, preview and uuid are the same keys that StoriesResponse.Item reads,
         * parsed with the shared MRElement and MRPreview models.
         */
        @SerializedName("elements")
         var sElements : MutableList<MRElement>? = null

        @SerializedName("name")
         var sName: String? = null

        @SerializedName("preview")
         var sPreview : MRPreview? = null

        @SerializedName("tag_icon")
        private val tagIcon : String? = null

        @SerializedName("title")
         var title : String? = null

        @SerializedName("uuid")
         var uuid: String? = null

    }
}
