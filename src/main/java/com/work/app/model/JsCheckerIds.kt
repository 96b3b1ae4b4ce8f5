/*
 * Holds four nullable strings; only did must be given, the rest default to null.
 */
package com.work.app.model

data class JsCheckerIds(
    val did: String?,
    val fp: String? = null,
    val fh: String? = null,
    val wfp: String? = null
)
