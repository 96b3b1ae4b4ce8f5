package com.lorbetia.android.model

/**
 * Data class for project
 */
data class Config(
    val url: String,
    val channel: String?,
    val authorization: String
)
