/*
 * Shared Gson instance in lenient mode, which accepts malformed JSON that strict parsing rejects.
 */
package com.work.app.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder

val lenientGson: Gson = GsonBuilder()
        .setLenient()
        .create()
