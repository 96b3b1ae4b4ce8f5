/*
 * Holds the app's configurable API endpoints, each an ApiUrl with a fixed id, display label,
 * nullable value and numeric order. Every entry defaults to a null value, so a fresh instance has
 * only ids, labels and orders until values are set through copy.
 */
package com.work.app.model

import java.io.Serializable

data class ApiUrls(
    val mainApiUrl: ApiUrl = ApiUrl(id = "main_api_id", label = "Main api url", value = null, order = 10),
    val adminApiUrl: ApiUrl = ApiUrl(
        id = "admin_api_id",
        label = "Admin api url",
        value = null,
        order = 20
    ),
    val videoApiUrl: ApiUrl = ApiUrl(
        id = "video_api_id",
        label = "Video api url",
        value = null,
        order = 30
    ),
    val ipInfoApiUrl: ApiUrl = ApiUrl(
        id = "ip_info_api_id",
        label = "IP-info api url",
        value = null,
        order = 80
    ),
    val liveChatApiUrl: ApiUrl = ApiUrl(
        id = "live_chat_api_id",
        label = "LiveChat api url",
        value = null,
        order = 60
    ),
    val jsCheckerApiUrl: ApiUrl = ApiUrl(
        id = "js_checker_api_id",
        label = "JS-checker api url",
        value = null,
        order = 100
    ),
    val teamsLogoApiUrl: ApiUrl = ApiUrl(
        id = "teams_logo_api_id",
        label = "Skaut api url",
        value = null,
        order = 31
    ),
    val clickHouseApiUrl: ApiUrl = ApiUrl(
        id = "click_house_api_id",
        label = "ClickHouse api url",
        value = null,
        order = 65
    ),
) : Serializable {
    /**
     * Built in the constructor, so each copy rebuilds it from the current entries. Its sequence
     * follows neither declaration nor order, e.g. teamsLogo (31) sits after ipInfo (80).
     */
    val all: List<ApiUrl> = listOf(
        mainApiUrl, adminApiUrl, videoApiUrl, ipInfoApiUrl,
        liveChatApiUrl, teamsLogoApiUrl, jsCheckerApiUrl, clickHouseApiUrl
    )
}
