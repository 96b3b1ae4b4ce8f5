/*
 * Gson model of a data list of splash screens. Each screen has an id, an img_path that fills url,
 * and start, end and maximum-shown-count values.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class SplashScreensResponse {
    @SerializedName("data")
     var data: MutableList<Data>? = null

    class Data{
        @SerializedName("ends_in")
         var endsIn: String? = null

        @SerializedName("id")
         var id: String? = null

        /**
         * starts_at, ends_in and max_shown_count all stay strings, so any date or count use needs
         * parsing.
         */
        @SerializedName("max_shown_count")
         var maxShownCount: String? = null

        @SerializedName("starts_at")
         var startsAt: String? = null

        @SerializedName("img_path")
         var url: String? = null
    }
}
