/*
 * Exposes IP info that may be null, and a call to refresh it.
 */
package com.work.app.repository

import com.work.ipinfoapi.model.IpInfo

interface IpInfoRepository {
    val ipInfo: IpInfo?
    fun refreshIpInfo()
}
