/*
 * Gson target for error bodies that may follow any of three schemas, which use different keys for
 * code and message, either at top level or under an "error" object.
 */
package com.work.networkext.utils

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so absent keys stay null and the mappers skip
 * them.
 */
internal class ParseModel {

    //schema 1 fields

    @SerializedName("err_code")
    var code1: String? = null
        /**
         * Setters are private, so values come only from Gson, which writes fields by reflection;
         * other code only reads them.
         */
        private set

    @SerializedName("err_desc")
    var message1: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set


    //schema 2 fields

    @SerializedName("statusCode")
    var code2: String? = null
        private set

    @SerializedName("message")
    var message2: String? = null
        private set

    //schema 3 fields

    @SerializedName("originalCode")
    var code3: String? = null
        private set

    @SerializedName("originalDesc")
    var message3: String? = null
        private set

    /**
     * The mappers read this nested variant after the top-level fields.
     */
    @SerializedName("error")
    var error: Error? = null
        private set

    class Error {

        //schema 1

        @SerializedName("err_code")
        var code1: String? = null
            private set

        @SerializedName(value = "err_desc")
        var message1: String? = null
            private set

        //schema 2

        @SerializedName("statusCode")
        var code2: String? = null
            private set

        @SerializedName("message")
        var message2: String? = null
            private set

        //schema 3

        @SerializedName("originalCode")
        var code3: String? = null
            private set

        @SerializedName("originalDesc")
        var message3: String? = null
            private set

        //schema 1 & 2 & 3

        @SerializedName("title")
        var title: String? = null
            private set
    }
}
