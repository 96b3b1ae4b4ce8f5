package com.work.app.model

/**
 * Each returns a new ApiUrls and leaves the receiver unchanged; passing null clears that url.
 */
fun ApiUrls.changeAdminApiUrl(url: String?) = copy(adminApiUrl = adminApiUrl.copy(url = url))

fun ApiUrls.changeIpInfoApiUrl(url: String?) = copy(ipInfoApiUrl = ipInfoApiUrl.copy(url = url))

fun ApiUrls.changeJsCheckerApiUrl(url: String?) = copy(jsCheckerApiUrl = jsCheckerApiUrl.copy(url = url))

fun ApiUrls.changeLiveChatApiUrl(url: String?) = copy(liveChatApiUrl = liveChatApiUrl.copy(url = url))

fun ApiUrls.changeMainApiUrl(url: String?) = copy(mainApiUrl = mainApiUrl.copy(url = url))

fun ApiUrls.changeTeamsLogoApiUrl(url: String?) = copy(teamsLogoApiUrl = teamsLogoApiUrl.copy(url = url))
