/*
 * Each returns a copy of ApiUrls with one URL's value replaced; null is allowed.
 */
package com.work.app.model

fun ApiUrls.changeClickHouseApiUrl(url: String?) = copy(clickHouseApiUrl = clickHouseApiUrl.copy(value = url))
fun ApiUrls.changeVideoApiUrl(url: String?) = copy(videoApiUrl = videoApiUrl.copy(value = url))
