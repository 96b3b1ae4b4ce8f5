/*
 * Gson body that carries only a required login under the login key.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

class DeleteAllSubscriptionsRequest(
    @SerializedName("login")
    private val login: String
)
