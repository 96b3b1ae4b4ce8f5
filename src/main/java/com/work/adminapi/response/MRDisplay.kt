/*
 * Gson model that carries only a nullable name string.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class MRDisplay{

    @SerializedName("name")
    private val name: String? = null
}
