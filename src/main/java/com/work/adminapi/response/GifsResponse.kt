/*
 * Gson model of one page of GIFs. It holds a data list of Gif entries and a Pagination block with
 * current_page and total_pages. Every field is nullable, so a missing key leaves that field null,
 * and a missing list leaves the whole list null rather than empty.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class GifsResponse {

    @SerializedName("data")
     var data: MutableList<Gif>? = null

    @SerializedName("pagination")
     var pagination: Pagination? = null


    class Gif{
        @SerializedName("emotion")
         var emotion: String? = null

        @SerializedName("height")
         var height: Int? = null

        @SerializedName("id")
         var id: String? = null

        /**
         * small_url fills previewGifUrl, which is kept apart from the full-size url field.
         */
        @SerializedName("small_url")
         var previewGifUrl: String? = null

        @SerializedName("size")
        private val size: Long? = null

        @SerializedName("sort")
         var sort: Int? = null

        @SerializedName("type")
        private val type: String? = null

        @SerializedName("url")
         var url: String? = null

        @SerializedName("width")
         var width: Int? = null
    }

    /**
     * Both page numbers are nullable Ints, so a missing key gives null rather than zero.
     */
    class Pagination{

        @SerializedName("current_page")
         var currentPage: Int? = null

        @SerializedName("total_pages")
        var totalPages: Int? = null
    }

}
