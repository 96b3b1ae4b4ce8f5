/*
 * Each extension sets the value of one endpoint, keeping its id, label and order, and returns a
 * new ApiUrls with the receiver left unchanged; passing null clears the value.
 */
package com.work.app.model

fun ApiUrls.changeAdminApiUrl(url: String?) = copy(adminApiUrl = adminApiUrl.copy(value = url))

fun ApiUrls.changeIpInfoApiUrl(url: String?) = copy(ipInfoApiUrl = ipInfoApiUrl.copy(value = url))

fun ApiUrls.changeJsCheckerApiUrl(url: String?) = copy(jsCheckerApiUrl = jsCheckerApiUrl.copy(value = url))

fun ApiUrls.changeLiveChatApiUrl(url: String?) = copy(liveChatApiUrl = liveChatApiUrl.copy(value = url))

fun ApiUrls.changeMainApiUrl(url: String?) = copy(mainApiUrl = mainApiUrl.copy(value = url))

fun ApiUrls.changeTeamsLogoApiUrl(url: String?) = copy(teamsLogoApiUrl = teamsLogoApiUrl.copy(value = url))
