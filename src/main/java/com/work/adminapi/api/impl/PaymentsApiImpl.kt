/*
 * Declares a payments API on SimpleApi over the shared HTTP data storage, keeping only the
 * callback as a property.
 */
package com.work.adminapi.api.impl

import com.work.adminapi.AdminApi
import com.work.networkext.HttpDataStorage
import com.work.networkext.SimpleApi
import io.ktor.client.HttpClient

internal class PaymentsApiImpl(
    httpDataStorage: HttpDataStorage,
    config: AdminApi.Config,
    client: HttpClient,
    private val callback: AdminApi.Callback,
) : SimpleApi(httpDataStorage)
