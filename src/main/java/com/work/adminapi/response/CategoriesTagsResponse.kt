/*
 * Gson model of tag groups under data, each with a name map, a sportId and a set of category ids;
 * the HashSet collapses duplicate ids in the JSON array.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class CategoriesTagsResponse(@SerializedName("data") val list: List<CategoryTagResponse>?) {

    class CategoryTagResponse(@SerializedName("name") val name: Map<String, String>?, @SerializedName("sportId") val sportId: Int?, @SerializedName("ids") val categoryIdList: HashSet<Int>?)
}
