/*
 * Gson body with a single field, sent under the key capcha_token.
 */
package com.work.api.request

import com.google.gson.annotations.SerializedName

class CaptchaRequest(
    @SerializedName("capcha_token") private val captchaToken: String,
)
