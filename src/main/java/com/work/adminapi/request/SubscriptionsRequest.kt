/*
 * Gson body with a single required login, sent under the login key.
 */
package com.work.adminapi.request

import com.google.gson.annotations.SerializedName

class SubscriptionsRequest(
    @SerializedName("login")
    private val login: String
)
