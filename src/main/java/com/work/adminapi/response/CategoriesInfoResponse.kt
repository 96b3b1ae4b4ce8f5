/*
 * Gson model of a category list under data; each entry holds an id and a string-to-string
 * description map.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class CategoriesInfoResponse(@SerializedName("data") val list: List<CategoryInfoResponse>?) {

    class CategoryInfoResponse(@SerializedName("id") val id: Int?, @SerializedName("description") val description: Map<String, String>?)
}
