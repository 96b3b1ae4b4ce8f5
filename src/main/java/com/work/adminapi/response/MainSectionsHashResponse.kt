/*
 * Gson model whose hash field is read from the JSON key sections, not from hash.
 */
package com.work.adminapi.response

import com.google.gson.annotations.SerializedName

class MainSectionsHashResponse{
    @SerializedName("sections")
    var hash : String? = null

}
