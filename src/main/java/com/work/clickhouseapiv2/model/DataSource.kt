/*
 * Gson payload whose domain property is serialized as origin, alongside platform.
 */
package com.work.clickhouseapiv2.model

import com.google.gson.annotations.SerializedName

class DataSource(
    @SerializedName("origin") private val domain: String,
    @SerializedName("platform") private val platform: String
)
