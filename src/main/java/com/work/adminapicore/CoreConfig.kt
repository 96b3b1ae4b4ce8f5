/*
 * Holds the url, secret and platform strings for the admin API.
 */
package com.work.adminapicore

data class CoreConfig(
    val url: String,
    val secret: String,
    val platform: String
)
