/*
 * Adds fetching the admin API for a given custom host.
 */
package com.work.app.network.provider

import com.work.adminapi.AdminApi

interface AdminApiProvider : ApiProvider<AdminApi> {
    suspend fun fetchAdminApi(customHost: String): AdminApi
}
