/*
 * Declares the API providers the network layer exposes: a base and an admin provider, plus typed
 * providers for IP info, videos, livechat, JS checking, team logos and two ClickHouse variants.
 * allProviders groups providers for shared handling, and initAll is the single entry point that
 * refreshes them.
 */
package com.work.app.network

import com.work.app.network.provider.AdminApiProvider
import com.work.app.network.provider.ApiProvider
import com.work.app.network.provider.BaseApiProvider
import com.work.app.network.provider.impl.ClickHouseV2ApiProvider
import com.work.clickhouseapi.ClickHouseApi
import com.work.ipinfoapi.IpInfoApi
import com.work.jscheckerapi.JsCheckerApi
import com.work.livechatapi.LivechatApi
import com.work.teamslogoapi.TeamsLogoApi
import com.work.videosapi.VideosApi

interface ApiScope {
    fun initAll()

    val baseProvider: BaseApiProvider
    val adminProvider: AdminApiProvider
    val ipInfoProvider: ApiProvider<IpInfoApi>
    val videosProvider: ApiProvider<VideosApi>
    val livechatProvider: ApiProvider<LivechatApi>
    val jsCheckerProvider: ApiProvider<JsCheckerApi>
    val teamsLogoProvider: ApiProvider<TeamsLogoApi>
    val clickHouseProvider: ApiProvider<ClickHouseApi>

    val clickHouseV2Provider : ClickHouseV2ApiProvider

    val allProviders: List<ApiProvider<*>>
}
