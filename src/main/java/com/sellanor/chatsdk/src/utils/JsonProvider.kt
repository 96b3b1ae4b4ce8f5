package com.sellanor.chatsdk.src.utils

import kotlinx.serialization.json.Json

object JsonProvider {
    val json: Json = Json(from = Json.Default) {
        //prevents JsonDecodingException: Unexpected JSON token at offset xxx: Encountered an unknown key
        ignoreUnknownKeys =  true
        // Null properties are left out on encode, and absent nullable fields decode as null.
        explicitNulls = false
    }
}
